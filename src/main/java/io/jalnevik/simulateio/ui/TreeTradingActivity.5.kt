package io.jalnevik.simulateio.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BiasVo
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TreeVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo

import kotlinx.coroutines.Job

import q.c.a.a.d.j
import q.c.a.a.d.k
import q.c.a.a.d.o_2
import q.c.a.a.d.q_2

import app.resource.ResourceIds
import app.config.AppConfig
import app.config.MaCalculator
import app.list.OrderDealAdapter
import app.list.TreeItemAdapter
import app.ui.storage.StorageActivity

class TreeTradingActivity : StorageActivity() {

    val STATE_NONE = 0
    var playState = 0
    lateinit var tradingJob: Job
    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    lateinit var otAdapter: TreeItemAdapter
    lateinit var dealVos: ArrayList<OrderDealVo>
    lateinit var odAdapter: OrderDealAdapter
    lateinit var equityVo: EquityVo

    @SuppressLint("SetTextI18n")
    fun refreshUi() {
        // The cancel comes before the state check, so a running job is stopped even when playState
        // is already STATE_NONE.
        if (tradingJob.isActive) tradingJob.cancel(null)

        // Already in the stopped state: nothing to refresh
        if (STATE_NONE == playState) return
        playState = STATE_NONE

        findViewById<View>(ResourceIds.panel_stop_view).visibility = View.GONE
        val otCard: ConstraintLayout = findViewById(ResourceIds.ot_layout)
        otCard.visibility = View.INVISIBLE
        findViewById<View>(ResourceIds.order_deal_view).visibility = View.VISIBLE
        // With no deals the play button is shown and the list is cleared. The statistics text
        // keeps its previous values because the equity step is skipped.
        if (dealVos.isEmpty()) {
            findViewById<ImageView>(ResourceIds.pb_play).visibility = View.VISIBLE
            findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(getColor(R.color.color_primary))
            findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
            findViewById<ImageView>(ResourceIds.pb_more).visibility = View.GONE
            findViewById<View>(ResourceIds.panel_stop_view).visibility = View.GONE
            odAdapter.r(ArrayList())
            return
        }

        findViewById<ImageView>(ResourceIds.pb_play).visibility = View.GONE
        findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(getColor(android.R.color.transparent))
        findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
        findViewById<ImageView>(ResourceIds.pb_pause).setColorFilter(getColor(android.R.color.transparent))
        findViewById<ImageView>(ResourceIds.pb_more).visibility = View.VISIBLE
        findViewById<ImageView>(ResourceIds.pb_more).setColorFilter(getColor(R.color.color_primary))
        // The close of the first adapter item is used. If the list is empty this is 0.0, and open
        // deals then float against a price of zero.
        val lastPrice = (otAdapter.data.firstOrNull() as TreeVo?)?.tickVo?.tickClose ?: 0.0
        var cumProfitLoss = 0.0
        for ((rn, x) in dealVos.withIndex()) {
            // odRn is 1-based, following list order.
            x.odRn = rn + 1
            x.ocPointValue = symbolConfig.pointValue
            x.ocCost = uiConfig.acCost
            // Only deals with ocSeq > 0 feed the running total. For example, ocPrice 105, ooPrice
            // 100, ooContract 2, pointValue 50 and cost 10 give (5 * 2) * 50 - 10 = 490. The sign
            // of ooContract carries through to the result.
            if (x.ocSeq > 0) {
                val diff: Double = (x.ocPrice - x.ooPrice) * x.ooContract
                x.odNetProfitLoss = (diff * x.ocPointValue) - x.ocCost
                cumProfitLoss += x.odNetProfitLoss
            } else {
                // Open position: float profit/loss against the latest tick close
                val diff: Double = (lastPrice - x.ooPrice) * x.ooContract
                // No cost is deducted here, and the cumulative total is left unchanged, so
                // odCumProfitLoss repeats the last closed total.
                x.odFloatProfitLoss = (diff * x.ocPointValue)
            }
            x.odCumProfitLoss = cumProfitLoss
        }
        odAdapter.r(dealVos)

        val equity = EquityVo().apply {
            this.symbolName = uiConfig.symbolName
            this.dateBegin = uiConfig.dateBegin
            this.dateEnd = uiConfig.dateEnd
            this.timeSection = uiConfig.timeSection
            this.barUnit = uiConfig.barUnit
            this.barPeriod = uiConfig.barPeriod
        }
        // equityVo is replaced on every refresh, so the panel below always reflects the current
        // dealVos.
        equityVo = equity.translate(equity, dealVos)

        equityVo.apply {
            findViewById<TextView>(ResourceIds.pm_total_net_profit_loss).text = AppConfig.formatDouble(totalNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_net_profit).text = AppConfig.formatDouble(totalNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_net_loss).text = AppConfig.formatDouble(totalNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_entry).text = AppConfig.formatInt(totalEntry)
            findViewById<TextView>(ResourceIds.pm_total_win_ratio).text = AppConfig.formatDouble(totalWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_total_avg_profit_loss_ratio).text = AppConfig.formatDouble(totalAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_total_expect_value).text = AppConfig.formatDouble(totalExpectValue, "#,##0.##")
            findViewById<TextView>(ResourceIds.pm_long_net_profit_loss).text = AppConfig.formatDouble(longNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_net_profit).text = AppConfig.formatDouble(longNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_net_loss).text = AppConfig.formatDouble(longNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_entry).text = AppConfig.formatInt(longEntry)
            findViewById<TextView>(ResourceIds.pm_long_win_ratio).text = AppConfig.formatDouble(longWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_long_avg_profit_loss_ratio).text = AppConfig.formatDouble(longAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_long_expect_value).text = AppConfig.formatDouble(longExpectValue, "#,##0.##")
            findViewById<TextView>(ResourceIds.pm_short_net_profit_loss).text = AppConfig.formatDouble(shortNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_net_profit).text = AppConfig.formatDouble(shortNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_net_loss).text = AppConfig.formatDouble(shortNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_entry).text = AppConfig.formatInt(shortEntry)
            findViewById<TextView>(ResourceIds.pm_short_win_ratio).text = AppConfig.formatDouble(shortWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_short_avg_profit_loss_ratio).text = AppConfig.formatDouble(shortAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_short_expect_value).text = AppConfig.formatDouble(shortExpectValue, "#,##0.##")
        }
    }

    fun updateBiasIndicator(view: View, priceSet: j, biasSet: q_2, period: Int, colorHex: String) {
        // If there are no price entries, the method returns before touching the bias set, the
        // label or the axis.
        val entries = priceSet.r ?: return
        val lastQ: k = entries.lastOrNull() ?: return
        val maxX: Int = lastQ.i.toInt()
        val maCalculator = MaCalculator()
        val biasVo = BiasVo().apply {
            if (entries.isNotEmpty()) {
                // If there are fewer than period entries, takeLast returns all of them.
                val topList: List<k> = entries.takeLast(period)
                val topLastQ: k = topList.last()
                if (topList.size < period) {
                    // Not enough ticks for the moving average yet
                    this.biasSeq = topLastQ.i.toInt()
                    this.biasPrice = 0.0
                } else {
                    val maPrice = maCalculator.calculateMa(entries, period).maPrice
                    this.biasSeq = topLastQ.i.toInt()
                    // Only this full-period branch sets biasIgnore to false, so the label is
                    // written only from a real average.
                    this.biasIgnore = false
                    // This is the percent gap of the last close from the average, truncated to one
                    // decimal. For example, a close of 102 against an average of 100 gives 2.0.
                    this.biasPrice = AppConfig.truncateTo((((topLastQ.l - maPrice) / maPrice) * 100.0), 1)
                }
            }
        }
        if (biasSet.c0() > maxX) biasSet.v0(maxX)
        biasSet.x0(o_2(lastQ.i, biasVo.biasPrice.toFloat(), biasVo))
        val safeColor = Color.parseColor(
            if (colorHex.startsWith("#") && listOf(7, 9).contains(colorHex.length)) colorHex
            else AppConfig.getResourceString(R.color.color_safe)
        )
        val transparency = getColor(android.R.color.transparent)
        // Points before a full period are drawn transparent
        biasSet.a_3 = (1..biasSet.c0()).map { if (it < period) transparency else safeColor }
        if (!biasVo.biasIgnore) {
            (view as TextView).text = App.instance.resources.getString(R.string.s_bias).replace("_p", period.toString()).replace("_v", AppConfig.formatDecimal(biasVo.biasPrice, "#,##0.0", "0"))
        }
        val rightLine = biasSet.r
        findViewById<SioCombinedChart>(ResourceIds.c2_chart).axisRight.h((rightLine.minByOrNull { it.a() }!!.a() - 0.15F))
        findViewById<SioCombinedChart>(ResourceIds.c2_chart).axisRight.g((rightLine.maxByOrNull { it.a() }!!.a() + 0.15F))
    }

}
