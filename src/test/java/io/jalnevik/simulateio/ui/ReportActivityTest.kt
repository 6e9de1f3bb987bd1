package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.waitUntil
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.sellColor
import app.data.table.TbDealHead
import app.data.table.TbDealItem
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.SimulateIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    private val db = SimulateIODatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After
    fun closeDatabase() {
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    /** A saved session "R1" of two deals, +100 then -30, opened in the report screen. */
    private fun openSavedReport(): ReportActivity {
        val ui = "{\"symbolName\":\"tw.TX00\",\"dateEnd\":20240105,\"timeSection\":3,\"acCost\":1234.5," +
            "\"c1Indicator\":\"MA\",\"c2Indicator\":\"RSI\",\"vsCandle\":\"M 1\"}"
        val equity = "{\"totalNetProfitLoss\":70.0,\"totalEntry\":2,\"totalWinRatio\":0.5,\"longNetProfitLoss\":100.0}"
        fun item(rn: Int, contract: Int, net: Double) = TbDealItem(0, "R1", rn, 1, 1, 1000L, 100.0, contract,
            2, 2, 2000L, 101.0, 200.0, 50.0, net, 0.0, 0L, 0)
        runBlocking(Dispatchers.IO) {
            db.dealHeadDao.add(TbDealHead(0, "R1", ui, "{\"i1Period\":5}", "{\"i1Period\":14,\"i2Period\":7}", null, null,
                "tw.TX00", 20240105, 20240105, "m", 1.0, "MA", "RSI", null, equity, 0L, 0))
            db.dealItemDao.add(listOf(item(1, 1, 100.0), item(2, -1, -30.0)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("ipDhNo", "R1")
        return Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
    }

    private fun ReportActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun ReportActivity.tapMenu(position: Int) {
        val menu = findViewById<RecyclerView>(R.id.vm_list)
        menu.measure(0, 0); menu.layout(0, 0, 400, 2000)
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun summaryDealsAndChartShowTheSavedSession() {
        val activity = openSavedReport()
        val deals = activity.findViewById<RecyclerView>(R.id.rd_list)
        waitUntil { deals.adapter!!.itemCount == 2 }
        assertEquals("1,234.5", activity.text(R.id.rc_cost))
        assertEquals("70", activity.text(R.id.rs_total_net_profit_loss))
        assertEquals("2", activity.text(R.id.rs_total_entry))
        assertEquals("50%", activity.text(R.id.rs_total_win_ratio))
        assertEquals("RSI　14　7", activity.text(R.id.rc_i2))
        assertTrue(activity.text(R.id.rc_symbol).endsWith("Day"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ad_mob).visibility)

        val line = activity.findViewById<SioCombinedChart>(R.id.vs_chart).combinedData.lineData.getDataSetByIndex(0)
        assertEquals(3, line.entryCount)
        assertEquals(70f, line.getEntryForIndex(2).y)

        activity.tapMenu(1)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_report_summary).visibility)
        deals.measure(0, 0); deals.layout(0, 0, 1000, 2000)
        val second = deals.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("70", second.findViewById<TextView>(R.id.rd_net_profit_loss_cum).text.toString())
        assertEquals(sellColor(), second.findViewById<TextView>(R.id.rd_net_profit_loss).currentTextColor)
        activity.tapMenu(0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_report_summary).visibility)
    }

    @Test
    fun removeDeletesTheSessionAndReturnsOk() {
        val activity = openSavedReport()
        activity.tapMenu(2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        runBlocking(Dispatchers.IO) {
            assertEquals(0, db.reportDao.getDealSummary("R1").size)
            assertEquals(0, db.reportDao.getDealItemVis("R1").size)
        }
    }
}
