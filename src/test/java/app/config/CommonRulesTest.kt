/*
 * Pins down, with small worked inputs under Robolectric, how EquityVo sums deals, how MaCalculator
 * averages closes, how OrderQueueFiller matches queued orders to ticks, and how the AppConfig
 * number texts, theme colors and CalendarText formats read. Each test builds its inputs inline and
 * checks exact values, so a change in rounding, truncation or matching order shows up here.
 */
package app.config

import android.graphics.Color
import com.github.mikephil.charting.data.CandleEntry
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.TickVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The rules the replay, report and dashboard rest on, called the way the app calls them. */
@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {

    @Test
    fun equityStatisticsFromDeals() {
        // Long side: four closed deals, +10 +20 +30 -20. Short side: one closed -3 and one with
        // ocSeq 0 that holds only a floating 7.
        val deals = listOf(
            OrderDealVo(ooContract = 1, ocSeq = 5, odNetProfitLoss = 10.0, ocCost = 1.0),
            OrderDealVo(ooContract = 1, ocSeq = 6, odNetProfitLoss = 20.0, ocCost = 1.0),
            OrderDealVo(ooContract = 1, ocSeq = 7, odNetProfitLoss = 30.0),
            OrderDealVo(ooContract = 1, ocSeq = 8, odNetProfitLoss = -20.0),
            OrderDealVo(ooContract = -1, ocSeq = 9, odNetProfitLoss = -3.0),
            OrderDealVo(ooContract = -1, ocSeq = 0, odFloatProfitLoss = 7.0))
        // translate is called on a fresh EquityVo with that same object as its first argument; the
        // assertions then read its fields.
        val e = EquityVo().let { it.translate(it, deals) }
        assertEquals(listOf(4, 3, 1), listOf(e.longEntry, e.longWin, e.longLose))
        // 3 wins out of 4 entries.
        assertEquals(0.75, e.longWinRatio, 0.0)
        // Gains of 60 over losses of 20.
        assertEquals(3.0, e.longProfitFactor, 0.0)
        // Net 40 spread over 4 entries.
        assertEquals(10.0, e.longExpectValue, 0.0)
        // Only the first two long deals carry a cost of 1.
        assertEquals(2.0, e.longCost, 0.0)
        // The ocSeq 0 deal counts as a float entry, not as an entry.
        assertEquals(listOf(1, 0, 1, 1), listOf(e.shortEntry, e.shortWin, e.shortLose, e.shortFloatEntry))
        assertEquals(7.0, e.shortFloatProfitLoss, 0.0)
        // totals come from the combined counts; -23 / 2 losses and 3 / 5 entries
        assertEquals(0.6, e.totalWinRatio, 0.0)
        assertEquals(-11.5, e.totalAvgNetLoss, 0.0)
        // The sum of the closed nets, 10+20+30-20-3; the floating 7 is left out.
        assertEquals(37.0, e.totalNetProfitLoss, 0.0)
        // ratios keep four places, cut towards minus infinity: 2 / 3 wins
        val third = EquityVo().let { it.translate(it, deals.take(2) + OrderDealVo(ooContract = 1, ocSeq = 3, odNetProfitLoss = -1.0)) }
        // 2 / 3 = 0.66666… is cut to 0.6666, not rounded to 0.6667.
        assertEquals(0.6666, third.longWinRatio, 0.0)
    }

    @Test
    fun movingAverageOfCloses() {
        // Three bars with closes 10, 10 and 11 at x 0, 1 and 2.
        val bars = listOf(10f, 10f, 11f).mapIndexed { i, c -> CandleEntry(i.toFloat(), c, c, c, c) }
        val full = MaCalculator().calculateMa(bars, 3)
        // maSeq is the index of the last bar.
        assertEquals(listOf(2, 0), listOf(full.maSeq, if (full.maIgnore) 1 else 0))
        // 31 / 3 kept to two places.
        assertEquals(10.33, full.maPrice, 0.0)
        val short = MaCalculator().calculateMa(bars, 5)
        // Five bars are asked for but only three exist: the result is flagged, yet still averaged
        // over those three.
        assertTrue(short.maIgnore)
        assertEquals(10.33, short.maPrice, 0.0)
        // A period of 2 takes the last two closes: (10 + 11) / 2.
        assertEquals(10.5, MaCalculator().calculateMa(bars, 2).maPrice, 0.0)
    }

    /**
     * Every tick starts with one unit of surplus, and a fill sets it to 0.
     */
    private fun tick(seq: Int, ms: Long, close: Double) =
        TickVo(tickSeq = seq, tickMillisecond = ms, tickClose = close, tickSurplus = 1.0, barSeq = seq / 2)

    @Test
    fun queuedOrdersFillFromTicks() {
        val ticks = listOf(tick(1, 900, 100.0), tick(2, 1100, 101.0), tick(3, 1200, 100.0), tick(4, 1300, 102.0))
        val now = ticks.last()
        val deals = ArrayList<OrderDealVo>()
        // Each call builds a new OrderQueueFiller over the same ticks and deals lists, so used
        // surplus and made deals carry over between calls; the 30.0 comes back as ocCost.
        val fill = { order: OrderQueueVo -> listOf(order).map(OrderQueueFiller(ticks, now, deals, 30.0)) }
        // a limit buy at 100 from 1000 ms fills at the first tick in its window at that price
        val buy = OrderQueueVo(1, 1, 0, 0, 1000, 100.0, 1, "q")
        fill(buy)
        assertEquals("qd", buy.oqFlag)
        // Tick 1 at 900 ms lies before the window, so tick 3 fills.
        assertEquals(listOf(3, 1), deals.map { it.ooSeq } + deals.map { it.ooContract })
        assertEquals(100.0, deals[0].ooPrice, 0.0)
        assertEquals(0.0, ticks[2].tickSurplus, 0.0)
        // a limit sell at 102 closes that long deal
        fill(OrderQueueVo(2, 1, 0, 0, 1000, 102.0, -1, "q"))
        assertEquals(listOf(4, 1), listOf(deals[0].ocSeq, deals.size))
        assertEquals(102.0, deals[0].ocPrice, 0.0)
        assertEquals(30.0, deals[0].ocCost, 0.0)
        // a market sell takes the first tick left with surplus, whatever its price, and opens short
        fill(OrderQueueVo(3, 1, 0, 0, 1000, 0.0, -1, "m"))
        // Tick 1 is before 1000 ms and ticks 3 and 4 are used up, so tick 2 fills.
        assertEquals(listOf(2, -1, 0), listOf(deals[1].ooSeq, deals[1].ooContract, deals[1].ocSeq))
        // a market buy from 800 ms closes it on the one tick left with surplus
        fill(OrderQueueVo(4, 1, 0, 0, 800, 0.0, 1, "m"))
        // From 800 ms tick 1 is inside the window.
        assertEquals(1, deals[1].ocSeq)
        // a limit order with no tick at its price stays queued
        val waiting = OrderQueueVo(5, 1, 0, 0, 1000, 99.0, 1, "q")
        fill(waiting)
        // The deal count stays at 2.
        assertEquals(listOf("q", "2"), listOf(waiting.oqFlag, deals.size.toString()))
    }

    @Test
    fun numberTextsAndColourFallback() {
        val c = AppConfig.companion
        // The sign is written apart from the number, with a space.
        assertEquals("- 1,234.5", c.formatDecimal(-1234.5, "#,##0.##", "-"))
        // Zero prints as the placeholder.
        assertEquals("-", c.formatDecimal(0.0, "#,##0", "-"))
        assertEquals("3.14", c.formatDouble(3.14159))
        assertEquals("0", c.formatInt(0))
        // formatIntValue swaps zero for the placeholder, where formatInt prints it.
        assertEquals("-", c.formatIntValue(0, "0", "-"))
        // Cutting -1.234 to two places goes down to -1.24.
        assertEquals(-1.24, c.truncateTo(-1.234, 2), 0.0)
        assertEquals(Color.parseColor("#E53935"), buyColor())
        val safe = Color.parseColor("#1E88E5")
        // "red" lacks '#', null becomes "null", and "#12345" is six characters long, so each one
        // falls back to color_safe.
        assertEquals(listOf(safe, safe, safe), listOf(parseHexColor("red"), parseHexColor(null), parseHexColor("#12345")))
        // A listed name reaches its own getter.
        assertEquals(sellColor(), colorFromName("color_sell"))
    }

    @Test
    fun calendarTexts() {
        val day = CalendarText.calendarOf(20240315)
        assertEquals("2024/03/15", CalendarText.format(day, "gyMd"))
        assertEquals("Fri Mar 15", CalendarText.format(day, "lMdw"))
        // A day of 99 becomes the last day of the month, 31 for March.
        assertEquals("20240331", CalendarText.format(day, "yyyyMM99"))
        // An unknown pattern gives "-1".
        assertEquals("-1", CalendarText.format(day, "nope"))
        // Month and day are not zero-padded here.
        assertEquals("2024/3/5", CalendarText.formatDay(20240305))
        // The yyyyMM part of the day.
        assertEquals(202403, CalendarText.monthKey(20240315))
        // days outside 2000-2099 fall back to 1999-12-31
        assertEquals("1999/12/31", CalendarText.formatDay(19990101))
        // set leaves the current milliseconds in place, and the text stops at seconds, so they do
        // not matter; month 0 is January.
        val millis = Calendar.getInstance().apply { set(2024, 0, 2, 9, 5, 7) }.timeInMillis
        assertEquals("2024/1/2 09:05:07", CalendarText.formatMillis(millis))
    }
}
