/*
 * Exercises the Room DAOs against the seeded database: parameter rows and the parsers that read
 * them, enabling and disabling symbols, the trading calendar, and the report queries built from
 * saved deal heads and items. Each test body runs inside io on the IO dispatcher. After each test
 * the shared instance is closed and cleared, so the next test opens its own.
 */
package io.jalnevik.simulateio.data

import app.config.AppConfig
import app.data.table.TbDealHead
import app.data.table.TbDealItem
import app.config.ConfigParser
import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * JUnit builds a new test object for each test method, so this opens after the previous test's
     * After has cleared the instance.
     */
    private val db = SimulateIODatabase.getDatabase(RuntimeEnvironment.getApplication())

    /** Room refuses the main thread, as the app's callers do their DAO work on IO. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @After
    fun closeDatabase() {
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    @Test
    fun seededParametersAreReadableAndSaveResetClearWork() = io {
        val dao = db.parameterDao
        val keys = listOf("TreeTradingActivity", "PERIOD_MINUTE", "PERIOD_SECOND", "PERIOD_TICK", "PERIOD_VOLUME",
            "PERIOD_RANGE", "BAR_LIFECYCLE", "C1_INDICATOR", "C2_INDICATOR", "C3_INDICATOR",
            "CANDLE", "PRICE", "MA", "BB", "CDP", "RSI", "W%R", "VMA", "BIAS")
        for (key in keys) {
            // single fails when a key is missing or duplicated. Value equal to default means the
            // seed left each row unchanged.
            val row = dao.findByKey(key).single()
            assertTrue(key, !row.paValue.isNullOrEmpty() && row.paValue == row.paDefault)
        }
        val ui = dao.uiConfig
        assertTrue(db.symbolDao.findAll().any { it.syName == ui.symbolName })
        // Dates are yyyymmdd integers, as the calendar query below also uses.
        assertTrue(ui.timeSection in listOf(1, 3, 4) && ui.acOpenMax > 0 && ui.dateEnd > 20010101)
        // apply changes and returns the same object, so saveUiConfig writes timeSection 4 and the
        // re-read confirms the round trip.
        dao.saveUiConfig(ui.apply { timeSection = 4 })
        assertEquals(4, dao.uiConfig.timeSection)
        // the pickers find the stored period with formatDouble's "0.##"
        for (key in keys.subList(1, 7)) dao.findByKey(key).first().paValue!!.split(",").forEach {
            // Example: "0.5" formats back to "0.5" and "10" to "10". A stored "10.0" would become
            // "10" and fail the match.
            assertEquals(AppConfig.companion.formatDecimal(it.toDouble(), "0.##", "0"), it)
        }
        // every period the indicator math steps by is at least 1
        val parser = ConfigParser()
        fun json(key: String) = dao.findByKey(key).first().paValue
        // Gathers three periods each from PRICE, MA and VMA, two each from RSI, W%R and BIAS, and
        // one each from BB and CDP: 9 + 6 + 2 = 17 values.
        val periods = listOf("PRICE", "MA", "VMA").flatMap { parser.parseMaConfig(json(it)).run { listOf(i1Period, i2Period, i3Period) } } +
            parser.parseRsiConfig(json("RSI")).run { listOf(i1Period, i2Period) } + parser.parseWrConfig(json("W%R")).run { listOf(i1Period, i2Period) } +
            parser.parseBiasConfig(json("BIAS")).run { listOf(i1Period, i2Period) } + parser.parseBbConfig(json("BB")).period + parser.parseCdpConfig(json("CDP")).period
        assertTrue(periods.toString(), periods.all { it >= 1 })
        assertEquals("candle", Gson().fromJson(json("CANDLE"), CandleConfigVo::class.java).label)

        // updateValue overwrites the value, and reset brings back the seeded minute list.
        dao.updateValue("PERIOD_MINUTE", "1,7")
        assertEquals("1,7", dao.findByKey("PERIOD_MINUTE").first().paValue)
        dao.reset("PERIOD_MINUTE")
        assertEquals("1,2,3,5,10,15,30,60", dao.findByKey("PERIOD_MINUTE").first().paValue)
        // Inserted with raw SQL under a key no seeded row uses. After clear on that key it is
        // gone, while MA still has exactly one row.
        db.openHelper.writableDatabase.execSQL("INSERT INTO TB_PARAMETER (PA_KEY, PA_LAST) VALUES ('', 0)")
        dao.clear("")
        assertEquals(0, dao.findByKey("").size)
        assertEquals(1, dao.findByKey("MA").size)
    }

    @Test
    fun symbolsSwitchOnAndOffAndTheCalendarOffersEverySession() = io {
        val symbols = db.symbolDao.findAll()
        // findAll returns the enabled symbols in this order, which the disable step below relies
        // on.
        assertEquals(listOf("tw.TX00", "tw.MTX00", "tw.TF00"), symbols.map { it.syName })
        for (s in symbols) {
            // Each tick-file pattern starts with its symbol's path and contains "ymd". No symbol's
            // path contains another's.
            assertTrue(s.syFileTick!!.startsWith(s.syPath!!) && s.syFileTick!!.contains("ymd"))
            assertTrue(symbols.none { it !== s && it.syPath!!.contains(s.syPath!!) })
        }
        db.symbolDao.disableSymbol("tw.MTX00")
        assertEquals(listOf("tw.TX00", "tw.TF00"), db.symbolDao.findAll().map { it.syName })
        // symbolVoDao.all still returns the disabled symbol, now with status 0, in its original
        // position.
        assertEquals(listOf(1, 0, 1), db.symbolVoDao.all.map { it.syStatus })
        db.symbolDao.enableSymbol("tw.MTX00")
        assertEquals(3, db.symbolDao.findAll().size)

        // 20240199 is only an upper bound that covers every January day as an integer. The seed
        // holds 23 days in that range, and the second one is January 2.
        val january = db.calendarDao.queryBetween(20240101, 20240199)
        assertEquals(23, january.size)
        assertEquals(20240102, january[1].caDate)
        assertTrue(january.all { it.caSectionBegin == 1 && it.caSectionEnd == 3 })
    }

    @Test
    fun savedSessionsFormTheDashboardAndTheirReports() = io {
        // head builds a tw.TX00 session on one day with period 5.0 and indicators MA and VMA. item
        // builds one trade with the given net.
        fun head(no: String, day: Int) = TbDealHead(0, no, "{\"symbolName\":\"tw.TX00\"}", "i1", "i2", "i3",
            null, "tw.TX00", day, day, "m", 5.0, "MA", "VMA", null, "{\"equity\":1}", 0L, 0)
        fun item(no: String, rn: Int, net: Double) = TbDealItem(0, no, rn, 1, 1, 1000L, 100.0, 1, 2, 2, 2000L,
            101.0, 200.0, 50.0, net, 0.0, 0L, 0)
        db.dealHeadDao.add(head("A", 20240102))
        db.dealItemDao.add(listOf(item("A", 2, -30.0), item("A", 1, 100.0)))
        db.dealHeadDao.add(head("B", 20240102))
        db.dealItemDao.add(listOf(item("B", 1, 50.0)))
        db.dealHeadDao.add(head("C", 20240103))
        db.dealItemDao.add(listOf(item("C", 1, -20.0)))

        val main = db.reportDao.dashboardMain()
        assertEquals(listOf("H", "I", "T", "H", "I", "I", "T"), main.map { it.maLayout })
        assertEquals(listOf(-20.0, -20.0, 120.0, 50.0, 70.0), main.filter { it.maLayout != "T" }.map { it.netProfitLoss })
        assertEquals(listOf(null, "C", null, null, "B", "A", null), main.map { it.dhNo })
        // main[1] is C's session row. It carries the symbol's alias and the head's 5.0 period as
        // the integer 5.
        assertEquals("TAIEX Futures", main[1].syAlias)
        assertEquals(5, main[1].baPeriod)

        val deals = db.reportDao.getDealItemVis("A")
        // Items come back ordered by diRn, although A's were inserted with rn 2 first.
        assertEquals(listOf(1, 2), deals.map { it.diRn })
        assertEquals(listOf(100.0, -30.0), deals.map { it.diNetProfitLoss })
        assertEquals(2000L, deals[0].diCloseMillisecond)
        val summary = db.reportDao.getDealSummary("A").single()
        // The summary returns the head's uiConfig, i3 config and equity JSON unchanged.
        assertEquals(listOf("{\"symbolName\":\"tw.TX00\"}", "i3", "{\"equity\":1}"), listOf(summary.uiConfig, summary.i3Config, summary.dhEquity))

        // Items are removed before their head. Afterwards A is gone from both queries, and the
        // dashboard keeps C then B.
        db.dealItemDao.deleteByDhNo("A")
        db.dealHeadDao.deleteByDhNo("A")
        assertEquals(0, db.reportDao.getDealItemVis("A").size)
        assertEquals(listOf("C", "B"), db.reportDao.dashboardMain().mapNotNull { it.dhNo })
    }
}
