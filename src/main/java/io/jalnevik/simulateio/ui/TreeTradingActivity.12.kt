package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.config.ManualOrderFilter
import app.config.OrderQueueComparator
import app.config.OrderQueueFiller
import app.list.TreeItemAdapter
import app.ui.storage.StorageActivity
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.RsiVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlin.math.absoluteValue
import q.c.a.a.d.j
import q.c.a.a.d.o
import q.c.a.a.d.q

class TreeTradingActivity : StorageActivity() {

    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    lateinit var otAdapter: TreeItemAdapter
    lateinit var tickVos: List<TickVo>
    lateinit var queueVos: ArrayList<OrderQueueVo>
    lateinit var dealVos: ArrayList<OrderDealVo>

    /**
     * Refreshes the profit, deal and queue summaries and the per-price counts of the tree list.
     */
    fun refreshSummary() {
        // Row 2 of the tree list supplies the current close. The list must hold at least three
        // rows. When that row has no tick, profit and deal figures keep their old text, but the
        // counters below still refresh.
        val otVo = otAdapter.data[2].tickVo
        if (otVo != null) {
            val tVos = tickVos
            val oqVos = queueVos
            val odVos = dealVos
            val acCost = uiConfig.acCost
            if (tVos.isNotEmpty() && oqVos.isNotEmpty()) {
                // Orders picked by ManualOrderFilter plus quick orders reached by the current close
                val candidates = oqVos.asSequence().filter(ManualOrderFilter) +
                        oqVos.filter { it.oqFlag == "q" && it.oqContract > 0 && it.oqPrice >= otVo.tickClose } +
                        oqVos.filter { it.oqFlag == "q" && it.oqContract < 0 && it.oqPrice <= otVo.tickClose }
                // toList() forces the lazy sequence, so OrderQueueFiller runs once per candidate
                // in comparator order. The result is discarded.
                candidates.sortedWith(OrderQueueComparator()).map(OrderQueueFiller(tVos, otVo, odVos, acCost)).toList()
            }
            // Deals with ocSeq > 0 are closed and give realized profit: open 100, close 105,
            // contract 2, pointValue 50, cost 30 gives 470. Deals with ocSeq == 0 are valued at
            // the current close.
            val cc0 = dealVos.filter { it.ocSeq > 0 }
            val cc1 = dealVos.filter { it.ocSeq == 0 }
            findViewById<TextView>(R.id.pl_real).text = AppConfig.formatDecimal(cc0.map {
                ((it.ocPrice - it.ooPrice) * (it.ooContract)) * symbolConfig.pointValue - it.ocCost
            }.sum(), "#,##0", "-")
            findViewById<TextView>(R.id.pl_float).text = AppConfig.formatDecimal(cc1.map {
                ((otVo.tickClose - it.ooPrice) * (it.ooContract)) * symbolConfig.pointValue
            }.sum(), "#,##0", "-")
            // Each closed deal counts twice and each open deal once: 3 closed and 2 open give 8.
            val callCount = AppConfig.formatIntValue(cc0.size * 2 + cc1.size, "0", "-")
            val putCount = AppConfig.formatIntValue(cc1.size, "0", "-")
            findViewById<TextView>(R.id.ac_deal).text = "$putCount , $callCount"
            findViewById<TextView>(R.id.op_average).text =
                AppConfig.formatDecimal(if (cc1.isEmpty()) 0.0 else cc1.map { it.ooPrice }.average(), "0.##", "-")
        }
        // 更新manual計數器
        val bq = queueVos.filter { it.oqContract > 0 && it.oqFlag == "m" }.sumOf { it.oqContract }
        val sq = queueVos.filter { it.oqContract < 0 && it.oqFlag == "m" }.sumOf { it.oqContract }
        findViewById<TextView>(R.id.buy_contract_2).text =
            if (bq == 0) "" else "市 " + AppConfig.formatInt(bq)
        findViewById<TextView>(R.id.sell_contract_2).text =
            if (sq == 0) "" else "市 " + AppConfig.formatInt(sq.absoluteValue)
        // 更新委託量
        val bc = queueVos.filter { it.oqContract > 0 && it.oqFlag == "q" }
        val sc = queueVos.filter { it.oqContract < 0 && it.oqFlag == "q" }
        findViewById<TextView>(R.id.buy_clear).text =
            AppConfig.formatIntValue(bc.sumOf { it.oqContract }, "0", "-")
        findViewById<TextView>(R.id.sell_clear).text =
            AppConfig.formatIntValue(sc.sumOf { it.oqContract.absoluteValue }, "0", "-")
        val boc = dealVos.filter { it.ooContract > 0 && it.ocSeq == 0 }
        val soc = dealVos.filter { it.ooContract < 0 && it.ocSeq == 0 }
        findViewById<TextView>(R.id.long_clear).text =
            AppConfig.formatIntValue(boc.sumOf { it.ooContract }, "0", "-")
        findViewById<TextView>(R.id.short_clear).text =
            AppConfig.formatIntValue(soc.sumOf { it.ooContract.absoluteValue }, "0", "-")
        // Rows match by exact price equality. The sell and short sums stay negative, unlike the
        // absolute totals above.
        otAdapter.data.map {
            it.buyCancelRow = bc.filter { ot -> ot.oqPrice == it.tickClose }.sumOf { ot -> ot.oqContract }
            it.sellCancelRow = sc.filter { ot -> ot.oqPrice == it.tickClose }.sumOf { ot -> ot.oqContract }
            it.longClose = boc.filter { ot -> ot.ooPrice == it.tickClose }.sumOf { ot -> ot.ooContract }
            it.shortClose = soc.filter { ot -> ot.ooPrice == it.tickClose }.sumOf { ot -> ot.ooContract }
        }
        otAdapter.notifyDataSetChanged()
    }

    /**
     * RSI 折線圖
     */
    fun updateRsi(view: View, indicator: j, chart: q, period: Int, ac: String) {
        // 取得所有已計算的k線
        val ks = indicator.r ?: return
        // 找最後1個k線
        val lastTick = ks.lastOrNull() ?: return
        val lastSeq = lastTick.i.toInt()
        val rsiVo = when {
            ks.isEmpty() -> RsiVo()
            else -> {
                val floatList = ks.takeLast(period)
                val lastK = floatList.last()
                // With fewer than period bars, RSI stays at the neutral 50.
                if (floatList.size < period) {
                    RsiVo().also {
                        it.rsiSeq = lastK.i.toInt()
                        it.rsiPrice = 50.0
                    }
                } else {
                    // The first change is 0, so only period-1 differences count, yet both averages
                    // divide by period. With period 3 and closes 10, 12, 11, the changes are 0, 2,
                    // -1. RS is 2 and RSI is 66.67.
                    val uc = floatList.mapIndexed { i, k -> if (i == 0) 0F else k.l - floatList[i - 1].l }
                    RsiVo().also {
                        it.rsiSeq = lastK.i.toInt()
                        it.rsiIgnore = false
                        it.rsiChange = uc.last().toDouble()
                        it.rsiUpAverage = uc.filter { f -> f > 0F }.sum().toDouble() / period
                        it.rsiDownAverage = uc.filter { f -> f < 0F }.sum().absoluteValue.toDouble() / period
                        // With no down moves, RS becomes infinite and RSI comes out as 100.
                        it.rsiRs = it.rsiUpAverage / it.rsiDownAverage
                        it.rsiPrice = AppConfig.truncateTo(100.0 - 100.0 / (1F + it.rsiRs), 2)
                    }
                }
            }
        }

        if (chart.c0() > lastSeq) {
            chart.v0(lastSeq)
        }
        chart.x0(o(lastTick.i, rsiVo.rsiPrice.toFloat(), rsiVo))
        // Only #RRGGBB or #AARRGGBB strings are used; anything else falls back to color_safe.
        val color = Color.parseColor(
            if (!ac.startsWith("#") || !listOf(7, 9).contains(ac.length))
                AppConfig.getResourceString(R.color.color_safe) else ac
        )
        val ignore = getColor(android.R.color.transparent)
        // With period 14, entries 1 to 13 are transparent.
        chart.a = (1..chart.c0()).map { if (it < period) ignore else color }
        if (!rsiVo.rsiIgnore) {
            (view as TextView).text = App.instance.resources
                .getString(R.string.s_rsi).replace(
                    "_p", "$period") // period
                .replace(
                    "_v", AppConfig
                        .formatDecimal(rsiVo.rsiPrice, "#,##0.##", "-")
                ) // rsi value
        }
    }

}
