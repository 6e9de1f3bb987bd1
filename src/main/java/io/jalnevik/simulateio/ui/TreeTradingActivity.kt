package io.jalnevik.simulateio.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceIds
import app.coroutines.ReplayCoroutine
import app.coroutines.ReportCoroutine
import app.dao.DealHeadDaoBase
import app.dao.DealItemDaoBase
import app.dao.ParameterDaoBase
import app.list.OrderDealAdapter
import app.list.TreeItemAdapter
import app.sheet.IndicatorFragment
import app.ui.storage.StorageActivity
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.data.pojo.TreeVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import q.c.a.a.d.j
import q.c.a.a.d.q_2
import q.c.a.a.g.b.e

class TreeTradingActivity : StorageActivity() {
    val STATE_NONE: Int
    val STATE_READY: Int
    val STATE_PLAYING: Int

    var playState: Int

    lateinit var indicatorNames: Array<String>
    lateinit var indicatorNames2: Array<String>
    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    private lateinit var candleConfig: CandleConfigVo
    private lateinit var c1PriceConfig: MaConfigVo
    private lateinit var c1MaConfig: MaConfigVo
    private lateinit var bbConfig: BbConfigVo
    private lateinit var cdpConfig: CdpConfigVo
    private lateinit var c2VmaConfig: MaConfigVo
    private lateinit var c2RsiConfig: RsiConfigVo
    private lateinit var biasConfig: BiasConfigVo
    private lateinit var c2WrConfig: WrConfigVo
    lateinit var c1d1Set: j

    lateinit var c1Entries: ArrayList<e>
    lateinit var c1Dataset: q_2
    private lateinit var indicatorSet1: q_2
    private lateinit var indicatorSet2: q_2
    private lateinit var indicatorSet3: q_2
    private lateinit var indicatorSet4: q_2
    private lateinit var indicatorSet5: q_2
    lateinit var dealCursorSet: q_2
    lateinit var cdpDataset: q_2
    lateinit var combinedData: q.c.a.a.d.b

    lateinit var c2Entries: ArrayList<e>
    lateinit var c2Dataset: q_2
    private lateinit var c2I2Set: q_2

    lateinit var otAdapter: TreeItemAdapter
    lateinit var odAdapter: OrderDealAdapter
    lateinit var currentKey: String
    lateinit var tickVos: List<TickVo>
    lateinit var queueVos: ArrayList<OrderQueueVo>
    lateinit var dealVos: ArrayList<OrderDealVo>
    lateinit var equityVo: EquityVo
    lateinit var job: Job

    private lateinit var chartController: DealHeadDaoBase
    private lateinit var dealItemDao: DealItemDaoBase
    lateinit var dataStore: ParameterDaoBase

    companion object {
        fun stopPlayback(activity: TreeTradingActivity) {
            // Acts only when playState is exactly 0. It moves to STATE_PLAYING, swaps the play
            // button for pause, and hides the more button and the stop panel.
            if (listOf(0).contains(activity.playState)) {
                activity.playState = activity.STATE_PLAYING
                activity.findViewById<ImageView>(ResourceIds.pb_play).visibility = View.GONE
                activity.findViewById<ImageView>(ResourceIds.pb_play)
                    .setColorFilter(activity.getColor(android.R.color.transparent))
                activity.findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.VISIBLE
                activity.findViewById<ImageView>(ResourceIds.pb_pause)
                    .setColorFilter(activity.getColor(R.color.color_primary))
                activity.findViewById<ImageView>(ResourceIds.pb_more).visibility = View.GONE
                activity.findViewById<ImageView>(ResourceIds.pb_more)
                    .setColorFilter(activity.getColor(android.R.color.transparent))
                activity.findViewById<View>(ResourceIds.panel_stop_view).visibility =
                    View.GONE
            }
        }

        fun updateChartRanges(activity: TreeTradingActivity) {
            // In STATE_NONE and STATE_READY the charts keep their current ranges and touch stays
            // as it is.
            if (!listOf(
                    activity.STATE_NONE,
                    activity.STATE_READY
                ).contains(activity.playState)
            ) {

                // All three charts get the same minimum of 10 and the same maximum from c1d1Set,
                // so they scroll over matching spans.
                activity.findViewById<SioCombinedChart>(ResourceIds.c1_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.c0().toFloat())

                    setTouchEnabled(true)
                }

                activity.findViewById<SioCombinedChart>(ResourceIds.c2_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.c0().toFloat())

                    setTouchEnabled(true)
                }

                activity.findViewById<SioCombinedChart>(ResourceIds.c3_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.c0().toFloat())

                    setTouchEnabled(true)
                }

                activity.refreshUi()
            }
        }

        fun finishWithResult(activity: TreeTradingActivity) {
            // Only sets RESULT_OK with an intent for this class; finish() is not called here.
            activity.setResult(
                Activity.RESULT_OK,
                Intent(activity, TreeTradingActivity::class.java)
            )

        }

        /**
         * Always returns true, so the click counts as handled in every state.
         */
        fun onChartClick(activity: TreeTradingActivity, view: View): Boolean {
            when (activity.playState) {
                // Before play starts, a tap opens the indicator sheet for the tapped chart. Any
                // view that is not one of the three charts falls back to "c1".
                activity.STATE_NONE -> {
                    val indicatorFragment = IndicatorFragment()
                    val bundle = Bundle()

                    val ct = when (view) {
                        activity.findViewById<SioCombinedChart>(ResourceIds.c1_chart) -> "c1"
                        activity.findViewById<SioCombinedChart>(ResourceIds.c2_chart) -> "c2"
                        activity.findViewById<SioCombinedChart>(ResourceIds.c3_chart) -> "c3"
                        else -> "c1"
                    }

                    val config = when (view) {
                        activity.findViewById<SioCombinedChart>(ResourceIds.c1_chart) -> activity.uiConfig.c1Indicator
                        activity.findViewById<SioCombinedChart>(ResourceIds.c2_chart) -> activity.uiConfig.c2Indicator
                        activity.findViewById<SioCombinedChart>(ResourceIds.c3_chart) -> activity.uiConfig.c3Indicator
                        else -> activity.uiConfig.c1Indicator
                    }

                    bundle.run {
                        // The sheet reads the chart id from "ipChart"; changing this key means
                        // changing it in IndicatorFragment too.
                        putString("ipChart", ct)
                    }

                    indicatorFragment.run {
                        arguments = bundle
                        show(activity.supportFragmentManager, tag)
                    }
                }

                else -> {
                    // The main chart is never hidden; the others toggle unless their indicator is off.
                    if (view != activity.findViewById<SioCombinedChart>(ResourceIds.c1_chart)) {
                        if (view == activity.findViewById<SioCombinedChart>(ResourceIds.c2_chart)
                            && activity.uiConfig.c2Indicator == "OFF"
                        ) {
                            return true
                        }
                        if (view == activity.findViewById<SioCombinedChart>(ResourceIds.c3_chart)
                            && activity.uiConfig.c3Indicator == "OFF"
                        ) {
                            return true
                        }

                        view.visibility =
                            if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
            }

            return true
        }

        fun setMoreButtonsVisible(activity: TreeTradingActivity, visible: Boolean) {
            // With no entries and no floating entries nothing changes, and the visible flag is
            // ignored. Otherwise the more panel is always shown and only the button row follows
            // the flag.
            if (activity.equityVo.totalEntry + activity.equityVo.totalFloatEntry > 0) {
                activity.findViewById<View>(ResourceIds.panel_more_view).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(ResourceIds.pm_button_layout).visibility =
                    if (!visible) View.GONE else View.VISIBLE
            }
        }

        fun cancelLastBuyQueue(activity: TreeTradingActivity, vo: TreeVo) {
            // Acts only while playing and when the row has a buy cancel count. Buy orders carry a
            // positive contract; only those still queued at this row's tickClose are candidates,
            // and the highest oqNo is taken as the most recent.
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.buyCancelRow != 0) {
                activity.queueVos
                    .filter { oq ->
                        oq.oqContract > 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose
                    }
                    .maxByOrNull { o ->
                        o.oqNo
                    }!!
                    .run {
                        // Appending "c" turns the flag into something other than "q", so this
                        // order no longer passes the filter and a repeat tap cancels the next
                        // newest one.
                        oqFlag += "c"
                        activity.refreshSummary()
                    }
            }
        }

        fun cancelAllBuyQueue(activity: TreeTradingActivity, vo: TreeVo) {
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.buyCancelRow != 0) {
                // Every queued buy at this price is flagged, then the summary is refreshed once
                // rather than per order.
                activity.queueVos
                    .filter { oq -> oq.oqContract > 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose }
                    .forEach {
                        it.oqFlag += "c"
                    }

                activity.refreshSummary()
            }
        }

        fun cancelLastSellQueue(activity: TreeTradingActivity, vo: TreeVo) {
            // Mirror of the buy case: sell orders carry a negative contract, and the row must have
            // a non-zero sellCancelRow.
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.sellCancelRow != 0) {
                activity.queueVos
                    .filter { oq ->
                        oq.oqContract < 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose
                    }
                    .maxByOrNull { o ->
                        o.oqNo
                    }!!
                    .run {
                        oqFlag += "c"
                        activity.refreshSummary()
                    }
            }
        }

        fun cancelAllSellQueue(activity: TreeTradingActivity, vo: TreeVo) {
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.sellCancelRow != 0) {
                // Same as the sell single cancel, but flags all matching queued sells before one
                // summary refresh.
                activity.queueVos
                    .filter { oq -> oq.oqContract < 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose }
                    .forEach {
                        it.oqFlag += "c"
                    }

                activity.refreshSummary()
            }
        }

        fun showPlayControls(activity: TreeTradingActivity) {
            // Swaps the more panel for the play panel and leaves only the play button showing,
            // tinted with the primary colour.
            activity.findViewById<View>(ResourceIds.panel_more_view).visibility = View.GONE
            activity.findViewById<View>(ResourceIds.panel_play_view).visibility = View.VISIBLE
            activity.findViewById<ImageView>(ResourceIds.pb_play).visibility = View.VISIBLE
            activity.findViewById<ImageView>(ResourceIds.pb_play)
                .setColorFilter(activity.getColor(R.color.color_primary))
            activity.findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
            activity.findViewById<ImageView>(ResourceIds.pb_more).visibility = View.GONE
        }

        fun startPlayback(activity: TreeTradingActivity) {
            // The coroutine runs on the main dispatcher, so the replay body can update views
            // directly.
            GlobalScope.launch(Dispatchers.Main, block = ReplayCoroutine(activity, null))
        }

        fun startReplay(activity: TreeTradingActivity) {
            // Same dispatch as startPlayback, but runs the report coroutine.
            GlobalScope.launch(Dispatchers.Main, block = ReportCoroutine(activity, null))
        }
    }
}
