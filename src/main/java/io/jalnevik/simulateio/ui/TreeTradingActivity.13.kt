package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.MaVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.data.pojo.TreeVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrVo

import app.resource.ResourceIds
import app.config.AppConfig
import app.dao.ParameterDaoBase
import app.list.OrderDealAdapter
import app.list.TreeItemAdapter
import app.ui.storage.StorageActivity

import q.c.a.a.d.b
import q.c.a.a.d.c
import q.c.a.a.d.j
import q.c.a.a.d.o_2
import q.c.a.a.d.q_2

class TreeTradingActivity: StorageActivity() {

    private lateinit var uiConfig: UiConfigVo
    private lateinit var symbolConfig: SymbolConfigVo

    private lateinit var c1d1Set: j

    private lateinit var c1Dataset: q_2
    private lateinit var indicatorSet1: q_2
    private lateinit var indicatorSet2: q_2
    private lateinit var indicatorSet3: q_2
    private lateinit var indicatorSet4: q_2
    private lateinit var cdpDataset: q_2

    private lateinit var otAdapter: TreeItemAdapter
    private lateinit var odAdapter: OrderDealAdapter

    private lateinit var otFormat: String
    private lateinit var tickVos: List<TickVo>
    private lateinit var queueVos: ArrayList<OrderQueueVo>
    private lateinit var dealVos: ArrayList<OrderDealVo>

    private lateinit var equityVo: EquityVo
    private lateinit var tbParameterDao: ParameterDaoBase

    // player states
    private val STATE_NONE = -1
    private val STATE_READY = 1
    private val STATE_PLAYING = 2
    private var playState: Int = STATE_NONE

    /**
     * Appends the moving average of the bar volumes to the MA line and updates its label.
     */
    fun drawMaLine(
        tvMA: View,
        csIndicatorSet: b,
        ceDataSet: q_2,
        maPeriod: Int,
        lineColor: String?
    ) {
        val indicatorDatas = csIndicatorSet.r ?: return
        if (indicatorDatas.isEmpty()) return

        val indicatorStartTick = indicatorDatas.first().i.toInt()

        val maVo = indicatorDatas.takeLast(maPeriod).let {
            if(it.isEmpty()) {
                MaVo()
            } else {
                MaVo().apply {
                    maSeq = it.last().i.toInt()
                    // A partial period still yields a value, but the label below is left
                    // unchanged.
                    maIgnore = it.size < maPeriod
                    // Every entry's g must hold a TickVo or the cast throws; volumes 10, 20 and 25
                    // average 18.333, truncated to 18.33.
                    maPrice = AppConfig.truncateTo(it.map { (it.g as TickVo).barVolume }.average(), 2)
                }
            }
        }

        if (ceDataSet.c0() > indicatorStartTick) {
            ceDataSet.v0(indicatorStartTick)
        }
        ceDataSet.x0(o_2(indicatorDatas.first().i, maVo.maPrice.toFloat(), maVo))

        // Only the leading # and a length of 7 (#RRGGBB) or 9 (#AARRGGBB) are checked; null turns
        // into "null" and takes the fallback color.
        val fullLineColor: Int = Color.parseColor(lineColor.toString().let {
            if (it.startsWith("#") && listOf(7, 9).contains(it.length)) {
                it
            } else {
                AppConfig.getResourceString(R.color.color_safe)
            }
        })

        // points before a full period are drawn transparent
        val emptyCount = maPeriod
        // Indexes start at 1, so with a period of 5, points 1 to 4 are transparent and point 5
        // onward takes the line color.
        val barColors = (1..ceDataSet.c0()).map { barIndex ->
            if (barIndex < emptyCount) {
                getColor(android.R.color.transparent)
            } else {
                fullLineColor
            }
        }
        ceDataSet.a_3 = barColors

        if(!maVo.maIgnore) {
            (tvMA as TextView).apply {
                text = App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", maPeriod.toString())
                    .replace("_v", AppConfig.formatDecimal(maVo.maPrice, "#,##0.##", "-"))
            }
        }

        // right axis tops out at 110% of the highest bar
        val c2Chart = findViewById<SioCombinedChart>(ResourceIds.c2_chart)
        // A highest f of 200 sets the axis to 220.
        c2Chart.axisRight.g(csIndicatorSet.r.maxByOrNull { it.f }?.f?.times(1.1f)!!)
    }

    /**
     * Appends the Williams %R of the last candles to the WR line and updates its label.
     */
    fun drawWrLine(
        tvWR: View,
        cdDataSet: j,
        crDataSet: q_2,
        period: Int,
        lineColor: String?
    ) {
        val indicatorDatas = cdDataSet.r ?: return
        if (indicatorDatas.isEmpty()) return

        val indicatorStartTick = indicatorDatas.first().i.toInt()

        val wrVo = indicatorDatas.takeLast(period).let {
            if(it.isEmpty()) {
                WrVo()
            } else {
                val lastTick = it.last()
                WrVo().apply {
                    // not enough candles for a full period yet: neutral value
                    if (it.size < period) {
                        wrSeq = lastTick.i.toInt()
                        wrPrice = 50.0
                        return@apply
                    }

                    val wrMax: Double = it.map { it.j.toDouble() }.maxOrNull() ?: 0.0
                    val wrMin: Double = it.map { it.k.toDouble() }.minOrNull() ?: 0.0
                    // When every high equals every low, a divisor of 1 avoids dividing by zero.
                    val diff: Double = if (wrMax == wrMin) 1.0 else wrMax - wrMin
                    wrSeq = lastTick.i.toInt()
                    wrIgnore = false
                    // With wrMax 110, wrMin 100 and a close of 105, wrPrice is 100 - 5/10*100 =
                    // 50; a close at the high gives 100 and at the low gives 0.
                    wrPrice = 100.0 - (wrMax - lastTick.l)/diff*100.0
                }
            }
        }

        if (crDataSet.c0() > indicatorStartTick) {
            crDataSet.v0(indicatorStartTick)
        }
        crDataSet.x0(o_2(indicatorDatas.first().i, wrVo.wrPrice.toFloat(), wrVo))

        val fullLineColor: Int = Color.parseColor(lineColor.toString().let {
            if (it.startsWith("#") && listOf(7, 9).contains(it.length)) {
                it
            } else {
                AppConfig.getResourceString(R.color.color_safe)
            }
        })

        // points before a full period are drawn transparent
        val emptyCount = period
        val barColors = (1..crDataSet.c0()).map { barIndex ->
            if (barIndex < emptyCount) {
                getColor(android.R.color.transparent)
            } else {
                fullLineColor
            }
        }
        crDataSet.a_3 = barColors

        if(!wrVo.wrIgnore) {
            (tvWR as TextView).apply {
                text = App.instance.resources.getString(R.string.s_wr)
                    .replace("_p", period.toString())
                    .replace("_v", AppConfig.formatDecimal(wrVo.wrPrice, "#,##0.##", "-"))
            }
        }
    }

    /**
     * Adds an empty bar for the tick's bar sequence.
     */
    fun addBarPoint(tickVo: TickVo, setView: b) {
        if (setView.c0() > tickVo.barSeq) {
            setView.v0(tickVo.barSeq)
        }
        setView.x0(c(tickVo.barSeq.toFloat(), 0f, tickVo))
    }

    /**
     * Rebuilds the price rows from two ticks below to two ticks above the trigger price.
     */
    fun updateTreeTicks(
        triggerTick: TickVo
    ) {
        // a non-positive close sets every row price to zero
        val localEtPoint = triggerTick.tickClose
        // Multiplying by zero instead of returning keeps five rows in the list.
        val priceFactor = if (localEtPoint > 0) 1.0 else 0.0
        // With a tick size of 0.5 and a close of 100, the rows are 101, 100.5, 100, 99.5 and 99,
        // highest first.
        otAdapter.r((-2..2).map { offset ->
            TreeVo().also {
                it.tickVo = triggerTick
                it.tickClose = (uiConfig.symbolTickSize * offset + triggerTick.tickClose) * priceFactor
                it.tickFormat = otFormat
            }
        }
            .sortedByDescending { it.tickClose }
        )

        refreshSummary()
    }

    fun addBuyQueueOrders(
        otItem: TreeVo,
        source: String = "r"
    ) {
        // Orders are queued only while playing and for a tick with a positive sequence.
        if (playState != STATE_PLAYING) return
        val triggerTick = otItem.tickVo ?: return
        if (triggerTick.tickSeq <= 0) return

        dealVos
            .filter { (it.ooContract > 0) && it.ooFlag.isNullOrEmpty() && it.ocSeq == 0 }
            // source "c" takes every open order regardless of its price
            .filter { it.ooPrice == otItem.tickClose || source == "c" }
            .map {
                // Setting the flag keeps this order out of the empty-flag filter on the next call,
                // so it is queued only once.
                it.ooFlag = "m"
                queueVos.add(
                    OrderQueueVo(
                        (queueVos.distinctBy { it.oqNo }.size + 1), 1,
                        triggerTick.tickSeq,
                        triggerTick.barSeq,
                        triggerTick.tickMillisecond, triggerTick.tickClose,
                        -1, "m"
                    )
                )
            }

        refreshSummary()
    }

    fun addSellQueueOrders(
        otItem: TreeVo,
        source: String = "r"
    ) {
        if (playState != STATE_PLAYING) return
        val triggerTick = otItem.tickVo ?: return
        if (triggerTick.tickSeq <= 0) return

        dealVos
            .filter { (it.ooContract < 0) && it.ooFlag.isNullOrEmpty() && it.ocSeq == 0 }
            // source "c" takes every open order regardless of its price
            .filter { it.ooPrice == otItem.tickClose || source == "c" }
            .map {
                it.ooFlag = "m"
                queueVos.add(
                    OrderQueueVo(
                        (queueVos.distinctBy { it.oqNo }.size + 1), 1,
                        triggerTick.tickSeq,
                        triggerTick.barSeq,
                        triggerTick.tickMillisecond, triggerTick.tickClose,
                        1, "m"
                    )
                )
            }

        refreshSummary()
    }

    fun showPauseButton() {
        if (playState != STATE_PLAYING) return

        // 0 matches none of the state constants, so later calls here and in onStop return early
        // until playState is set to STATE_PLAYING again.
        playState = 0
        findViewById<ImageView>(ResourceIds.pb_play).apply {
            visibility = View.GONE
            setColorFilter(getColor(android.R.color.transparent))
        }
        findViewById<ImageView>(ResourceIds.pb_pause).apply {
            visibility = View.VISIBLE
            setColorFilter(getColor(R.color.color_assist))
        }
        findViewById<ImageView>(ResourceIds.pb_more).apply {
            visibility = View.GONE
            setColorFilter(getColor(android.R.color.transparent))
        }
    }

    override fun onStop() {
        super.onStop()

        // The stop panel appears only if playback was running when the activity stopped.
        if (playState != STATE_PLAYING) return

        showPauseButton()

        findViewById<View>(ResourceIds.panel_stop_view).visibility = View.VISIBLE

    }
}
