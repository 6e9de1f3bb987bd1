/*
 * Runs a trading-replay screen. It loads the stored screen and indicator settings, then builds
 * three charts and two lists: a main candle chart with price-overlay lines (MA, BB or CDP), a
 * second chart (RSI, W%R, VMA or BIAS), a third chart panel, a five-row price ladder and a deal
 * list. Each tick passed to updateChartWithTick replaces or appends the bar at its barSeq and
 * recomputes the selected overlay. Orders placed from ladder rows go into queueVos, and
 * refreshSummary feeds matching entries to the filler and recounts the ladder. playState gates
 * most actions: STATE_PLAYING allows orders, 0 marks a pause, and refreshUi returns to STATE_NONE
 * and tallies the deals into equityVo. Nearly all state lives in lateinit fields, so
 * setupConfigUi, setupConfigIndicator and setupChartData must assign them before the drawing and
 * order methods read them, and doSave writes a head row with its deal items through the DAOs.
 */
package io.jalnevik.simulateio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.render.ChartSyncListener
import app.chart.render.CombinedRenderer
import app.config.AppConfig
import app.config.BbConfigTypeToken
import app.config.BiasConfigTypeToken
import app.config.CalendarText
import app.config.CandleConfigTypeToken
import app.config.CdpConfigTypeToken
import app.config.ChartLabelToggler
import app.config.ConfigParser
import app.config.EquityTypeToken
import app.config.MaCalculator
import app.config.MaConfigTypeToken
import app.config.ManualOrderFilter
import app.config.OrderQueueComparator
import app.config.OrderQueueFiller
import app.config.onSurfaceColor
import app.config.RsiConfigTypeToken
import app.config.UiConfigReadTypeToken
import app.config.UiConfigTypeToken
import app.config.WrConfigTypeToken
import app.coroutines.NoOpAdsInitListener
import app.coroutines.NoOpViewClickListener
import app.coroutines.OrderDealClickListener
import app.coroutines.ReplayCoroutine
import app.coroutines.ReportCoroutine
import app.coroutines.TreeTradingAttachTask
import app.dao.DealHeadDaoBase
import app.dao.DealItemDaoBase
import app.dao.ParameterDaoBase
import app.data.table.TbDealHead
import app.data.table.TbDealItem
import app.list.OrderDealAdapter
import app.list.TreeItemAdapter
import app.resource.ResourceIds
import app.sheet.IndicatorFragment
import app.ui.storage.StorageActivity
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BbVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.BiasVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.CdpVo
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.MaVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.RsiVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.data.pojo.TreeVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import io.jalnevik.simulateio.data.pojo.WrVo
import java.util.ArrayList
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TreeTradingClickListener

class TreeTradingActivity : StorageActivity() {
    // player states
    @JvmField val STATE_NONE = -1
    /**
     * playState also takes the value 0, which showPauseButton sets when pausing and resumePlayback
     * requires before resuming; that paused value has no named constant. STATE_READY is only
     * compared against in updateChartRanges, where it counts like STATE_NONE as a state that skips
     * the range change.
     */
    @JvmField val STATE_READY = 1
    @JvmField val STATE_PLAYING = 2

    /**
     * Transitions shown here: showPauseButton moves STATE_PLAYING to 0, resumePlayback moves 0
     * back to STATE_PLAYING, and refreshUi moves any other state to STATE_NONE. Order placement,
     * queue cancellation and onStop return early unless the value is STATE_PLAYING, and
     * onChartClick opens the indicator sheet only in STATE_NONE.
     */
    @JvmField var playState: Int = STATE_NONE

    // config
    lateinit var timeSectionValues: Array<String>
    /**
     * Both arrays come from string resources in onCreate and are read as a pair. applyUiConfigJson
     * finds uiConfig.timeSection in timeSectionValues and shows the entry of timeSectionTexts at
     * the same index, so the two arrays must list the same sections in the same order.
     */
    lateinit var timeSectionTexts: Array<String>
    /**
     * Assigned by setupConfigUi from the stored JSON. applyCandleConfig, applyUiConfigJson and
     * applyAccountConfig then copy field groups into this same object, so it must exist before any
     * of them runs. doSave serializes it, and refreshUi copies its header fields into the equity
     * summary.
     */
    lateinit var uiConfig: UiConfigVo
    /**
     * Built in applyUiConfigJson from the matching App.items entry. Its pointValue scales every
     * profit/loss figure in refreshUi and refreshSummary, and its path is an empty string when no
     * tick file exists for dateEnd.
     */
    lateinit var symbolConfig: SymbolConfigVo
    /**
     * Loaded by setupConfigIndicator from the CANDLE parameter row. Its colors style the candle
     * set in setupChartData, and tapping the close label flips its visible flag, leaving it
     * opposite to c1PriceConfig.i1Visible after that tap.
     */
    lateinit var c1CandleConfig: CandleConfigVo
    /**
     * Settings of the close-price line on the main chart, parsed from the PRICE parameter row with
     * the MA parser. setupChartData uses i1Label to find the line among c1d2Sets and i1Color to
     * color it.
     */
    lateinit var c1PriceConfig: MaConfigVo
    /**
     * setupConfigIndicator loads only the config matching uiConfig.c1Indicator, and each read of
     * these three sits in a branch for that same indicator. Reading one of the other two throws
     * UninitializedPropertyAccessException, so any new read needs the same indicator check.
     */
    lateinit var c1MaConfig: MaConfigVo
    lateinit var c1BbConfig: BbConfigVo
    lateinit var c1CdpConfig: CdpConfigVo
    /**
     * The four second-chart configs follow the same rule: setupConfigIndicator assigns only the
     * one named by uiConfig.c2Indicator. refreshChart2, doSave and the label handlers read each
     * one only inside its own indicator branch.
     */
    lateinit var c2VmaConfig: MaConfigVo
    lateinit var c2RsiConfig: RsiConfigVo
    lateinit var c2BiasConfig: BiasConfigVo
    lateinit var c2WrConfig: WrConfigVo
    /**
     * applyUiConfigJson picks this decimal pattern from the symbol name, and updateTreeTicks
     * stores it on each ladder row as tickFormat. Symbols not listed there get two decimals.
     */
    lateinit var symbolCode: String

    /**
     * Candle data set of the main chart, created by setupChartData with one zero placeholder at x
     * = 0. updateChartWithTick keeps one entry per bar at the list position equal to the bar's
     * barSeq. updateChartRanges and the overlay methods read its entry count as the bar count.
     */
    lateinit var c1d1Set: CandleDataSet
    /**
     * Line sets of the main chart, in a fixed order per indicator: the close line first, then the
     * indicator lines, then the deal line and the deal cursor. updateChartWithTick wraps this list
     * in a new LineData after every tick.
     */
    lateinit var c1d2Sets: java.util.ArrayList<ILineDataSet>

    lateinit var c1Entries: ArrayList<ILineDataSet>
    /**
     * The close-price line, found in c1d2Sets by c1PriceConfig.i1Label. updateChartWithTick writes
     * each bar's close into it alongside the candle.
     */
    lateinit var c1Dataset: LineDataSet
    /**
     * indicatorSet1 to indicatorSet5 point into c1d2Sets, and setupChartData reassigns them for
     * the selected indicator. BB puts top, center and bottom in 1 to 3, MA puts its three averages
     * in 1 to 3, and CDP puts AH, NH, CDP, NL and AL in 1 to 5.
     */
    lateinit var indicatorSet1: LineDataSet
    lateinit var indicatorSet2: LineDataSet
    lateinit var indicatorSet3: LineDataSet
    lateinit var indicatorSet4: LineDataSet
    lateinit var indicatorSet5: LineDataSet
    /**
     * Deal cursor and deal line, both found by label in setupChartData. The line draws filled
     * circles in onSurfaceColor; the cursor is a transparent line on which only its entries' icons
     * show.
     */
    lateinit var dealCursorSet: LineDataSet
    lateinit var dealLineSet: LineDataSet
    /**
     * Bar set of the second chart, created in refreshChart2 with one zero bar at x = 0.
     * addBarPoint adds zero-height bars that carry a TickVo, which the volume drawMaLine reads for
     * bar volumes.
     */
    lateinit var c2BarSet: BarDataSet

    lateinit var c2Entries: ArrayList<ILineDataSet>
    lateinit var c2Dataset: LineDataSet
    lateinit var biasDataset: LineDataSet
    /**
     * Line sets of the second chart, always two, built by refreshChart2 for RSI, VMA, BIAS or W%R.
     * c2I1Set and c2I2Set are those two sets, found by their configured labels.
     */
    lateinit var c2d2Sets: ArrayList<ILineDataSet>
    lateinit var c2I1Set: LineDataSet
    lateinit var c2I2Set: LineDataSet

    /**
     * Rows of the price ladder. updateTreeTicks fills it with five rows sorted from highest price
     * down, and refreshSummary reads data[2], the row at the trigger price, so those rows must be
     * present before it runs.
     */
    lateinit var otAdapter: TreeItemAdapter
    /**
     * Deal list of the order panel. refreshUi gives it dealVos after numbering the deals and
     * filling in their profit/loss, or an empty list when there are no deals.
     */
    lateinit var odAdapter: OrderDealAdapter
    lateinit var currentKey: String
    /**
     * Ticks passed to OrderQueueFiller in refreshSummary. It starts empty, and while it is empty
     * refreshSummary fills no orders.
     */
    lateinit var tickVos: List<TickVo>
    // Order Queue
    lateinit var queueVos: ArrayList<OrderQueueVo>
    /**
     * dealVos holds one entry per deal: ocSeq == 0 means the position is still open, a positive
     * ooContract is long and a negative one short, and ooFlag becomes "m" once a closing entry is
     * queued for it. queueVos, declared above, holds order entries numbered by oqNo: "q" entries
     * wait for a price and "m" entries close open deals. The cancel functions append "c", which
     * drops an entry from every filter that compares the flag with "q".
     */
    lateinit var dealVos: ArrayList<OrderDealVo>
    /**
     * Result of EquityVo.translate in refreshUi. setMoreButtonsVisible checks its entry counts and
     * doSave stores it as JSON, so both see the figures from the last refreshUi call.
     */
    lateinit var equityVo: EquityVo
    // Coroutine
    lateinit var job: Job

    /**
     * The three DAOs come from the database instance in onCreate. tbParameterDao supplies every
     * stored setting, and only doSave writes through the head and item DAOs.
     */
    lateinit var tbDealHeadDao: DealHeadDaoBase
    lateinit var tbDealItemDao: DealItemDaoBase
    lateinit var tbParameterDao: ParameterDaoBase

    /**
     * Sets up empty state, the two lists, the DAOs and every click listener, then starts
     * TreeTradingAttachTask. It does not build settings, charts or ladder rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tree_trading)

        supportActionBar?.hide()

        // The lateinit collections and adapters are assigned first, so any later read
        // (refreshSummary, refreshUi, the cancel functions) does not throw
        // UninitializedPropertyAccessException. An empty tickVos also keeps refreshSummary from
        // filling orders.
        tickVos = mutableListOf()
        queueVos = arrayListOf()
        dealVos = arrayListOf()
        equityVo = EquityVo()
        otAdapter = TreeItemAdapter(R.layout.list_tree, mutableListOf())
        // A fresh Job that refreshUi and onBackPressed cancel; cancelling a job that is no longer
        // active has no further effect.
        job = Job()
        odAdapter = OrderDealAdapter(R.layout.list_deal, arrayListOf())

        // applyUiConfigJson indexes these two arrays, so they are read here, before the attach
        // task launched below gets its turn on the main thread.
        timeSectionTexts = resources.getStringArray(R.array.time_section_text)
        timeSectionValues = resources.getStringArray(R.array.time_section_value)

        // run on the database instance only copies its three DAO properties into the fields; no
        // query happens here.
        SimulateIODatabase.getDatabase(applicationContext).run {
            tbDealHeadDao = dealHeadDao
            tbDealItemDao = dealItemDao
            tbParameterDao = parameterDao
        }

        // The price ladder list; its adapter holds no rows until updateTreeTicks supplies five.
        findViewById<RecyclerView>(R.id.tr_list).run {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = otAdapter
        }

        findViewById<RecyclerView>(R.id.od_list).run {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = odAdapter
            // The empty view is inflated against the list's parent for its layout params, with
            // attachToRoot false, so the adapter decides where it shows. It appears whenever
            // odAdapter holds no deals, as after refreshUi clears the list.
            odAdapter.setEmptyView(
                layoutInflater.inflate(
                    R.layout.empty_deal,
                    parent as ViewGroup,
                    false
                )
            )
        }

        // Launched on the main dispatcher, so the task starts only after onCreate returns, by
        // which point every listener below is already attached.
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) { TreeTradingAttachTask(this@TreeTradingActivity).run() }

        // The number picks which action TreeTradingClickListener runs for the view
        findViewById<View>(R.id.panel_play_view).setOnClickListener(TreeTradingClickListener(5, this))
        findViewById<TextView>(R.id.pp_symbol_mask).setOnClickListener(TreeTradingClickListener(14, this))
        findViewById<TextView>(R.id.pp_candle_mask).setOnClickListener(TreeTradingClickListener(24, this))
        findViewById<TextView>(R.id.pp_indicator1_mask).setOnClickListener(TreeTradingClickListener(35, this))
        findViewById<TextView>(R.id.pp_indicator2_mask).setOnClickListener(TreeTradingClickListener(46, this))
        findViewById<TextView>(R.id.pp_indicator3_mask).setOnClickListener(TreeTradingClickListener(56, this))
        findViewById<TextView>(R.id.pp_account_mask).setOnClickListener(TreeTradingClickListener(57, this))
        findViewById<TextView>(R.id.pp_button_exit).setOnClickListener(TreeTradingClickListener(58, this))
        findViewById<TextView>(R.id.pp_button_play).setOnClickListener(TreeTradingClickListener(59, this))

        // The panel backgrounds and a few labels use the shared NoOpViewClickListener instance instead
        // of a per-activity TreeTradingClickListener.
        findViewById<View>(R.id.panel_stop_view).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.ps_button_stop).setOnClickListener(TreeTradingClickListener(0, this))
        findViewById<TextView>(R.id.ps_button_resume).setOnClickListener(TreeTradingClickListener(1, this))

        findViewById<View>(R.id.panel_more_view).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<ConstraintLayout>(R.id.pm_layout).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.pm_info_mask).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.pm_button_purge).setOnClickListener(TreeTradingClickListener(2, this))
        findViewById<TextView>(R.id.pm_button_report).setOnClickListener(TreeTradingClickListener(3, this))
        findViewById<TextView>(R.id.pm_button_save).setOnClickListener(TreeTradingClickListener(4, this))

        findViewById<TextView>(R.id.s_period).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.s_symbol).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.c1_close).setOnClickListener(TreeTradingClickListener(6, this))
        findViewById<TextView>(R.id.c1_indicator).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.c1_i1).setOnClickListener(TreeTradingClickListener(7, this))
        findViewById<TextView>(R.id.c1_i2).setOnClickListener(TreeTradingClickListener(8, this))
        findViewById<TextView>(R.id.c1_i3).setOnClickListener(TreeTradingClickListener(9, this))
        findViewById<TextView>(R.id.c1_i4).setOnClickListener(TreeTradingClickListener(10, this))
        findViewById<TextView>(R.id.c1_i5).setOnClickListener(TreeTradingClickListener(11, this))
        findViewById<TextView>(R.id.c2_indicator).setOnClickListener(TreeTradingClickListener(12, this))
        findViewById<TextView>(R.id.c2_i1).setOnClickListener(TreeTradingClickListener(13, this))
        findViewById<TextView>(R.id.c2_i2).setOnClickListener(TreeTradingClickListener(15, this))
        findViewById<TextView>(R.id.c2_i3).setOnClickListener(TreeTradingClickListener(16, this))
        findViewById<TextView>(R.id.c3_indicator).setOnClickListener(TreeTradingClickListener(17, this))
        findViewById<TextView>(R.id.c3_i1).setOnClickListener(TreeTradingClickListener(18, this))
        findViewById<TextView>(R.id.c3_i2).setOnClickListener(TreeTradingClickListener(19, this))
        findViewById<TextView>(R.id.c3_i3).setOnClickListener(TreeTradingClickListener(20, this))
        findViewById<TextView>(R.id.pl_float).setOnClickListener(NoOpViewClickListener.INSTANCE)
        findViewById<TextView>(R.id.pl_real).setOnClickListener(TreeTradingClickListener(21, this))
        findViewById<ImageView>(R.id.pb_play).setOnClickListener(TreeTradingClickListener(22, this))
        findViewById<ImageView>(R.id.pb_pause).setOnClickListener(TreeTradingClickListener(23, this))
        findViewById<ImageView>(R.id.pb_more).setOnClickListener(TreeTradingClickListener(25, this))

        findViewById<TextView>(R.id.buy_contract_3).setOnClickListener(TreeTradingClickListener(26, this))
        findViewById<TextView>(R.id.buy_contract_4).setOnClickListener(TreeTradingClickListener(27, this))
        findViewById<TextView>(R.id.buy_cancel_one_3).setOnClickListener(TreeTradingClickListener(28, this))
        findViewById<TextView>(R.id.buy_cancel_one_4).setOnClickListener(TreeTradingClickListener(29, this))
        findViewById<TextView>(R.id.buy_cancel_row_3).setOnClickListener(TreeTradingClickListener(30, this))
        findViewById<TextView>(R.id.buy_cancel_row_4).setOnClickListener(TreeTradingClickListener(31, this))
        findViewById<TextView>(R.id.long_close_0).setOnClickListener(TreeTradingClickListener(32, this))
        findViewById<TextView>(R.id.long_close_1).setOnClickListener(TreeTradingClickListener(33, this))
        findViewById<TextView>(R.id.long_close_2).setOnClickListener(TreeTradingClickListener(34, this))
        findViewById<TextView>(R.id.long_close_3).setOnClickListener(TreeTradingClickListener(36, this))
        findViewById<TextView>(R.id.long_close_4).setOnClickListener(TreeTradingClickListener(37, this))

        findViewById<TextView>(R.id.buy_ask).setOnClickListener(TreeTradingClickListener(38, this))
        findViewById<TextView>(R.id.buy_clear).setOnClickListener(TreeTradingClickListener(39, this))
        findViewById<TextView>(R.id.long_clear).setOnClickListener(TreeTradingClickListener(40, this))

        findViewById<TextView>(R.id.sell_contract_0).setOnClickListener(TreeTradingClickListener(41, this))
        findViewById<TextView>(R.id.sell_contract_1).setOnClickListener(TreeTradingClickListener(42, this))
        findViewById<TextView>(R.id.sell_cancel_one_0).setOnClickListener(TreeTradingClickListener(43, this))
        findViewById<TextView>(R.id.sell_cancel_one_1).setOnClickListener(TreeTradingClickListener(44, this))
        findViewById<TextView>(R.id.sell_cancel_row_0).setOnClickListener(TreeTradingClickListener(45, this))
        findViewById<TextView>(R.id.sell_cancel_row_1).setOnClickListener(TreeTradingClickListener(47, this))
        findViewById<TextView>(R.id.short_close_0).setOnClickListener(TreeTradingClickListener(48, this))
        findViewById<TextView>(R.id.short_close_1).setOnClickListener(TreeTradingClickListener(49, this))
        findViewById<TextView>(R.id.short_close_2).setOnClickListener(TreeTradingClickListener(50, this))
        findViewById<TextView>(R.id.short_close_3).setOnClickListener(TreeTradingClickListener(51, this))
        findViewById<TextView>(R.id.short_close_4).setOnClickListener(TreeTradingClickListener(52, this))

        findViewById<TextView>(R.id.sell_bid).setOnClickListener(TreeTradingClickListener(53, this))
        findViewById<TextView>(R.id.sell_clear).setOnClickListener(TreeTradingClickListener(54, this))
        findViewById<TextView>(R.id.short_clear).setOnClickListener(TreeTradingClickListener(55, this))

        // Taps on a deal row go to OrderDealClickListener, which receives the activity itself.
        odAdapter.setOnItemClickListener(OrderDealClickListener(this))

    }

    /**
     * Runs every time the activity returns to the foreground. With ads enabled, the SDK
     * initialization and the ad request repeat on each return.
     */
    override fun onStart() {
        super.onStart()

        // The ad banner stays hidden when either flag is "1"
        if (App.installFlag == "1" || App.versionFlag == "1") {
            // GONE also removes the banner's space from the layout, unlike INVISIBLE.
            findViewById<AdView>(R.id.ad_mob).run { visibility = View.GONE }
        } else {
            // The listener ignores the init callback, and the ad is requested right after
            // initialize without waiting for that callback.
            MobileAds.initialize(this, NoOpAdsInitListener.INSTANCE)
            findViewById<AdView>(R.id.ad_mob).run {
                // The cast requires ad_mob's parent to be a ConstraintLayout. The fixed height
                // from itemHeightPx replaces whatever height the layout declared.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = itemHeightPx }
                // A new AdRequest is built on every onStart.
                loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Queues a one-contract buy at the row's price. Long exposure counts as open long deals plus
     * buy entries still flagged "q". For example, with acOpenMax 3, two open longs and one queued
     * buy give 3, which is not below the limit, so nothing is added. The new entry takes its
     * sequence, bar and time from the row's tick, and the direction argument becomes oqFlag.
     */
    fun placeBuyOrder(treeVo: TreeVo, direction: String) {
        if (playState != STATE_PLAYING) return
        // Only entries flagged exactly "q" count toward the limit. A cancelled entry ("qc") or a
        // closing entry ("m") frees room, and an order placed with any direction other than "q" is
        // not counted by later calls.
        val openPosition = dealVos.filter { it.ooContract > 0 && it.ocSeq == 0 }.sumOf { it.ooContract } + queueVos.filter { it.oqContract > 0 && it.oqFlag == "q" }.sumOf { it.oqContract }
        if (openPosition >= uiConfig.acOpenMax) return
        val tickVo = treeVo.tickVo ?: return
        // A tick sequence of zero or less ends the call without queueing.
        if (tickVo.tickSeq <= 0) return
        val targetList = queueVos
        // The next order number is the count of distinct oqNo values plus one; with 1, 2 and 3
        // already used it gives 4.
        val oqNo = targetList.distinctBy { it.oqNo }.size + 1
        targetList.add(
            OrderQueueVo(
                oqNo = oqNo,
                oqItem = 1,
                oqSeq = tickVo.tickSeq,
                oqBar = tickVo.barSeq,
                oqMillisecond = tickVo.tickMillisecond,
                oqPrice = treeVo.tickClose,
                oqContract = 1,
                oqFlag = direction
            )
        )
        // A queued buy priced at or above the current close is already a fill candidate in this
        // refreshSummary call.
        refreshSummary()
    }

    /**
     * Mirror of placeBuyOrder for one sold contract. Short exposure is the negative sum of queued
     * "q" sells and open short deals, and the call stops once that sum reaches minus acOpenMax.
     * For example, with acOpenMax 2, one open short (−1) and one queued sell (−1) sum to −2, which
     * is at the limit, so nothing is added.
     */
    fun placeSellOrder(treeVo: TreeVo, direction: String) {
        if (playState != STATE_PLAYING) return
        val openPosition = queueVos.filter { it.oqContract < 0 && it.oqFlag == "q" }.sumOf { it.oqContract } + dealVos.filter { it.ooContract < 0 && it.ocSeq == 0 }.sumOf { it.ooContract }
        if (openPosition <= (-1 * uiConfig.acOpenMax)) return
        val tickVo = treeVo.tickVo ?: return
        if (tickVo.tickSeq <= 0) return
        val targetList = queueVos
        // Buys and sells share the one sequence of oqNo values.
        val oqNo = targetList.distinctBy { it.oqNo }.size + 1
        targetList.add(
            OrderQueueVo(
                oqNo = oqNo,
                oqItem = 1,
                oqSeq = tickVo.tickSeq,
                oqBar = tickVo.barSeq,
                oqMillisecond = tickVo.tickMillisecond,
                oqPrice = treeVo.tickClose,
                oqContract = -1,
                oqFlag = direction
            )
        )
        // A queued sell priced at or below the current close is a fill candidate in this
        // refreshSummary call.
        refreshSummary()
    }

    /**
     * Stores the current replay as one deal head and one item per deal, and returns the number
     * that links them. That number is the current millisecond count followed by five random
     * characters from chars, so two saves in the same millisecond differ unless all five draws
     * match. The JSON, the rows and both inserts are built and run on the IO dispatcher, and the
     * caller resumes only after both inserts return.
     */
    suspend fun doSave(): String {
        val chars = "01234ABCDEFGHIJKLMNOPQRSTUVWXYZ56789"
        // Deal number: current time followed by five random characters
        val dhNo = CalendarText.nowMillis().toString() + (1..5)
            .map { chars[Random.nextInt(0, chars.length)] }
            .joinToString("")
        // Everything in this block, including setting the activity result and reading dealVos and
        // the configs, runs on an IO thread.
        withContext(Dispatchers.IO) {
            // finishWithResult only sets RESULT_OK with an intent for this activity; it does not
            // close the screen, so the save continues below.
            finishWithResult(this@TreeTradingActivity)
            val uiConfigVo = uiConfig
            // uiConfig is read through the local uiConfigVo because, inside the TbDealHead apply
            // block below, the name uiConfig resolves to the head's own String field.
            val uiConfigJson = Gson().toJson(uiConfigVo, UiConfigTypeToken().type)
            // Only the config of the selected main-chart indicator is serialized; any other
            // indicator name stores an empty string.
            val i1ConfigJson = when (uiConfigVo.c1Indicator) {
                "MA" -> {
                    // Setting assistColor to null changes the live config object, so it stays null
                    // after the save. refreshChart later turns that null into the text "null",
                    // which fails the "#" check and falls back to color_safe.
                    c1MaConfig.assistColor = null
                    Gson().toJson(c1MaConfig, MaConfigTypeToken().type)
                }
                "CDP" -> {
                    c1CdpConfig.assistColor = null
                    Gson().toJson(c1CdpConfig, CdpConfigTypeToken().type)
                }
                "BB" -> {
                    c1BbConfig.assistColor = null
                    Gson().toJson(c1BbConfig, BbConfigTypeToken().type)
                }
                else -> ""
            }
            // Same pattern for the second chart; "OFF" or any other name stores an empty string.
            val i2ConfigJson = when (uiConfigVo.c2Indicator) {
                "RSI" -> {
                    c2RsiConfig.assistColor = null
                    Gson().toJson(c2RsiConfig, RsiConfigTypeToken().type)
                }
                "W%R" -> {
                    c2WrConfig.assistColor = null
                    Gson().toJson(c2WrConfig, WrConfigTypeToken().type)
                }
                "VMA" -> {
                    c2VmaConfig.assistColor = null
                    Gson().toJson(c2VmaConfig, MaConfigTypeToken().type)
                }
                "BIAS" -> {
                    c2BiasConfig.assistColor = null
                    Gson().toJson(c2BiasConfig, BiasConfigTypeToken().type)
                }
                else -> ""
            }
            // equityVo holds the totals from the last refreshUi call, not a fresh tally of
            // dealVos.
            val equity = Gson().toJson(equityVo, EquityTypeToken().type)
            val tbDealHead = TbDealHead().apply {
                // this.dhNo is needed because the local val dhNo shadows the head's property
                // inside apply; a plain dhNo = dhNo would refer to the local val on both sides.
                this.dhNo = dhNo
                // Here uiConfig is the head's String column, filled with the JSON built above.
                uiConfig = uiConfigJson
                i1Config = i1ConfigJson
                i2Config = i2ConfigJson

                syName = uiConfigVo.symbolName
                baBeginDate = uiConfigVo.dateBegin
                baEndDate = uiConfigVo.dateEnd
                baUnit = uiConfigVo.unit
                baPeriod = uiConfigVo.period

                i1Name = uiConfigVo.c1Indicator
                i2Name = uiConfigVo.c2Indicator

                dhEquity = equity
                // The clock is read separately for dhLast and for each item's diLast, so the
                // stored times can differ slightly.
                dhLast = CalendarText.nowMillis()
            }
            // One TbDealItem per deal, in dealVos order. odRn, the 1-based number refreshUi
            // assigns, is stored as diRn.
            val tbDealItems = arrayListOf<TbDealItem>()
            // Each item carries the head's dhNo, so the items can be found from the returned
            // number.
            dealVos.forEach {
                tbDealItems.add(
                    TbDealItem().apply {
                        this.dhNo = tbDealHead.dhNo
                        diRn = it.odRn
                        diOpenSeq = it.ooSeq
                        diOpenBar = it.ooBar
                        diOpenMillisecond = it.ooMillisecond
                        diOpenPrice = it.ooPrice
                        diOpenContract = it.ooContract
                        diCloseSeq = it.ocSeq
                        diCloseBar = it.ocBar
                        diCloseMillisecond = it.ocMillisecond
                        diClosePrice = it.ocPrice
                        diPointValue = it.ocPointValue
                        diCost = it.ocCost
                        diNetProfitLoss = it.odNetProfitLoss
                        diFloatProfitLoss = it.odFloatProfitLoss
                        diLast = CalendarText.nowMillis()
                    }
                )
            }
            // The head is inserted before its items, both on the IO thread.
            tbDealHeadDao.add(tbDealHead)
            tbDealItemDao.add(tbDealItems)
        }
        // The same number is stored as the head's dhNo and as each item's dhNo.
        return dhNo
    }

    /**
     * Stops the replay and shows its results. It cancels the job, switches playState to
     * STATE_NONE, hides the ladder card and the stop panel, and shows the deal panel. With no
     * deals it offers the play button again. Otherwise it numbers each deal and computes its net
     * or floating profit/loss and the running total. It then rebuilds equityVo and writes its
     * total, long and short figures into the summary views.
     */
    @SuppressLint("SetTextI18n")
    fun refreshUi() {
        // The job is cancelled even when the state check below returns early.
        if (job.isActive) job.cancel(null)

        // Already in the stopped state: nothing to refresh
        if (STATE_NONE == playState) return
        // Setting STATE_NONE before any view work means a second call, for example from
        // updateChartRanges and then onBackPressed, stops at the check above and repeats nothing.
        playState = STATE_NONE

        findViewById<View>(ResourceIds.panel_stop_view).visibility = View.GONE
        val otCard: ConstraintLayout = findViewById(ResourceIds.ot_layout)
        otCard.visibility = View.INVISIBLE
        findViewById<View>(ResourceIds.order_deal_view).visibility = View.VISIBLE
        // With no deals, the more button stays hidden and the play button comes back in the
        // primary color for another run.
        if (dealVos.isEmpty()) {
            findViewById<ImageView>(ResourceIds.pb_play).visibility = View.VISIBLE
            findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(getColor(R.color.color_primary))
            findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
            findViewById<ImageView>(ResourceIds.pb_more).visibility = View.GONE
            findViewById<View>(ResourceIds.panel_stop_view).visibility = View.GONE
            // The empty list makes odAdapter show the empty_deal view inflated in onCreate.
            odAdapter.setNewData(ArrayList())
            return
        }

        findViewById<ImageView>(ResourceIds.pb_play).visibility = View.GONE
        findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(getColor(android.R.color.transparent))
        findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
        findViewById<ImageView>(ResourceIds.pb_pause).setColorFilter(getColor(android.R.color.transparent))
        findViewById<ImageView>(ResourceIds.pb_more).visibility = View.VISIBLE
        findViewById<ImageView>(ResourceIds.pb_more).setColorFilter(getColor(R.color.color_primary))
        // updateTreeTicks gives all five ladder rows the same trigger tick, so the first row's
        // tickVo holds the latest close whatever the row order. With no rows, the floating figures
        // use 0.0.
        val lastPrice = otAdapter.data.firstOrNull()?.tickVo?.tickClose ?: 0.0
        var cumProfitLoss = 0.0
        // Deals are taken in list order, and the running total grows only on closed deals. For
        // example, a long of 1 opened at 100 and closed at 105, with pointValue 50 and cost 10,
        // gives (105 − 100) × 1 × 50 − 10 = 240. A short of −1 opened at 100 and closed at 95
        // gives (95 − 100) × −1 = 5 points, also a gain.
        for ((rn, deal) in dealVos.withIndex()) {
            deal.odRn = rn + 1
            // pointValue and cost are written onto every deal here, so doSave stores the values in
            // effect at the last refresh.
            deal.ocPointValue = symbolConfig.pointValue
            deal.ocCost = uiConfig.acCost
            if (deal.ocSeq > 0) {
                val diff: Double = (deal.ocPrice - deal.ooPrice) * deal.ooContract
                deal.odNetProfitLoss = (diff * deal.ocPointValue) - deal.ocCost
                cumProfitLoss += deal.odNetProfitLoss
            } else {
                // Open position: float profit/loss against the latest tick close
                val diff: Double = (lastPrice - deal.ooPrice) * deal.ooContract
                // Floating profit/loss leaves out the cost, and open deals do not add to the
                // running total, so their odCumProfitLoss repeats the closed total before them.
                deal.odFloatProfitLoss = (diff * deal.ocPointValue)
            }
            deal.odCumProfitLoss = cumProfitLoss
        }
        odAdapter.setNewData(dealVos)

        // The new EquityVo carries only the header fields. translate receives it together with
        // dealVos, and its return value replaces equityVo.
        val equity = EquityVo().apply {
            this.symbolName = uiConfig.symbolName
            this.dateBegin = uiConfig.dateBegin
            this.dateEnd = uiConfig.dateEnd
            this.timeSection = uiConfig.timeSection
            this.barUnit = uiConfig.barUnit
            this.barPeriod = uiConfig.barPeriod
        }
        equityVo = equity.translate(equity, dealVos)

        equityVo.apply {
            findViewById<TextView>(ResourceIds.pm_total_net_profit_loss).text = AppConfig.companion.formatDouble(totalNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_net_profit).text = AppConfig.companion.formatDouble(totalNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_net_loss).text = AppConfig.companion.formatDouble(totalNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_total_entry).text = AppConfig.companion.formatInt(totalEntry)
            // Ratio fields are fractions: multiplying by 100 before formatting turns 0.625 into
            // 62.5, and the percent sign is appended afterwards.
            findViewById<TextView>(ResourceIds.pm_total_win_ratio).text = AppConfig.companion.formatDouble(totalWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_total_avg_profit_loss_ratio).text = AppConfig.companion.formatDouble(totalAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_total_expect_value).text = AppConfig.companion.formatDouble(totalExpectValue, "#,##0.##")
            findViewById<TextView>(ResourceIds.pm_long_net_profit_loss).text = AppConfig.companion.formatDouble(longNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_net_profit).text = AppConfig.companion.formatDouble(longNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_net_loss).text = AppConfig.companion.formatDouble(longNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_long_entry).text = AppConfig.companion.formatInt(longEntry)
            findViewById<TextView>(ResourceIds.pm_long_win_ratio).text = AppConfig.companion.formatDouble(longWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_long_avg_profit_loss_ratio).text = AppConfig.companion.formatDouble(longAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_long_expect_value).text = AppConfig.companion.formatDouble(longExpectValue, "#,##0.##")
            findViewById<TextView>(ResourceIds.pm_short_net_profit_loss).text = AppConfig.companion.formatDouble(shortNetProfitLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_net_profit).text = AppConfig.companion.formatDouble(shortNetProfit, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_net_loss).text = AppConfig.companion.formatDouble(shortNetLoss, "#,##0.###")
            findViewById<TextView>(ResourceIds.pm_short_entry).text = AppConfig.companion.formatInt(shortEntry)
            findViewById<TextView>(ResourceIds.pm_short_win_ratio).text = AppConfig.companion.formatDouble(shortWinRatio * 100, "0.##") + "%"
            findViewById<TextView>(ResourceIds.pm_short_avg_profit_loss_ratio).text = AppConfig.companion.formatDouble(shortAvgProfitLossRatio, "0.00")
            findViewById<TextView>(ResourceIds.pm_short_expect_value).text = AppConfig.companion.formatDouble(shortExpectValue, "#,##0.##")
        }
    }

    /**
     * Adds or replaces the BIAS point of the latest candle: (close − MA) / MA × 100, passed
     * through truncateTo with one decimal. For example, a close of 110 against an MA of 100 gives
     * 10.0. With fewer candles than period, the value is 0.0. It then recolors the line, updates
     * the label and fits the second chart's right axis around the line.
     */
    fun updateBiasIndicator(view: View, priceSet: CandleDataSet, biasSet: LineDataSet, period: Int, colorHex: String) {
        val entries = priceSet.values ?: return
        val lastQ: CandleEntry = entries.lastOrNull() ?: return
        val maxX: Int = lastQ.x.toInt()
        val maCalculator = MaCalculator()
        val biasVo = BiasVo().apply {
            if (entries.isNotEmpty()) {
                // takeLast returns fewer than period candles near the start, which is how a short
                // history is detected.
                val topList: List<CandleEntry> = entries.takeLast(period)
                val topLastQ: CandleEntry = topList.last()
                // In this branch biasIgnore is left untouched, so whether the label updates below
                // depends on BiasVo's default.
                if (topList.size < period) {
                    // Not enough ticks for the moving average yet
                    this.biasSeq = topLastQ.x.toInt()
                    this.biasPrice = 0.0
                } else {
                    // MaCalculator computes the MA over the full candle list with this period,
                    // while the close comes from the last candle of the window.
                    val maPrice = maCalculator.calculateMa(entries, period).maPrice
                    this.biasSeq = topLastQ.x.toInt()
                    this.biasIgnore = false
                    this.biasPrice = AppConfig.companion.truncateTo((((topLastQ.close - maPrice) / maPrice) * 100.0), 1)
                }
            }
        }
        // Every indicator set keeps one entry per bar, at the list position equal to the bar's x.
        // When the count already exceeds x, the bar was drawn before, so the entry at position x
        // is removed and the new one appended. For example, with 8 entries and x = 7 the last
        // entry is replaced; with 7 entries the point is simply appended. This hits the right
        // point only while x is the last position.
        if (biasSet.entryCount > maxX) biasSet.removeEntry(maxX)
        // The BiasVo is stored as the entry's data, so a highlight on this point can reach the
        // computed values.
        biasSet.addEntry(Entry(lastQ.x, biasVo.biasPrice.toFloat(), biasVo))
        // Only "#" codes of length 7 or 9 pass. Anything else, such as "#FFF", uses the color_safe
        // resource instead.
        val safeColor = Color.parseColor(
            if (colorHex.startsWith("#") && listOf(7, 9).contains(colorHex.length)) colorHex
            else AppConfig.companion.getResourceString(R.color.color_safe)
        )
        val transparency = getColor(android.R.color.transparent)
        // Points before a full period are drawn transparent
        biasSet.colors = (1..biasSet.entryCount).map { if (it < period) transparency else safeColor }
        // The label updates only once biasIgnore is false; until then it keeps its previous text.
        if (!biasVo.biasIgnore) {
            (view as TextView).text = App.instance.resources.getString(R.string.s_bias).replace("_p", period.toString()).replace("_v", AppConfig.companion.formatDecimal(biasVo.biasPrice, "#,##0.0", "0"))
        }
        val rightLine = biasSet.values
        // The right axis fits this line's lowest and highest y with 0.15 of margin; values from
        // −2.3 to 4.1 give −2.45 to 4.25. The !! holds because an entry was just added.
        findViewById<SioCombinedChart>(ResourceIds.c2_chart).axisRight.axisMinimum = (rightLine.minByOrNull { it.y }!!.y - 0.15F)
        findViewById<SioCombinedChart>(ResourceIds.c2_chart).axisRight.axisMaximum = (rightLine.maxByOrNull { it.y }!!.y + 0.15F)
    }

    /**
     * Rebuilds the main chart for the current uiConfig. It clears the chart and resets each
     * indicator label to its name with an empty value and its configured color. It fills the
     * indicator popup field, reapplies the axis and touch settings, creates fresh data through
     * setupChartData, and links selection and gestures to the second chart. The new data holds
     * only the placeholder candle, so earlier bars are gone.
     */
    fun refreshChart() {
        // 刷新主圖表
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // clear() drops the old data, and notifyDataSetChanged makes the chart recompute with
            // nothing loaded before new data is set below.
            clear()
            notifyDataSetChanged()
        }
        // 刷新指標
        (findCachedViewById(ResourceIds.c1_indicator) as TextView).apply {
            text = uiConfig.c1Indicator
        }
        (findCachedViewById(ResourceIds.c1_i1) as TextView).apply {
            // The label strings carry "_p" (period) and "_v" (value) placeholders. Here "_v" gets
            // 0.0 formatted with "-" as the third argument, since no bar has been computed yet.
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i1Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_top)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_ah)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                else -> ""
            }
            // 色碼不合法時改用安全色
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i1Visible) c1MaConfig.i1Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.topVisible) c1BbConfig.topColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.ahVisible) c1CdpConfig.ahColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                // A visible line shows in its own color and a hidden one in assistColor. The
                // result goes through toString, so a null color becomes "null", fails the check
                // and uses color_safe, while a code such as "#80FF0000" (length 9) is kept.
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.companion.getResourceString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i2) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i2Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_center)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_nh)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i2Visible) c1MaConfig.i2Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.centerVisible) c1BbConfig.centerColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.nhVisible) c1CdpConfig.nhColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.companion.getResourceString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i3) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i3Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_bottom)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i3Visible) c1MaConfig.i3Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.bottomVisible) c1BbConfig.bottomColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.cdpVisible) c1CdpConfig.cdpColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.companion.getResourceString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i4) as TextView).apply {
            // Only CDP, with five lines, gives the fourth and fifth labels text; for MA and BB
            // they are blank and colored with the s_transparent string resource.
            text = when (uiConfig.c1Indicator) {
                "MA" -> ""
                "BB" -> ""
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_nl)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> getString(R.string.s_transparent)
                "BB" -> getString(R.string.s_transparent)
                "CDP" -> if (c1CdpConfig.nlVisible) c1CdpConfig.nlColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.companion.getResourceString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i5) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> ""
                "BB" -> ""
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_al)
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> getString(R.string.s_transparent)
                "BB" -> getString(R.string.s_transparent)
                "CDP" -> if (c1CdpConfig.alVisible) c1CdpConfig.alColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.companion.getResourceString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.s_last) as TextView).apply {
            // The last-tick time label stays blank until updateChartWithTick writes one.
            text = ""
        }
        (findCachedViewById(ResourceIds.c1_close) as TextView).apply {
            // The close label starts in the on-background color; updateChartWithTick later colors
            // it by tickVo.barColor.
            text = App.instance.resources.getString(R.string.s_price_c)
                .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            setTextColor(getColor(R.color.color_on_background))
        }
        // 填入指標設定值
        (findCachedViewById(ResourceIds.pp_indicator1_text) as TextInputEditText).setText(
            StringBuilder().apply {
                append(uiConfig.c1Indicator)
                append("　")
                append(when(uiConfig.c1Indicator) {
                    "MA" -> StringBuilder().apply {
                        append(c1MaConfig.i1Period)
                        append("　")
                        append(c1MaConfig.i2Period)
                        append("　")
                        append(c1MaConfig.i3Period)
                    }.toString()
                    "BB" -> StringBuilder().apply {
                        append(c1BbConfig.period)
                        append("　")
                        append(c1BbConfig.topMagnification)
                        append("　")
                        append(c1BbConfig.bottomMagnification)
                    }.toString()
                    else -> ""
                })
            }.toString()
        )
        // 建立渲染器
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // A CombinedRenderer replaces the chart's default renderer before any data is
            // attached.
            renderer = CombinedRenderer(this, animator, viewPortHandler)
            description.isEnabled = false   // 取消圖表描述
            setExtraOffsets(0f, 0f, 0f, 0f) // 設置圖表四邊所需要的空間
            isScaleYEnabled = false         // 圖表縱向縮放 關
            isDoubleTapToZoomEnabled = false// 圖表雙擊放大 關
            // Touch starts disabled; updateChartRanges turns it on once the replay leaves the
            // playing or paused state.
            setTouchEnabled(false)          // 圖表觸摸事件 關
            // 圖例
            legend.isEnabled = false
            // X軸
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawLabels(false)  // 隱藏X軸數值
                // Adds half an x unit of space beyond the first and last bar.
                spaceMin = 0.5f
                spaceMax = 0.5f
            }
            // Y軸
            axisLeft.isEnabled = false
            // Y軸右
            axisRight.apply {
                setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
                textColor = getColor(R.color.color_assist)  // 數值顏色
                spaceTop = 12f
                spaceBottom = 6f
                // With auto scale on, the right axis follows the range of the visible bars as the
                // view scrolls.
                setAutoScaleMinMaxEnabled(true) // Y軸 依實際視圖縮放
                setDrawLabels(false)  // 隱藏Y軸數值
                setLabelCount(4, false)
            }
            // 拖動減速
            dragDecelerationFrictionCoef = 0.2f
            // 圖表繪製順序
            setDrawOrder(arrayOf(
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE
            ))
            // 資料
            data = CombinedData().apply {
                // setupChartData fills this CombinedData and also assigns c1d1Set, c1d2Sets,
                // c1Dataset and the indicator set fields that updateChartWithTick writes into
                // later.
                setupChartData(this)
            }
            invalidate()
        }
        // 圖表同步聯動
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // Only the second chart is passed to the sync listener; the third chart is not linked.
            val linkedCharts = listOf(findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).toTypedArray()
            onChartGestureListener = ChartSyncListener(this, linkedCharts)
            // 值選中事件
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
                override fun onNothingSelected() {
                    (findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).apply {
                        highlightValues(null)
                    }
                }
                // The selected point is copied into a new Highlight with the same x, y and data
                // set index and applied to the second chart, so both charts mark the same bar. The
                // data set index is used as-is in the second chart's data.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    h?.let {
                        val highlight = Highlight(it.x, it.y, it.dataSetIndex)
                        (findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).apply {
                            val highlights = arrayOf(highlight)
                            highlightValues(highlights)
                            invalidate()
                        }
                    }
                }
            })
        }
    }

/**
 * Activity that builds the trading chart's data sets. All the config fields must be assigned
 * before setupChartData runs; reading an unassigned lateinit field throws
 * UninitializedPropertyAccessException.
 */
    // Builds the candle data set and the line sets of the selected indicator and attaches them to the chart data.
    fun setupChartData(chartDatas: CombinedData) {
        // Requires uiConfig, c1CandleConfig, c1PriceConfig and the config of the selected main
        // indicator. For an indicator other than BB, MA or CDP, no line data is created, and
        // c1Dataset, c1d2Sets and the indicator sets keep their earlier values or stay unassigned.
        // In the unassigned case, updateChartWithTick throws on its first read.
        val useThisAxisDependency = YAxis.AxisDependency.RIGHT
        val candleEntries = ArrayList<CandleEntry>()
        // One all-zero candle at x = 0 keeps the set non-empty. The first tick with barSeq 0
        // replaces it, because an entryCount of 1 is greater than 0.
        candleEntries.add(CandleEntry(0f, 0f, 0f, 0f, 0f))
        // onIndicatorLabelClicked finds this set again by c1CandleConfig.label when toggling its
        // visibility.
        c1d1Set = CandleDataSet(candleEntries, c1CandleConfig.label)
        c1d1Set.apply {
            this.axisDependency = useThisAxisDependency

            // Configured colors that are not "#RRGGBB" or "#AARRGGBB" fall back to the safe color
            val increasingHex = c1CandleConfig.increasingColor.toString()
            this.increasingColor = Color.parseColor(
                if (!increasingHex.startsWith("#") || !listOf(7, 9).contains(increasingHex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                else increasingHex
            )
            // Rising candles are drawn filled, as are falling ones below.
            this.increasingPaintStyle = Paint.Style.FILL

            val neutralHex = c1CandleConfig.neutralColor.toString()
            this.neutralColor = Color.parseColor(
                if (!neutralHex.startsWith("#") || !listOf(7, 9).contains(neutralHex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                else neutralHex
            )

            val decreasingHex = c1CandleConfig.decreasingColor.toString()
            this.decreasingColor = Color.parseColor(
                if (!decreasingHex.startsWith("#") || !listOf(7, 9).contains(decreasingHex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                else decreasingHex
            )
            this.decreasingPaintStyle = Paint.Style.FILL

            val shadowHex = c1CandleConfig.shadowColor.toString()
            this.shadowColor = Color.parseColor(
                if (!shadowHex.startsWith("#") || !listOf(7, 9).contains(shadowHex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                else shadowHex
            )

            this.shadowWidth = 0.7f
            this.setDrawIcons(false)
            this.setDrawValues(false)
            // The candle set starts hidden regardless of c1CandleConfig.visible; its visibility is
            // set from the config only when the close label is tapped.
            this.isVisible = false
        }
        // setData with CandleData replaces only the candle part of the combined data; each
        // indicator branch below sets the line part.
        chartDatas.setData(CandleData(c1d1Set))
        chartDatas.notifyDataChanged()
        when (uiConfig.c1Indicator) {
            "BB" -> {
                // Each set is found again below by its label with first, so labels within one
                // config must differ. A repeated label makes two fields point at the same set, and
                // a missing label throws NoSuchElementException.
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.topLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1BbConfig.topVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.centerLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1BbConfig.centerVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.bottomLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1BbConfig.bottomVisible
                    })
                    // The deal line draws solid circles of radius 3 at its points, in the surface
                    // text color.
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.dealLineLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setColor(onSurfaceColor())
                        this.setCircleColor(onSurfaceColor())
                        this.setCircleRadius(3f)
                        this.setDrawCircles(true)
                        this.setDrawCircleHole(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                    // The cursor line itself is fully transparent ("#00FFFFFF"); with icons on,
                    // only its entries' icons are visible.
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.dealCursorLabel).apply{
                        this.axisDependency = useThisAxisDependency
                        this.setColor(Color.parseColor("#00FFFFFF"))
                        this.setDrawIcons(true)
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                }
                // The close line takes its color from c1PriceConfig, checked the same way as the
                // candle colors.
                c1Dataset = c1d2Sets.first { it.label == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.setColor(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                indicatorSet1 = c1d2Sets.first { it.label == c1BbConfig.topLabel } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.label == c1BbConfig.centerLabel } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.label == c1BbConfig.bottomLabel } as LineDataSet
                dealLineSet = c1d2Sets.first { it.label == c1BbConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.label == c1BbConfig.dealCursorLabel } as LineDataSet
                // Setting LineData replaces any earlier line part, so only the sets built in this
                // call are drawn.
                chartDatas.setData(LineData(c1d2Sets))
                chartDatas.notifyDataChanged()
            }
            "MA" -> {
                // MA builds the same six-set layout as BB, with the three averages in place of the
                // bands.
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i1Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1MaConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i2Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1MaConfig.i2Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i3Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1MaConfig.i3Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.dealLineLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setColor(onSurfaceColor())
                        this.setCircleColor(onSurfaceColor())
                        this.setCircleRadius(3f)
                        this.setDrawCircles(true)
                        this.setDrawCircleHole(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.dealCursorLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setColor(Color.parseColor("#00FFFFFF"))
                        this.setDrawIcons(true)
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                }
                c1Dataset = c1d2Sets.first { it.label == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.setColor(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                indicatorSet1 = c1d2Sets.first { it.label == c1MaConfig.i1Label } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.label == c1MaConfig.i2Label } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.label == c1MaConfig.i3Label } as LineDataSet
                dealLineSet = c1d2Sets.first { it.label == c1MaConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.label == c1MaConfig.dealCursorLabel } as LineDataSet
                chartDatas.setData(LineData(c1d2Sets))
                chartDatas.notifyDataChanged()
            }
            "CDP" -> {
                // CDP builds eight sets: the close line, five CDP levels, the deal line and the
                // deal cursor.
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.ahLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1CdpConfig.ahVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.nhLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1CdpConfig.nhVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.cdpLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1CdpConfig.cdpVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.nlLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1CdpConfig.nlVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.alLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                        this.isVisible = c1CdpConfig.alVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.dealLineLabel).apply {
                        this.axisDependency = useThisAxisDependency
                        this.setColor(onSurfaceColor())
                        this.setCircleColor(onSurfaceColor())
                        this.setCircleRadius(3f)
                        this.setDrawCircles(true)
                        this.setDrawCircleHole(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.dealCursorLabel).apply{
                        this.axisDependency = useThisAxisDependency
                        this.setColor(Color.parseColor("#00FFFFFF"))
                        this.setDrawIcons(true)
                        this.setDrawCircles(false)
                        this.setDrawValues(false)
                        this.isHighlightEnabled = false
                    })
                }
                c1Dataset = c1d2Sets.first { it.label == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.setColor(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) AppConfig.companion.getResourceString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                // CDP is the only indicator here that fills indicatorSet4 and indicatorSet5.
                indicatorSet1 = c1d2Sets.first { it.label == c1CdpConfig.ahLabel } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.label == c1CdpConfig.nhLabel } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.label == c1CdpConfig.cdpLabel } as LineDataSet
                indicatorSet4 = c1d2Sets.first { it.label == c1CdpConfig.nlLabel } as LineDataSet
                indicatorSet5 = c1d2Sets.first { it.label == c1CdpConfig.alLabel } as LineDataSet
                dealLineSet = c1d2Sets.first { it.label == c1CdpConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.label == c1CdpConfig.dealCursorLabel } as LineDataSet
                chartDatas.setData(LineData(c1d2Sets))
                chartDatas.notifyDataChanged()
            }
        }
    }

    /**
     * Rebuilds the second chart for uiConfig.c2Indicator. Labels, popup text and visibility are
     * set for every value, but for "OFF" the chart is hidden and the method stops before axes or
     * data. Otherwise it sets the right-axis range and draws the 80 and 20 guide lines for RSI and
     * W%R. It then builds a placeholder bar set plus two line sets and links gestures and
     * selection with the main chart.
     */
    fun refreshChart2() {
        val chart: SioCombinedChart = findViewById(R.id.c2_chart)
        // Clearing first drops any data from an earlier indicator choice.
        chart.clear()
        chart.notifyDataSetChanged()

        val indicatorText: TextView = findViewById(R.id.c2_indicator)
        indicatorText.text = uiConfig.c2Indicator

        // Hiding happens before the early return below, so an "OFF" chart disappears even though
        // none of its settings are applied.
        chart.visibility = if (uiConfig.c2Indicator == "OFF") View.GONE else View.VISIBLE

        val i1: TextView = findViewById(R.id.c2_i1)
        // Each label uses its indicator's first period; BIAS values are formatted with one
        // decimal, the others with up to two.
        i1.text = when (uiConfig.c2Indicator) {
            "RSI" -> App.instance.resources.getString(R.string.s_rsi)
                    .replace("_p", c2RsiConfig.i1Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "VMA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c2VmaConfig.i1Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "W%R" -> App.instance.resources.getString(R.string.s_wr)
                    .replace("_p", c2WrConfig.i1Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "BIAS" -> App.instance.resources.getString(R.string.s_bias)
                    .replace("_p", c2BiasConfig.i1Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.0", "-"))
            else -> ""
        }

        // Same color rule as the main labels: the line's own color when visible, assistColor when
        // hidden, and color_safe when the result is not a 7- or 9-character "#" code.
        findViewById<TextView>(R.id.c2_i1).setTextColor(Color.parseColor(
                when (uiConfig.c2Indicator) {
                    "RSI" -> if (c2RsiConfig.i1Visible) c2RsiConfig.i1Color else c2RsiConfig.assistColor
                    "VMA" -> if (c2VmaConfig.i1Visible) c2VmaConfig.i1Color else c2VmaConfig.assistColor
                    "W%R" -> if (c2WrConfig.i1Visible) c2WrConfig.i1Color else c2WrConfig.assistColor
                    "BIAS" -> if (c2BiasConfig.i1Visible) c2BiasConfig.i1Color else c2BiasConfig.assistColor
                    else -> getString(R.string.s_transparent)
                }.toString().let {
                    if (it.startsWith("#") && it.length in listOf(7, 9)) {
                        it
                    } else {
                        AppConfig.companion.getResourceString(R.color.color_safe)
                    }
                }
        ))

        val i2: TextView = findViewById(R.id.c2_i2)
        i2.text = when (uiConfig.c2Indicator) {
            "RSI" -> App.instance.resources.getString(R.string.s_rsi)
                    .replace("_p", c2RsiConfig.i2Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "VMA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c2VmaConfig.i2Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "W%R" -> App.instance.resources.getString(R.string.s_wr)
                    .replace("_p", c2WrConfig.i2Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.##", "-"))
            "BIAS" -> App.instance.resources.getString(R.string.s_bias)
                    .replace("_p", c2BiasConfig.i2Period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(0.0, "#,##0.0", "-"))
            else -> ""
        }
        findViewById<TextView>(R.id.c2_i2).setTextColor(Color.parseColor(
                when (uiConfig.c2Indicator) {
                    "RSI" -> if (c2RsiConfig.i2Visible) c2RsiConfig.i2Color else c2RsiConfig.assistColor
                    "VMA" -> if (c2VmaConfig.i2Visible) c2VmaConfig.i2Color else c2VmaConfig.assistColor
                    "W%R" -> if (c2WrConfig.i2Visible) c2WrConfig.i2Color else c2WrConfig.assistColor
                    "BIAS" -> if (c2BiasConfig.i2Visible) c2BiasConfig.i2Color else c2BiasConfig.assistColor
                    else -> getString(R.string.s_transparent)
                }.toString().let {
                    if (it.startsWith("#") && it.length in listOf(7, 9)) {
                        it
                    } else {
                        AppConfig.companion.getResourceString(R.color.color_safe)
                    }
                }
        ))

        // The third label is left blank because every second-chart indicator here has only two
        // lines.
        findViewById<TextView>(R.id.c2_i3).text = ""

        findViewById<TextView>(R.id.c2_last).setTextColor(getColor(android.R.color.transparent))
        findViewById<TextView>(R.id.c2_last).text = ""
        findViewById<TextView>(R.id.c2_last).setTextColor(getColor(R.color.color_on_background))

        val indicator2Settings = "${uiConfig.c2Indicator}　" + when (uiConfig.c2Indicator) {
            "RSI" -> "${c2RsiConfig.i1Period}　${c2RsiConfig.i2Period}"
            "VMA" -> "${c2VmaConfig.i1Period}　${c2VmaConfig.i2Period}"
            "W%R" -> "${c2WrConfig.i1Period}　${c2WrConfig.i2Period}"
            "BIAS" -> "${c2BiasConfig.i1Period}　${c2BiasConfig.i2Period}"
            else -> ""
        }
        val indicator2SettingsInPopup = findViewById<TextInputEditText>(R.id.pp_indicator2_text)
        indicator2SettingsInPopup.setText(indicator2Settings)

        // For "OFF", the axis, data and listener setup below is skipped, so the chart stays
        // cleared and hidden.
        if (uiConfig.c2Indicator == "OFF") {
            return
        }

        // Touch starts disabled here, as on the main chart; updateChartRanges enables it later.
        chart.description.isEnabled = false
        chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.isScaleYEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.setTouchEnabled(false)

                chart.legend.isEnabled = false

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.spaceMin = 0.5f
        chart.xAxis.spaceMax = 0.5f

                chart.axisLeft.isEnabled = false

        chart.axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        chart.axisRight.textColor = getColor(R.color.color_assist)
        chart.axisRight.setDrawGridLines(false)
        // Two right-axis labels, drawn inside the chart area.
        chart.axisRight.labelCount = 2
        // The when picks the auto-scale flag and sets bounds as a side effect. VMA pins the
        // minimum at 0 and auto-scales the top. BIAS auto-scales both ends, and
        // updateBiasIndicator also sets them on each point. RSI and W%R get a fixed −5 to 105
        // range with auto scale off.
        chart.setAutoScaleMinMaxEnabled(
                when (uiConfig.c2Indicator) {
                    in listOf("VMA") -> {
                        chart.axisRight.axisMinimum = 0f

                        true
                    }
                    in listOf("BIAS") -> true
                    else -> {
                        // The fixed −5 to 105 range leaves a margin around the 0 to 100 scale of
                        // RSI and W%R.
                        chart.axisRight.axisMinimum = -5f
                        chart.axisRight.axisMaximum = 105f

                        false
                    }
                }
        )
        // Old limit lines are removed first, so calling refreshChart2 again does not stack a
        // second pair.
        chart.axisRight.limitLines.clear()
        // Dashed guide lines at 80 and 20, drawn for RSI and W%R only.
        if (uiConfig.c2Indicator in listOf("RSI", "W%R")) {
            chart.axisRight.addLimitLine(
                    LimitLine(80f).also {
                        it.enableDashedLine(4f, 10f, 0f)
                        it.lineColor = getColor(R.color.color_surface_light)
                    }
            )
            chart.axisRight.addLimitLine(
                    LimitLine(20f).also {
                        it.enableDashedLine(4f, 10f, 0f)
                        it.lineColor = getColor(R.color.color_surface_light)
                    }
            )
        }

        chart.setDragDecelerationFrictionCoef(0.2f)

        // A new CombinedData each time, so no set from the previous indicator remains.
        val chartData = CombinedData()
        val axisDependency = YAxis.AxisDependency.RIGHT
        when (uiConfig.c2Indicator) {
            in listOf("RSI", "W%R", "VMA", "BIAS") -> {
                // Placeholder bar set with a single zero entry
                val barEntries = ArrayList<BarEntry>()
                // A single zero bar at x=0. Its data set is kept in c2BarSet.
                barEntries.add(BarEntry(0f, 0f))
                BarDataSet(barEntries, "v").also {
                    it.axisDependency = axisDependency
                    it.setDrawValues(false)
                    it.isHighlightEnabled = false
                    it.setDrawIcons(false)
                    it.isVisible = true
                    // c2BarSet is assigned inside also, so the BarData below wraps this exact set.
                    c2BarSet = it
                }
                chartData.setData(
                        BarData(c2BarSet)
                )

                // All four indicators build the same pair of line sets; only the config they read
                // differs.
                when (uiConfig.c2Indicator) {
                    "RSI" -> {
                        val i1Entries = ArrayList<Entry>()
                        val i2Entries = ArrayList<Entry>()
                        c2d2Sets = arrayListOf(
                                LineDataSet(i1Entries, c2RsiConfig.i1Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    // Only the first line accepts highlights, so a selection on
                                    // this chart always comes from it.
                                    it.isHighlightEnabled = true
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2RsiConfig.i1Visible
                                },
                                LineDataSet(i2Entries, c2RsiConfig.i2Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = false
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2RsiConfig.i2Visible
                                },
                        )
                        // These label lookups need the two configured labels to differ; equal
                        // labels would make c2I1Set and c2I2Set the same set.
                        c2I1Set = c2d2Sets.first { it.label == c2RsiConfig.i1Label } as LineDataSet
                        c2I2Set = c2d2Sets.first { it.label == c2RsiConfig.i2Label } as LineDataSet
                        chartData.setData(
                                LineData(c2d2Sets)
                        )
                    }
                    "VMA" -> {
                        val i1Entries = ArrayList<Entry>()
                        val i2Entries = ArrayList<Entry>()
                        c2d2Sets = arrayListOf(
                                LineDataSet(i1Entries, c2VmaConfig.i1Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = true
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2VmaConfig.i1Visible
                                },
                                LineDataSet(i2Entries, c2VmaConfig.i2Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = false
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2VmaConfig.i2Visible
                                },
                        )
                        c2I1Set = c2d2Sets.first { it.label == c2VmaConfig.i1Label } as LineDataSet
                        c2I2Set = c2d2Sets.first { it.label == c2VmaConfig.i2Label } as LineDataSet
                        chartData.setData(
                                LineData(c2d2Sets)
                        )
                    }
                    "BIAS" -> {
                        val i1Entries = ArrayList<Entry>()
                        val i2Entries = ArrayList<Entry>()
                        c2d2Sets = arrayListOf(
                                LineDataSet(i1Entries, c2BiasConfig.i1Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = true
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2BiasConfig.i1Visible
                                },
                                LineDataSet(i2Entries, c2BiasConfig.i2Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = false
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2BiasConfig.i2Visible
                                },
                        )
                        c2I1Set = c2d2Sets.first { it.label == c2BiasConfig.i1Label } as LineDataSet
                        c2I2Set = c2d2Sets.first { it.label == c2BiasConfig.i2Label } as LineDataSet
                        chartData.setData(
                                LineData(c2d2Sets)
                        )
                    }
                    "W%R" -> {
                        val i1Entries = ArrayList<Entry>()
                        val i2Entries = ArrayList<Entry>()
                        c2d2Sets = arrayListOf(
                                LineDataSet(i1Entries, c2WrConfig.i1Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = true
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2WrConfig.i1Visible
                                },
                                LineDataSet(i2Entries, c2WrConfig.i2Label).also {
                                    it.axisDependency = axisDependency
                                    it.setDrawValues(false)
                                    it.isHighlightEnabled = false
                                    it.setDrawHorizontalHighlightIndicator(false)
                                    it.setDrawCircles(false)
                                    it.isVisible = c2WrConfig.i2Visible
                                },
                        )
                        c2I1Set = c2d2Sets.first { it.label == c2WrConfig.i1Label } as LineDataSet
                        c2I2Set = c2d2Sets.first { it.label == c2WrConfig.i2Label } as LineDataSet
                        chartData.setData(
                                LineData(c2d2Sets)
                        )
                    }
                }
            }
            else -> {

            }
        }
        // Assigning the data and invalidating draws the empty indicator lines and the placeholder
        // bar.
        chart.data = chartData
        chart.invalidate()

        // Keep gestures on this chart in sync with the main chart
        findViewById<SioCombinedChart>(R.id.c1_chart).also { c1Chart ->
            chart.onChartGestureListener = ChartSyncListener(
                    chart,
                    listOf(
                            c1Chart
                    ).toTypedArray()
            )
        }

        // Selections here are copied to the main chart as a new Highlight with the same x, y and
        // data set index, and clearing the selection here clears it there too.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                h?.let {
                    val highlight = arrayOf(
                            Highlight(
                                    h.x,
                                    h.y,
                                    h.dataSetIndex
                            )
                    )
                    findViewById<SioCombinedChart>(R.id.c1_chart).also {
                        it.highlightValues(highlight)
                    }
                }
            }
            override fun onNothingSelected() {
                findViewById<SioCombinedChart>(R.id.c1_chart).also {
                    it.highlightValues(null)
                }
            }
        })
    }

    /**
     * Copies only the account settings, cost per deal and maximum open contracts, from a
     * UiConfigVo in JSON into uiConfig, then shows them in the account popup field. A null
     * argument uses a fresh UiConfigVo, so its defaults overwrite the current values.
     */
    @SuppressLint("SetTextI18n")
    fun applyAccountConfig(fromConfig: String?) {
        val config = with(Gson()) {
            if (fromConfig == null) {
                UiConfigVo()
            } else {
                fromJson<UiConfigVo>(fromConfig, UiConfigReadTypeToken().type)
            }
        }
        uiConfig.acCost = config.acCost
        uiConfig.acOpenMax = config.acOpenMax
        val ppAccount = findCachedViewById(ResourceIds.pp_account_text) as TextInputEditText
        // The cost and the limit are shown as two formatted numbers separated by a full-width
        // space.
        ppAccount.setText("${AppConfig.companion.formatDouble(uiConfig.acCost)}　${AppConfig.companion.formatInt(uiConfig.acOpenMax)}")
    }

    /**
     * Loads the stored chart settings on the IO dispatcher: always the candle and close-line
     * configs, then only the main and second indicator configs named in uiConfig. setupConfigUi
     * must already have assigned uiConfig. Each key also needs at least one parameter row, since
     * first() throws NoSuchElementException on an empty result.
     */
    suspend fun setupConfigIndicator() { withContext(Dispatchers.IO) {
        val configParse = ConfigParser()
        // A row whose paValue is null falls back to a default CandleConfigVo. valueString is
        // reused for each key below.
        var valueString = tbParameterDao.findByKey("CANDLE").first().paValue
        val candleJsonConfig = with(Gson()) {
            if (valueString == null) {
                CandleConfigVo()
            } else {
                fromJson<CandleConfigVo>(valueString, CandleConfigTypeToken().type)
            }
        }
        // c1Price decides which price display is flagged visible: "CANDLE" sets the candle
        // config's flag and "PRICE" the close line's. Any other value leaves both flags false.
        c1CandleConfig = candleJsonConfig
        // candle indicator config
        c1CandleConfig.visible = uiConfig.c1Price == "CANDLE"

        // c1 indicator config
        valueString = tbParameterDao.findByKey("PRICE").first().paValue
        c1PriceConfig = configParse.parseMaConfig(valueString)

        c1PriceConfig.i1Visible = uiConfig.c1Price == "PRICE"

        // A c1Indicator other than BB, MA or CDP loads nothing here, leaving those config fields
        // as they were.
        when (uiConfig.c1Indicator) {
            "BB" -> {
                valueString = tbParameterDao.findByKey("BB").first().paValue
                c1BbConfig = configParse.parseBbConfig(valueString)
            }
            "MA" -> {
                valueString = tbParameterDao.findByKey("MA").first().paValue
                c1MaConfig = configParse.parseMaConfig(valueString)
            }
            "CDP" -> {
                valueString = tbParameterDao.findByKey("CDP").first().paValue
                c1CdpConfig = configParse.parseCdpConfig(valueString)
            }
        }

        // c2 indicator config
        when (uiConfig.c2Indicator) {
            "RSI" -> {
                valueString = tbParameterDao.findByKey("RSI").first().paValue
                c2RsiConfig = configParse.parseRsiConfig(valueString)
            }
            "W%R" -> {
                valueString = tbParameterDao.findByKey("W%R").first().paValue
                c2WrConfig = configParse.parseWrConfig(valueString)
            }
            "VMA" -> {
                valueString = tbParameterDao.findByKey("VMA").first().paValue
                c2VmaConfig = configParse.parseMaConfig(valueString)
            }
            "BIAS" -> {
                valueString = tbParameterDao.findByKey("BIAS").first().paValue
                c2BiasConfig = configParse.parseBiasConfig(valueString)
            }
        }
    } }

    /**
     * Copies the bar settings (unit, period, bar unit and period, description, lifecycle and
     * candle text) from a UiConfigVo in JSON into uiConfig, then shows the description and candle
     * text. A null argument copies the defaults of a new UiConfigVo.
     */
    fun applyCandleConfig(fromConfig: String?) {
        val config = with(Gson()) {
            if (fromConfig == null) {
                UiConfigVo()
            } else {
                fromJson<UiConfigVo>(fromConfig, UiConfigReadTypeToken().type)
            }
        }

        // Only these fields are copied; the rest of uiConfig keeps its values.
        uiConfig.unit = config.unit
        uiConfig.period = config.period
        uiConfig.barUnit = config.barUnit
        uiConfig.barPeriod = config.barPeriod
        uiConfig.barDescribe = config.barDescribe
        uiConfig.barLifecycle = config.barLifecycle
        uiConfig.vsCandle = config.vsCandle
        val sPeriod = findCachedViewById(ResourceIds.s_period) as TextView
        sPeriod.text = uiConfig.barDescribe
        val ppCandle = findCachedViewById(ResourceIds.pp_candle_text) as TextInputEditText
        ppCandle.setText(uiConfig.vsCandle)
    }

    /**
     * The back key stops the replay instead of leaving: super is not called, so the default back
     * handling never runs. Once playState is STATE_NONE, refreshUi returns right after cancelling
     * the job, and the screen stays.
     */
    override fun onBackPressed() {
        job.cancel()
        refreshUi()
    }

    /**
     * Applies the symbol and date settings: copies them into uiConfig, picks the price format, and
     * looks up the tick file for the end date in the storage document tree. It then rebuilds
     * symbolConfig and the summary text, and enables the play button only when the file was found.
     * If the symbol name is not in App.items, it returns before touching symbolConfig or the
     * views.
     */
    @SuppressLint("UseCompatTextViewDrawableApis")
    fun applyUiConfigJson(json: String?) {

        // The JSON is parsed with an inline TypeToken; null gives a default UiConfigVo.
        val newUiConfig: UiConfigVo = with(Gson()) {
            if (json != null) {
                fromJson<UiConfigVo>(json, object : TypeToken<UiConfigVo>() {}.type)
            } else {
                UiConfigVo()
            }
        }

        // Only the symbol, tick size, bar period, time section and date fields are copied; the
        // other uiConfig fields keep their values.
        uiConfig.symbolName = newUiConfig.symbolName
        uiConfig.symbolTickSize = newUiConfig.symbolTickSize
        uiConfig.barPeriod = newUiConfig.barPeriod
        uiConfig.timeSection = newUiConfig.timeSection
        uiConfig.dateBegin = newUiConfig.dateBegin
        uiConfig.dateEnd = newUiConfig.dateEnd
        // number format of the symbol's prices
        symbolCode = when (uiConfig.symbolName) {
            "tw.TF00" -> "0.0"
            "tw.TX00", "tw.MTX00" -> "0.#"
            else -> "0.00"
        }

        // build the symbol file uri
        val syNode  = App.items.firstOrNull { it.syName==uiConfig.symbolName } ?: return
        // syPath names the directory under the tick document tree that holds this symbol's files.
        val syPath  = syNode.syPath
        val tickDoc = findTickDocument()
        // The directory's name must equal syPath exactly, and the directory must be readable;
        // otherwise subDoc is null.
        val subDoc  = tickDoc?.listFiles()?.firstOrNull { it.isDirectory && (it.name==syPath) } ?.takeIf { it.canRead() && it.isDirectory }
        // %2F is an encoded slash, so the file name is appended to the directory's document URI as
        // one segment. The literal "ymd" in syFileTick is then replaced by the dateEnd number.
        var path    = "${subDoc?.uri}%2F${syNode.syFileTick}"
        var symbolUri: Uri? = Uri.parse(path.replace("ymd", uiConfig.dateEnd.toString()))
        // The URI is kept only if DocumentFile reports an existing document. Otherwise path
        // becomes an empty string, which the summary and play button checks below treat as not
        // found.
        symbolUri   = symbolUri?.takeIf { DocumentFile.fromSingleUri(this, it)?.exists() == true }
        path        = symbolUri?.toString() ?: ""

        // update to summary
        val symbol = App.items.firstOrNull { it.syName==uiConfig.symbolName } ?: return
        // symbolConfig carries the found path, or an empty string, together with the symbol's
        // alias, tick size and point value.
        symbolConfig = SymbolConfigVo(
            uiConfig.symbolName,
            symbol.syAlias.toString(),
            uiConfig.dateEnd,
            path,
            symbol.syTickSize,
            symbol.syPointValue
        )

        // A single date shows as one formatted day; a range shows both ends joined by "..".
        val dueDate = if (uiConfig.dateBegin == uiConfig.dateEnd) {
            CalendarText.formatDay(uiConfig.dateEnd)
        } else {
            CalendarText.formatDay(uiConfig.dateBegin)+".."+
                    CalendarText.formatDay(uiConfig.dateEnd)
        }
        // The "not found" string is chosen when no tick file exists for dateEnd. Both strings take
        // the alias, dates and section through the "_s", "_d" and "_c" placeholders.
        var summaryText = getString(
            if (path.isNotEmpty()) R.string.s_symbol_date_section else R.string.s_symbol_date_section_not_found
        )
        summaryText = summaryText.replace("_s", symbolConfig.symbolAlias)
        summaryText = summaryText.replace("_d", dueDate)
        // timeSection must appear in timeSectionValues, because indexOf returns -1 otherwise.
        // timeSectionTexts is read at the same index.
        summaryText = summaryText.replace("_c", timeSectionTexts[timeSectionValues.indexOf(uiConfig.timeSection.toString())])
        // pp_symbol_text below copies this finished summary.
        findViewById<TextView>(R.id.s_symbol).text = summaryText

        // input symbol search text
        findViewById<TextInputEditText>(R.id.pp_symbol_text).setText(findViewById<TextView>(R.id.s_symbol).text)

        // play button visible
        val playButton = findViewById<TextView>(R.id.pp_button_play)
        val textColor: Int
        // Without a file, the play button is disabled and tinted with the disabled color.
        if (path.isNotEmpty()) {
            playButton.isEnabled = true
            textColor = R.color.color_primary
        } else {
            playButton.isEnabled = false
            textColor = R.color.color_disable
        }
        playButton.setCompoundDrawableTintList(getColorStateList(textColor))
    }

    /**
     * Loads the screen settings stored under this class's simple name, converts the period, and
     * applies them in three groups. The apply calls receive JSON of uiConfig itself, so they copy
     * its fields onto themselves and mainly refresh the views. setupConfigIndicator reads
     * uiConfig, so this must run first.
     */
    suspend fun setupConfigUi() {
        uiConfig = withContext(Dispatchers.Default) {
            // first() throws NoSuchElementException when no row exists for the key; a null paValue
            // gives a default UiConfigVo.
            val json = tbParameterDao.findByKey(this@TreeTradingActivity.javaClass.simpleName).first().paValue
            with(Gson()) {
                if (json != null) {
                    fromJson<UiConfigVo>(json, object : TypeToken<UiConfigVo>() {}.type)
                } else {
                    UiConfigVo()
                }
            }
        }
        // translatePeriod gets uiConfig as its own argument, and its changes are part of the JSON
        // built next.
        uiConfig.translatePeriod(uiConfig)

        val uiConfigJson = with(Gson()) { toJson(uiConfig, object : TypeToken<UiConfigVo>() {}.type) }
        // applyUiConfigJson needs timeSectionTexts and timeSectionValues from onCreate and may
        // return early for an unknown symbol; applyAccountConfig still runs after it.
        applyCandleConfig(uiConfigJson)
        applyUiConfigJson(uiConfigJson)
        applyAccountConfig(uiConfigJson)
    }

    // ------------------------------------------------------------------------------
    // Calculation and connect to indicatorSet
    // ------------------------------------------------------------------------------
    fun drawMaLine(tv: View, source: CandleDataSet, indicator: LineDataSet, period: Int, colorString: String?) {
        // Adds or replaces the latest candle's point on a main-chart MA line, using the value
        // MaCalculator.calculateMa returns for period. The point sits at the candle's x with the
        // MaVo as its data, and the label shows the value once maIgnore is false. A null or empty
        // candle list ends the call.
        val candles = source.values ?: return
        val candleEntry = candles.lastOrNull() ?: return
        val index = candleEntry.x.toInt()
        val maVo = MaCalculator().calculateMa(candles, period)
        if (indicator.entryCount > index) {
            indicator.removeEntry(index)
        }
        // When entryCount exceeds the last candle's index, removeEntry(index) runs first, before the
        // new value is added.
        indicator.addEntry(Entry(candleEntry.x, maVo.maPrice.toFloat(), maVo))

        // line color
        val color = Color.parseColor(colorString.toString().takeIf { it.startsWith("#") && listOf(7, 9).contains(it.length) }
            ?: AppConfig.companion.getResourceString(R.color.color_safe))

        // line opacity
        val transparent = getColor(android.R.color.transparent)
        // Entries from 1 up to period-1 are transparent and the rest get the line color. For
        // example, period 5 with an entryCount of 10 gives 4 transparent and 6 colored.
        val colors = mutableListOf<Int>().also {
            (1..indicator.entryCount).forEach { idx ->
                it.add(if (idx<period) transparent else color)
            }
        }
        indicator.colors = colors

        // show label text
        if (!maVo.maIgnore) {
            val text = App.instance.resources.getString(R.string.s_ma)
                .replace("_p", period.toString())
                .replace("_v", AppConfig.companion.formatDecimal(maVo.maPrice, "#,##0.##", "-"))
            (tv as TextView).text = text
        }
    }

    /**
     * Refreshes the profit, deal and queue summaries and the per-price counts of the tree list.
     */
    fun refreshSummary() {
        // data[2] is the middle of the five rows from updateTreeTicks, the row at the trigger
        // price. With fewer than three rows this index throws, so updateTreeTicks must have run
        // first. A row without a tick skips the fill and profit/loss part but still recounts the
        // queues.
        val otVo = otAdapter.data[2].tickVo
        if (otVo != null) {
            val tVos = tickVos
            val oqVos = queueVos
            val odVos = dealVos
            val acCost = uiConfig.acCost
            // Fills are tried only when ticks are loaded and at least one order is queued.
            if (tVos.isNotEmpty() && oqVos.isNotEmpty()) {
                // Orders picked by ManualOrderFilter plus quick orders reached by the current close
                val candidates = oqVos.asSequence().filter(ManualOrderFilter.INSTANCE) +
                        oqVos.filter { it.oqFlag == "q" && it.oqContract > 0 && it.oqPrice >= otVo.tickClose } +
                        oqVos.filter { it.oqFlag == "q" && it.oqContract < 0 && it.oqPrice <= otVo.tickClose }
                // The sequence is lazy: toList forces each candidate through OrderQueueFiller in
                // comparator order, and the returned list is dropped, so the work happens only as
                // side effects of that mapping. For example, a buy queued at 100 with a close of
                // 99 is a candidate, since 100 ≥ 99.
                candidates.sortedWith(OrderQueueComparator()).map(OrderQueueFiller(tVos, otVo, odVos, acCost)).toList()
            }
            // Deals are split by ocSeq after the fill step above, so its results are included.
            val closedDeals = dealVos.filter { it.ocSeq > 0 }
            val openDeals = dealVos.filter { it.ocSeq == 0 }
            // Realized profit/loss per closed deal is price difference × contracts × pointValue −
            // cost. For example, a short of −2 opened at 100 and closed at 98, with pointValue 10
            // and cost 5, gives (98 − 100) × −2 × 10 − 5 = 35.
            findViewById<TextView>(R.id.pl_real).text = AppConfig.companion.formatDecimal(closedDeals.map {
                ((it.ocPrice - it.ooPrice) * (it.ooContract)) * symbolConfig.pointValue - it.ocCost
            }.sum(), "#,##0", "-")
            // Floating profit/loss uses the trigger row's close and no cost.
            findViewById<TextView>(R.id.pl_float).text = AppConfig.companion.formatDecimal(openDeals.map {
                ((otVo.tickClose - it.ooPrice) * (it.ooContract)) * symbolConfig.pointValue
            }.sum(), "#,##0", "-")
            // A closed deal counts twice (open and close) and an open one once, so 3 closed and 2
            // open give 8. The label shows the open count first, then this count.
            val fillCount = AppConfig.companion.formatIntValue(closedDeals.size * 2 + openDeals.size, "0", "-")
            val openCount = AppConfig.companion.formatIntValue(openDeals.size, "0", "-")
            findViewById<TextView>(R.id.ac_deal).text = "$openCount , $fillCount"
            // Average open price of the open deals, or 0.0 when none are open.
            findViewById<TextView>(R.id.op_average).text =
                AppConfig.companion.formatDecimal(if (openDeals.isEmpty()) 0.0 else openDeals.map { it.ooPrice }.average(), "0.##", "-")
        }
        // 更新manual計數器
        val buyManual = queueVos.filter { it.oqContract > 0 && it.oqFlag == "m" }.sumOf { it.oqContract }
        // Manual ("m") sells sum to a negative number, and the label shows its absolute value
        // after the "市 " prefix. Both manual labels go blank at zero.
        val sellManual = queueVos.filter { it.oqContract < 0 && it.oqFlag == "m" }.sumOf { it.oqContract }
        findViewById<TextView>(R.id.buy_contract_2).text =
            if (buyManual == 0) "" else "市 " + AppConfig.companion.formatInt(buyManual)
        findViewById<TextView>(R.id.sell_contract_2).text =
            if (sellManual == 0) "" else "市 " + AppConfig.companion.formatInt(sellManual.absoluteValue)
        // 更新委託量
        val buyQueued = queueVos.filter { it.oqContract > 0 && it.oqFlag == "q" }
        val sellQueued = queueVos.filter { it.oqContract < 0 && it.oqFlag == "q" }
        // buy_clear and sell_clear show queued "q" contracts, so cancelled ("qc") entries no
        // longer count. The sell side is shown as a positive number.
        findViewById<TextView>(R.id.buy_clear).text =
            AppConfig.companion.formatIntValue(buyQueued.sumOf { it.oqContract }, "0", "-")
        findViewById<TextView>(R.id.sell_clear).text =
            AppConfig.companion.formatIntValue(sellQueued.sumOf { it.oqContract.absoluteValue }, "0", "-")
        // Open long and short positions, summed into long_clear and short_clear the same way.
        val longOpen = dealVos.filter { it.ooContract > 0 && it.ocSeq == 0 }
        val shortOpen = dealVos.filter { it.ooContract < 0 && it.ocSeq == 0 }
        findViewById<TextView>(R.id.long_clear).text =
            AppConfig.companion.formatIntValue(longOpen.sumOf { it.ooContract }, "0", "-")
        findViewById<TextView>(R.id.short_clear).text =
            AppConfig.companion.formatIntValue(shortOpen.sumOf { it.ooContract.absoluteValue }, "0", "-")
        // Row counts match by exact Double equality between the entry price and the row's close,
        // so both prices must come from the same tick-size steps. Sell and short counts stay
        // negative sums here; the cancel functions only test them against zero. map runs only for
        // these side effects.
        otAdapter.data.map {
            it.buyCancelRow = buyQueued.filter { oq -> oq.oqPrice == it.tickClose }.sumOf { oq -> oq.oqContract }
            it.sellCancelRow = sellQueued.filter { oq -> oq.oqPrice == it.tickClose }.sumOf { oq -> oq.oqContract }
            it.longClose = longOpen.filter { od -> od.ooPrice == it.tickClose }.sumOf { od -> od.ooContract }
            it.shortClose = shortOpen.filter { od -> od.ooPrice == it.tickClose }.sumOf { od -> od.ooContract }
        }
        otAdapter.notifyDataSetChanged()
    }

    /**
     * RSI 折線圖
     */
    fun updateRsi(view: View, candleSet: CandleDataSet, rsiSet: LineDataSet, period: Int, colorHex: String) {
        // 取得所有已計算的k線
        val candles = candleSet.values ?: return
        // 找最後1個k線
        val lastTick = candles.lastOrNull() ?: return
        // Adds or replaces the RSI point of the latest candle. Over the last period candles, each
        // close's change from the one before is split into rises and falls (the first change
        // counts as 0). Rises and falls are each summed and divided by period, and RSI = 100 − 100
        // / (1 + rises / falls), truncated to two decimals.
        val lastSeq = lastTick.x.toInt()
        val rsiVo = when {
            candles.isEmpty() -> RsiVo()
            else -> {
                val window = candles.takeLast(period)
                val lastCandle = window.last()
                // Before a full window the value is 50, the middle of the 0 to 100 scale.
                // rsiIgnore is left untouched, so whether the label updates depends on RsiVo's
                // default.
                if (window.size < period) {
                    RsiVo().also {
                        it.rsiSeq = lastCandle.x.toInt()
                        it.rsiPrice = 50.0
                    }
                } else {
                    // Example with period 4 and closes 10, 11, 10, 12: changes 0, 1, −1, 2, so
                    // rises 3 / 4 = 0.75 and falls 1 / 4 = 0.25, giving RS 3 and RSI 100 − 100 / 4
                    // = 75.
                    val changes = window.mapIndexed { i, k -> if (i == 0) 0F else k.close - window[i - 1].close }
                    RsiVo().also {
                        it.rsiSeq = lastCandle.x.toInt()
                        it.rsiIgnore = false
                        it.rsiChange = changes.last().toDouble()
                        it.rsiUpAverage = changes.filter { f -> f > 0F }.sum().toDouble() / period
                        it.rsiDownAverage = changes.filter { f -> f < 0F }.sum().absoluteValue.toDouble() / period
                        // With no falls, the division gives Double infinity, and 100 − 100 /
                        // infinity makes the RSI 100.
                        it.rsiRs = it.rsiUpAverage / it.rsiDownAverage
                        it.rsiPrice = AppConfig.companion.truncateTo(100.0 - 100.0 / (1F + it.rsiRs), 2)
                    }
                }
            }
        }

        // Same replace-or-append rule as the other indicator sets, keyed by the candle's x.
        if (rsiSet.entryCount > lastSeq) {
            rsiSet.removeEntry(lastSeq)
        }
        rsiSet.addEntry(Entry(lastTick.x, rsiVo.rsiPrice.toFloat(), rsiVo))
        val color = Color.parseColor(
            if (!colorHex.startsWith("#") || !listOf(7, 9).contains(colorHex.length))
                AppConfig.companion.getResourceString(R.color.color_safe) else colorHex
        )
        val transparent = getColor(android.R.color.transparent)
        // Entries with a 1-based index below period are transparent; period 6 hides the first
        // five.
        rsiSet.colors = (1..rsiSet.entryCount).map { if (it < period) transparent else color }
        if (!rsiVo.rsiIgnore) {
            (view as TextView).text = App.instance.resources
                .getString(R.string.s_rsi).replace(
                    "_p", "$period") // period
                .replace(
                    "_v", AppConfig
                        .companion.formatDecimal(rsiVo.rsiPrice, "#,##0.##", "-")
                ) // rsi value
        }
    }


    /**
     * Appends the moving average of the bar volumes to the MA line and updates its label.
     */
    fun drawMaLine(
        tvMA: View,
        volumeSet: BarDataSet,
        maSet: LineDataSet,
        maPeriod: Int,
        lineColor: String?
    ) {
        // Adds or replaces the latest point of a volume MA line. The average comes from the
        // barVolume of each bar's TickVo data, not from the bar heights, which addBarPoint sets to
        // 0. The point sits at the last bar's x, and the right axis maximum is set from the
        // highest bar y.
        val indicatorDatas = volumeSet.values ?: return
        if (indicatorDatas.isEmpty()) return

        // The last bar's x decides which entry of maSet is replaced.
        val indicatorStartTick = indicatorDatas.last().x.toInt()

        val maVo = indicatorDatas.takeLast(maPeriod).let {
            if(it.isEmpty()) {
                MaVo()
            } else {
                MaVo().apply {
                    maSeq = it.last().x.toInt()
                    // maIgnore stays true while fewer than maPeriod bars exist. The label then
                    // keeps its old text, though the point is still added with the partial
                    // average.
                    maIgnore = it.size < maPeriod
                    // Every entry's data must hold a TickVo or the cast throws; volumes 10, 20 and 25
                    // average 18.333, truncated to 18.33.
                    maPrice = AppConfig.companion.truncateTo(it.map { (it.data as TickVo).barVolume }.average(), 2)
                }
            }
        }

        if (maSet.entryCount > indicatorStartTick) {
            maSet.removeEntry(indicatorStartTick)
        }
        maSet.addEntry(Entry(indicatorDatas.last().x, maVo.maPrice.toFloat(), maVo))

        val fullLineColor: Int = Color.parseColor(lineColor.toString().let {
            if (it.startsWith("#") && listOf(7, 9).contains(it.length)) {
                it
            } else {
                AppConfig.companion.getResourceString(R.color.color_safe)
            }
        })

        // points before a full period are drawn transparent
        // Indexes start at 1, so with a period of 5, points 1 to 4 are transparent and point 5
        // onward takes the line color.
        val barColors = (1..maSet.entryCount).map { barIndex ->
            if (barIndex < maPeriod) {
                getColor(android.R.color.transparent)
            } else {
                fullLineColor
            }
        }
        maSet.colors = barColors

        if(!maVo.maIgnore) {
            (tvMA as TextView).apply {
                text = App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", maPeriod.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(maVo.maPrice, "#,##0.##", "-"))
            }
        }

        // right axis tops out at 110% of the highest bar
        val c2Chart = findViewById<SioCombinedChart>(ResourceIds.c2_chart)
        // A highest y of 200 sets the axis to 220.
        c2Chart.axisRight.axisMaximum = volumeSet.values.maxByOrNull { it.y }?.y?.times(1.1f)!!
    }

    /**
     * Appends the Williams %R of the last candles to the WR line and updates its label.
     */
    fun drawWrLine(
        tvWR: View,
        candleSet: CandleDataSet,
        wrSet: LineDataSet,
        period: Int,
        lineColor: String?
    ) {
        // Adds or replaces the latest W%R point, scaled so the window's highest high is 100 and
        // its lowest low 0: 100 − (highest − close) / (highest − lowest) × 100. For example,
        // highest 110, lowest 100 and close 104 give 100 − 6 / 10 × 100 = 40. Before a full window
        // the value is 50.
        val indicatorDatas = candleSet.values ?: return
        if (indicatorDatas.isEmpty()) return

        val indicatorStartTick = indicatorDatas.last().x.toInt()

        val wrVo = indicatorDatas.takeLast(period).let {
            if(it.isEmpty()) {
                WrVo()
            } else {
                val lastTick = it.last()
                WrVo().apply {
                    // not enough candles for a full period yet: neutral value
                    if (it.size < period) {
                        wrSeq = lastTick.x.toInt()
                        wrPrice = 50.0
                        return@apply
                    }

                    val wrMax: Double = it.map { it.high.toDouble() }.maxOrNull() ?: 0.0
                    val wrMin: Double = it.map { it.low.toDouble() }.minOrNull() ?: 0.0
                    // When every high and low in the window is equal, the range becomes 1.0, so
                    // the division is never by zero. A close inside such a candle equals the
                    // highest value, and the result is 100.
                    val diff: Double = if (wrMax == wrMin) 1.0 else wrMax - wrMin
                    wrSeq = lastTick.x.toInt()
                    wrIgnore = false
                    wrPrice = 100.0 - (wrMax - lastTick.close)/diff*100.0
                }
            }
        }

        // Same replace-or-append rule at the last candle's x.
        if (wrSet.entryCount > indicatorStartTick) {
            wrSet.removeEntry(indicatorStartTick)
        }
        wrSet.addEntry(Entry(indicatorDatas.last().x, wrVo.wrPrice.toFloat(), wrVo))

        val fullLineColor: Int = Color.parseColor(lineColor.toString().let {
            if (it.startsWith("#") && listOf(7, 9).contains(it.length)) {
                it
            } else {
                AppConfig.companion.getResourceString(R.color.color_safe)
            }
        })

        // points before a full period are drawn transparent
        val barColors = (1..wrSet.entryCount).map { barIndex ->
            if (barIndex < period) {
                getColor(android.R.color.transparent)
            } else {
                fullLineColor
            }
        }
        wrSet.colors = barColors

        if(!wrVo.wrIgnore) {
            (tvWR as TextView).apply {
                text = App.instance.resources.getString(R.string.s_wr)
                    .replace("_p", period.toString())
                    .replace("_v", AppConfig.companion.formatDecimal(wrVo.wrPrice, "#,##0.##", "-"))
            }
        }
    }

    /**
     * Adds an empty bar for the tick's bar sequence.
     */
    fun addBarPoint(tickVo: TickVo, barSet: BarDataSet) {
        // The bar height is 0, and the tick is stored as its data; the volume drawMaLine casts
        // that data back to TickVo to read barVolume. An existing bar at the same barSeq is
        // replaced, keeping one entry per bar as in the other sets.
        if (barSet.entryCount > tickVo.barSeq) {
            barSet.removeEntry(tickVo.barSeq)
        }
        barSet.addEntry(BarEntry(tickVo.barSeq.toFloat(), 0f, tickVo))
    }

    /**
     * Rebuilds the price rows from two ticks below to two ticks above the trigger price.
     */
    fun updateTreeTicks(
        triggerTick: TickVo
    ) {
        // a non-positive close sets every row price to zero
        val lastClose = triggerTick.tickClose
        // Rows sit from −2 to +2 tick sizes around the trigger close and are sorted highest first,
        // so index 2 is the trigger price. For example, tick size 1 and close 100 give 102, 101,
        // 100, 99, 98.
        val priceFactor = if (lastClose > 0) 1.0 else 0.0
        otAdapter.setNewData((-2..2).map { offset ->
            TreeVo().also {
                it.tickVo = triggerTick
                // All five rows share the same trigger tick, which is why the order methods can
                // read sequence and time from any row's tickVo.
                it.tickClose = (uiConfig.symbolTickSize * offset + triggerTick.tickClose) * priceFactor
                it.tickFormat = symbolCode
            }
        }
            .sortedByDescending { it.tickClose }
        )

        // refreshSummary reads the new middle row and recounts each row's queued and open
        // contracts.
        refreshSummary()
    }

    fun addBuyQueueOrders(
        otItem: TreeVo,
        source: String = "r"
    ) {
        // Queues closing entries for open long deals. Each long without an ooFlag at the row's
        // price, or every such long when source is "c", gets ooFlag "m" and adds one −1 contract
        // "m" entry at the trigger close. Runs only while playing, with a tick sequence above
        // zero.
        if (playState != STATE_PLAYING) return
        val triggerTick = otItem.tickVo ?: return
        if (triggerTick.tickSeq <= 0) return

        dealVos
            .filter { (it.ooContract > 0) && it.ooFlag.isNullOrEmpty() && it.ocSeq == 0 }
            // source "c" takes every open order regardless of its price
            .filter { it.ooPrice == otItem.tickClose || source == "c" }
            .map {
                // Setting ooFlag first keeps the same deal from being queued twice, because the
                // filter above only takes deals whose flag is null or empty.
                it.ooFlag = "m"
                // The oqNo count is taken again for every added entry, so deals closed in one call
                // get consecutive numbers; map runs only for these side effects.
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
        // Mirror of addBuyQueueOrders for short deals. Each open short without an ooFlag at the
        // row price, or all of them for source "c", is marked "m" and gets one +1 contract "m"
        // entry.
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

    /**
     * Pauses only from STATE_PLAYING. It sets playState to 0, the value resumePlayback checks for,
     * and shows only the pause icon, in the assist color.
     */
    fun showPauseButton() {
        if (playState != STATE_PLAYING) return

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

    /**
     * Leaving the screen during a replay pauses it and shows the stop panel; in any other state
     * nothing changes.
     */
    override fun onStop() {
        super.onStop()

        if (playState != STATE_PLAYING) return

        showPauseButton()

        findViewById<View>(ResourceIds.panel_stop_view).visibility = View.VISIBLE

    }

    /** 接收tick数据，推送到表盘数据 */
    companion object {
        /**
         * Resumes only from the paused value 0: it sets STATE_PLAYING, shows the pause icon in the
         * primary color and hides the stop panel. Any other state leaves everything unchanged.
         */
        @JvmStatic
        fun resumePlayback(activity: TreeTradingActivity) {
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

        /**
         * Runs only while playing or paused, that is, in any state other than STATE_NONE and
         * STATE_READY. It lets all three charts zoom between 10 bars and the full bar count (250
         * bars give a range of 10 to 250), turns touch on, and then ends the replay through
         * refreshUi.
         */
        @JvmStatic
        fun updateChartRanges(activity: TreeTradingActivity) {
            if (!listOf(
                    activity.STATE_NONE,
                    activity.STATE_READY
                ).contains(activity.playState)
            ) {

                activity.findViewById<SioCombinedChart>(ResourceIds.c1_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.entryCount.toFloat())

                    setTouchEnabled(true)
                }

                activity.findViewById<SioCombinedChart>(ResourceIds.c2_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.entryCount.toFloat())

                    setTouchEnabled(true)
                }

                activity.findViewById<SioCombinedChart>(ResourceIds.c3_chart).run {
                    setVisibleXRangeMinimum(10f)
                    setVisibleXRangeMaximum(activity.c1d1Set.entryCount.toFloat())

                    setTouchEnabled(true)
                }

                // refreshUi sets STATE_NONE, so a second call skips the range change.
                activity.refreshUi()
            }
        }

        /**
         * Sets RESULT_OK with an intent naming this activity; the activity is not finished here.
         */
        @JvmStatic
        fun finishWithResult(activity: TreeTradingActivity) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent(activity, TreeTradingActivity::class.java)
            )

        }

        /**
         * Handles a chart tap. While stopped, it opens IndicatorFragment with "ipChart" set to
         * "c1", "c2" or "c3", using "c1" for any other view. Otherwise it toggles the tapped
         * second or third chart between VISIBLE and GONE, unless that chart's indicator is "OFF".
         * It always returns true.
         */
        @JvmStatic
        fun onChartClick(activity: TreeTradingActivity, view: View): Boolean {
            when (activity.playState) {
                activity.STATE_NONE -> {
                    val indicatorFragment = IndicatorFragment()
                    val bundle = Bundle()

                    // The view is compared with findViewById results, so the tapped view must be
                    // the chart itself.
                    val chartKey = when (view) {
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

                    // Only the chart key goes into the arguments.
                    bundle.run {
                        putString("ipChart", chartKey)
                    }

                    indicatorFragment.run {
                        arguments = bundle
                        // Inside run, tag resolves to the fragment's own tag property.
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

        @JvmStatic
        fun setMoreButtonsVisible(activity: TreeTradingActivity, visible: Boolean) {
            // Acts only when equityVo has at least one closed or floating entry; with none, the
            // call changes nothing, even when visible is true.
            if (activity.equityVo.totalEntry + activity.equityVo.totalFloatEntry > 0) {
                activity.findViewById<View>(ResourceIds.panel_more_view).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(ResourceIds.pm_button_layout).visibility =
                    if (!visible) View.GONE else View.VISIBLE
            }
        }

        /**
         * Cancels the newest queued buy at the row price: the entry with the highest oqNo gets "c"
         * appended, so its flag becomes "qc" and it drops out of every "q" filter. Needs
         * STATE_PLAYING and a non-zero buyCancelRow.
         */
        @JvmStatic
        fun cancelLastBuyQueue(activity: TreeTradingActivity, vo: TreeVo) {
            // refreshSummary computes buyCancelRow with this same filter, which is what lets
            // maxByOrNull find an entry for the !!.
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.buyCancelRow != 0) {
                activity.queueVos
                    .filter { oq ->
                        oq.oqContract > 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose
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

        /**
         * Same checks as cancelLastBuyQueue, but every queued buy at the row price gets "c"
         * appended; the counts are then refreshed once.
         */
        @JvmStatic
        fun cancelAllBuyQueue(activity: TreeTradingActivity, vo: TreeVo) {
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.buyCancelRow != 0) {
                activity.queueVos
                    .filter { oq -> oq.oqContract > 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose }
                    .forEach {
                        it.oqFlag += "c"
                    }

                activity.refreshSummary()
            }
        }

        /**
         * Sell counterpart of cancelLastBuyQueue. sellCancelRow is a negative sum, and only
         * whether it differs from zero matters here.
         */
        @JvmStatic
        fun cancelLastSellQueue(activity: TreeTradingActivity, vo: TreeVo) {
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

        /**
         * Cancels every queued sell at the row price the same way.
         */
        @JvmStatic
        fun cancelAllSellQueue(activity: TreeTradingActivity, vo: TreeVo) {
            if (listOf(activity.STATE_PLAYING).contains(activity.playState) && vo.sellCancelRow != 0) {
                activity.queueVos
                    .filter { oq -> oq.oqContract < 0 && oq.oqFlag == "q" && oq.oqPrice == vo.tickClose }
                    .forEach {
                        it.oqFlag += "c"
                    }

                activity.refreshSummary()
            }
        }

        /**
         * Hides the results panel and shows the play panel with only the play icon, in the primary
         * color.
         */
        @JvmStatic
        fun showPlayControls(activity: TreeTradingActivity) {
            activity.findViewById<View>(ResourceIds.panel_more_view).visibility = View.GONE
            activity.findViewById<View>(ResourceIds.panel_play_view).visibility = View.VISIBLE
            activity.findViewById<ImageView>(ResourceIds.pb_play).visibility = View.VISIBLE
            activity.findViewById<ImageView>(ResourceIds.pb_play)
                .setColorFilter(activity.getColor(R.color.color_primary))
            activity.findViewById<ImageView>(ResourceIds.pb_pause).visibility = View.GONE
            activity.findViewById<ImageView>(ResourceIds.pb_more).visibility = View.GONE
        }

        /**
         * Starts ReplayCoroutine on the main dispatcher in GlobalScope and returns at once,
         * without waiting for it.
         */
        @JvmStatic
        fun saveAndShowPlayPanel(activity: TreeTradingActivity) {
            GlobalScope.launch(Dispatchers.Main) { ReplayCoroutine(activity).invokeSuspend() }
        }

        @JvmStatic
        fun saveAndOpenReport(activity: TreeTradingActivity) {
            // Same dispatch as saveAndShowPlayPanel, but runs the report coroutine.
            GlobalScope.launch(Dispatchers.Main) { ReportCoroutine(activity).invokeSuspend() }
        }

        /**
         * Applies one tick to the main chart. It replaces or appends the candle and close-line
         * entries at tickVo.barSeq, updates the time and close labels, and recomputes the selected
         * overlay (MA, BB or CDP) for the last candle. Finally it gives the chart its sets again,
         * fixed to a 40-bar window scrolled to the end. setupChartData must first have assigned
         * c1d1Set, c1Dataset and the indicator sets.
         */
        @JvmStatic
        fun updateChartWithTick(self: TreeTradingActivity, tickVo: TickVo) {

             /*-------- 数据拼装 --------*/
            /**
             * 根据 barSeq 是否已经存在 来判断是更新最新还是新增柱状图
             */
            val candleDataSet = self.c1d1Set
            // c1Dataset holds the close-price line; indicatorSet1 to indicatorSet5 are reused by
            // whichever indicator is selected.
            val c1Dataset = self.c1Dataset
            // With 6 entries, barSeq 5 replaces the last entry and barSeq 6 appends one. Ticks
            // must arrive with barSeq equal to the last position or one past it for this to hit
            // the right bar.
            if (candleDataSet.entryCount > tickVo.barSeq) candleDataSet.removeEntry(tickVo.barSeq)
            // CandleEntry takes x, high, low, open, close and data, in that order; the tick is
            // stored as data.
            candleDataSet.addEntry(CandleEntry(tickVo.barSeq.toFloat(), tickVo.barHigh.toFloat(), tickVo.barLow.toFloat(), tickVo.barOpen.toFloat(), tickVo.barClose.toFloat(), tickVo))
            if (c1Dataset.entryCount > tickVo.barSeq) c1Dataset.removeEntry(tickVo.barSeq)
            c1Dataset.addEntry(Entry(tickVo.barSeq.toFloat(), tickVo.barClose.toFloat(), tickVo))

            self.findViewById<TextView>(ResourceIds.s_last).text = CalendarText.formatMillis(tickVo.tickMillisecond)
            self.findViewById<TextView>(ResourceIds.c1_close).text = App.instance.resources.getString(R.string.s_price_c).replace("_v", AppConfig.companion.formatDecimal(tickVo.barClose, "#,##0.##", "-"))
            // barColor is used directly as a color int.
            self.findViewById<TextView>(ResourceIds.c1_close).setTextColor(tickVo.barColor)

            val c1Chart = self.findViewById<SioCombinedChart>(ResourceIds.c1_chart)

            /** 根据选中的指标更新指标线 */
            when (self.uiConfig.c1Indicator) {
                "MA" -> {
                    // MA fills only indicatorSet1 to indicatorSet3; indicatorSet4 and indicatorSet5
                    // keep whatever they last held.
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i1), self.c1d1Set, self.indicatorSet1, self.c1MaConfig.i1Period, self.c1MaConfig.i1Color)
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i2), self.c1d1Set, self.indicatorSet2, self.c1MaConfig.i2Period, self.c1MaConfig.i2Color)
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i3), self.c1d1Set, self.indicatorSet3, self.c1MaConfig.i3Period, self.c1MaConfig.i3Color)
                }
                "BB" -> {
                    // BB: the center comes from MaCalculator, and the spread is the population
                    // standard deviation of the last period closes. Top = center + deviation ×
                    // topMagnification and bottom = center − deviation × bottomMagnification, both
                    // truncated to two decimals. Before a full period, all three bands equal the
                    // last close.
                    val candleDataSet = self.c1d1Set
                    val topSet = self.indicatorSet1
                    val centerSet = self.indicatorSet2
                    val bottomSet = self.indicatorSet3
                    val bbConfig = self.c1BbConfig
                    candleDataSet.values?.lastOrNull()?.also { tick ->
                        val maCalculator = MaCalculator()
                        val count = bbConfig.period
                        val ticks = candleDataSet.values
                        val bbVo = if (ticks.isEmpty()) {
                            BbVo()
                        } else {
                            val subList = ticks.takeLast(count)
                            val lastTick = subList.last()
                            if (subList.size < count) {
                                BbVo().apply {
                                    this.bbSeq = lastTick.x.toInt()
                                    this.bbCenter = lastTick.close.toDouble()
                                    this.bbTop = this.bbCenter
                                    this.bbBottom = this.bbCenter
                                }
                            } else {
                                BbVo().also { item ->
                                    val closePrice = subList.map { it.close }
                                    // 计算平均值
                                    val average = closePrice.sum().toDouble() / subList.size
                                    // 计算方差
                                    var variance = 0.0
                                    // map runs for its side effect of summing squared differences
                                    // from the average. With closes 10, 12 and 14, the average is
                                    // 12 and the squares 4, 0 and 4 sum to 8. Divided by 3 that
                                    // gives 2.667, a deviation of about 1.633, so magnification 2
                                    // puts the top band about 3.27 above the center.
                                    subList.map { variance += (it.close - average).pow(2.0) }

                                    // 方差 开根号 = 标准方差
                                    val standardDeviation = kotlin.math.sqrt(variance / subList.size)

                                    // 中轨 = MA计算的均线，顶部轨 = 中轨 + 标准方差 * 顶部倍数，底部轨 = 中轨 - 标准方差 * 底部倍数
                                    item.bbSeq = lastTick.x.toInt()
                                    item.bbIgnore = false

                                    // The center comes from MaCalculator over all candles, while
                                    // the deviation uses the average computed above.
                                    item.bbCenter = maCalculator.calculateMa(ticks, count).maPrice
                                    // 标准方差
                                    item.bbStandardDeviation = AppConfig.companion.truncateTo(standardDeviation, 6)

                                    item.bbTop = AppConfig.companion.truncateTo(item.bbCenter + item.bbStandardDeviation * bbConfig.topMagnification, 2)

                                    item.bbBottom = AppConfig.companion.truncateTo(item.bbCenter - item.bbStandardDeviation * bbConfig.bottomMagnification, 2)
                                }
                            }
                        }

                        // Each band follows the replace-or-append rule at the candle's x.
                        if (topSet.entryCount > tick.x.toInt()) {
                            topSet.removeEntry(tick.x.toInt())
                        }
                        topSet.addEntry(Entry(tick.x, bbVo.bbTop.toFloat(), bbVo))
                        if (centerSet.entryCount > tick.x.toInt()) {
                            centerSet.removeEntry(tick.x.toInt())
                        }
                        centerSet.addEntry(Entry(tick.x, bbVo.bbCenter.toFloat(), bbVo))
                        if (bottomSet.entryCount > tick.x.toInt()) {
                            bottomSet.removeEntry(tick.x.toInt())
                        }
                        bottomSet.addEntry(Entry(tick.x, bbVo.bbBottom.toFloat(), bbVo))

                        val topColor = bbConfig.topColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val topColorHex = Color.parseColor(topColor)

                        val centerColor = bbConfig.centerColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val centerColorHex = Color.parseColor(centerColor)

                        val bottomColor = bbConfig.bottomColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val bottomColorHex = Color.parseColor(bottomColor)

                        val transparent = self.getColor(android.R.color.transparent)
                        // Colors are rebuilt for every entry on each tick; entries with a 1-based
                        // index below period are transparent.
                        topSet.colors = (1..topSet.entryCount).map { if (it < bbConfig.period) transparent else topColorHex }
                        centerSet.colors = (1..centerSet.entryCount).map { if (it < bbConfig.period) transparent else centerColorHex }
                        bottomSet.colors = (1..bottomSet.entryCount).map { if (it < bbConfig.period) transparent else bottomColorHex }

                        // The labels change only once bbIgnore is false, which happens after a
                        // full period.
                        if (!bbVo.bbIgnore) {
                            self.findViewById<TextView>(ResourceIds.c1_i1).text = App.instance.resources.getString(R.string.s_bb_top).replace("_v", AppConfig.companion.formatDecimal(bbVo.bbTop, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i2).text = App.instance.resources.getString(R.string.s_bb_center).replace("_v", AppConfig.companion.formatDecimal(bbVo.bbCenter, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i3).text = App.instance.resources.getString(R.string.s_bb_bottom).replace("_v", AppConfig.companion.formatDecimal(bbVo.bbBottom, "#,##0.##", "-"))
                        }
                    }
                }
                "CDP" -> {
                    // CDP uses only the previous bar, the first of the last two: CDP = (H + L +
                    // 2C) / 4 truncated to two decimals, AH = CDP + (H − L), NH = 2 × CDP − L, NL
                    // = 2 × CDP − H, AL = CDP − (H − L). For example, H 110, L 100 and C 105 give
                    // CDP 105, AH 115, NH 110, NL 100 and AL 95.
                    val candleDataSet = self.c1d1Set
                    val ah = self.indicatorSet1
                    val nh = self.indicatorSet2
                    val pp = self.indicatorSet3
                    val nl = self.indicatorSet4
                    val al = self.indicatorSet5
                    val cdpConfig = self.c1CdpConfig
                    // The window is always the last two bars, whatever cdpConfig.period is; period
                    // only sets how many leading points are transparent.
                    val count = 2
                    candleDataSet.values?.lastOrNull()?.also { tick ->
                        var cdpAh = 0.0
                        var cdpNh = 0.0
                        var cdpPrice = 0.0
                        var cdpNl = 0.0
                        var cdpAl = 0.0

                        val ticks = candleDataSet.values
                        val cdpVo = if (ticks.isEmpty()) {
                            CdpVo()
                        } else {
                            val subList = ticks.takeLast(count)
                            val lastTick = subList.last()
                            // With only one bar, all five levels equal its close.
                            if (subList.size < count) {
                                CdpVo().apply {
                                    this.cdpSeq = lastTick.x.toInt()
                                    // 最新价
                                    this.cdpPrice = lastTick.close.toDouble()
                                    // 昨日数据，范围小于两条数据，则取当前行收盘价
                                    this.cdpAh = this.cdpPrice
                                    this.cdpNh = this.cdpPrice
                                    this.cdpNl = this.cdpPrice
                                    this.cdpAl = this.cdpPrice
                                }
                            } else {
                                CdpVo().also { item ->
                                    // 昨日最高价
                                    val yesterdayHigh = subList.first().high
                                    // 昨日最低价
                                    val yesterdayLow = subList.first().low
                                    // 昨日收盘价
                                    val yesterdayClose = subList.first().close

                                    // 抹头均价
                                    item.cdpSeq = lastTick.x.toInt()
                                    item.cdpIgnore = false
                                    item.cdpPrice = AppConfig.companion.truncateTo((yesterdayHigh + yesterdayLow + yesterdayClose * 2.0) / 4, 2)
                                    // 昨日波动幅度
                                    item.cdpAh = item.cdpPrice + (yesterdayHigh - yesterdayLow)
                                    item.cdpNh = item.cdpPrice * 2 - yesterdayLow
                                    item.cdpNl = item.cdpPrice * 2 - yesterdayHigh
                                    item.cdpAl = item.cdpPrice - (yesterdayHigh - yesterdayLow)
                                }
                            }
                        }
                        cdpAh = cdpVo.cdpAh
                        cdpNh = cdpVo.cdpNh
                        cdpPrice = cdpVo.cdpPrice
                        cdpNl = cdpVo.cdpNl
                        cdpAl = cdpVo.cdpAl

                        // All five sets follow the replace-or-append rule at the candle's x, so
                        // they keep the same entry count.
                        if (ah.entryCount > tick.x.toInt()) {
                            ah.removeEntry(tick.x.toInt())
                        }
                        ah.addEntry(Entry(tick.x, cdpAh.toFloat(), cdpVo))

                        if (nh.entryCount > tick.x.toInt()) {
                            nh.removeEntry(tick.x.toInt())
                        }
                        nh.addEntry(Entry(tick.x, cdpNh.toFloat(), cdpVo))

                        if (pp.entryCount > tick.x.toInt()) {
                            pp.removeEntry(tick.x.toInt())
                        }
                        pp.addEntry(Entry(tick.x, cdpPrice.toFloat(), cdpVo))

                        if (nl.entryCount > tick.x.toInt()) {
                            nl.removeEntry(tick.x.toInt())
                        }
                        nl.addEntry(Entry(tick.x, cdpNl.toFloat(), cdpVo))

                        if (al.entryCount > tick.x.toInt()) {
                            al.removeEntry(tick.x.toInt())
                        }
                        al.addEntry(Entry(tick.x, cdpAl.toFloat(), cdpVo))

                        val ahColor = cdpConfig.ahColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val ahColorHex = Color.parseColor(ahColor)

                        val nhColor = cdpConfig.nhColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val nhColorHex = Color.parseColor(nhColor)

                        val ppColor = cdpConfig.cdpColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val ppColorHex = Color.parseColor(ppColor)

                        val nlColor = cdpConfig.nlColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val nlColorHex = Color.parseColor(nlColor)

                        val alColor = cdpConfig.alColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.companion.getResourceString(R.color.color_safe)
                        }
                        val alColorHex = Color.parseColor(alColor)

                        val transparent = self.getColor(android.R.color.transparent)
                        // Leading points with an index below cdpConfig.period are transparent on
                        // each of the five lines.
                        ah.colors = (1..ah.entryCount).map { if (it < cdpConfig.period) transparent else ahColorHex }
                        nh.colors = (1..nh.entryCount).map { if (it < cdpConfig.period) transparent else nhColorHex }
                        pp.colors = (1..pp.entryCount).map { if (it < cdpConfig.period) transparent else ppColorHex }
                        nl.colors = (1..pp.entryCount).map { if (it < cdpConfig.period) transparent else nlColorHex }
                        al.colors = (1..pp.entryCount).map { if (it < cdpConfig.period) transparent else alColorHex }

                        if (!cdpVo.cdpIgnore) {
                            self.findViewById<TextView>(ResourceIds.c1_i1).text = App.instance.resources.getString(R.string.s_cdp_ah).replace("_v", AppConfig.companion.formatDecimal(cdpVo.cdpAh, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i2).text = App.instance.resources.getString(R.string.s_cdp_nh).replace("_v", AppConfig.companion.formatDecimal(cdpVo.cdpNh, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i3).text = App.instance.resources.getString(R.string.s_cdp).replace("_v", AppConfig.companion.formatDecimal(cdpVo.cdpPrice, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i4).text = App.instance.resources.getString(R.string.s_cdp_nl).replace("_v", AppConfig.companion.formatDecimal(cdpVo.cdpNl, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i5).text = App.instance.resources.getString(R.string.s_cdp_al).replace("_v", AppConfig.companion.formatDecimal(cdpVo.cdpAl, "#,##0.##", "-"))
                        }
                    }
                }
            }

            // 渲染图表
            c1Chart.combinedData.setData(CandleData(self.c1d1Set))
            // The sets are wrapped in new CandleData and LineData on every tick, and
            // notifyDataSetChanged makes the chart recompute its bounds from them.
            c1Chart.combinedData.setData(LineData(self.c1d2Sets))
            c1Chart.notifyDataSetChanged()
            // Equal minimum and maximum pin the view at 40 bars; updateChartRanges later widens
            // this to 10 up to the full count.
            c1Chart.setVisibleXRange(40F, 40F)
            // Moving to x = entry count scrolls to the newest bar.
            c1Chart.moveViewToX(self.c1d1Set.entryCount.toFloat())

        }

        /**
         * Resets the third chart panel. It clears the chart and resets zoom, shows DIF, MACD and
         * D-M labels when c3Indicator is "MACD" (blank otherwise), and hides the chart for "OFF".
         * For any value other than "OFF" it turns off the description, offsets, Y scaling,
         * double-tap zoom, touch and legend. No data is attached here.
         */
        @JvmStatic
        fun resetIndicator3Panel(activity: TreeTradingActivity) {
            val chart = activity.findCachedViewById(ResourceIds.c3_chart) as SioCombinedChart
            chart.clear()
            // fitScreen resets any zoom left from an earlier run.
            chart.fitScreen()
            (activity.findCachedViewById(ResourceIds.c3_indicator) as TextView).text = activity.uiConfig.c3Indicator
            activity.findCachedViewById(ResourceIds.c3_chart).visibility = when (activity.uiConfig.c3Indicator) {
                "OFF" -> View.GONE
                else -> View.VISIBLE
            }
            (activity.findCachedViewById(ResourceIds.c3_i1) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "DIF"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_i2) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "MACD"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_i3) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "D-M"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_last) as TextView).text = ""
            (activity.findCachedViewById(ResourceIds.c3_last) as TextView).setTextColor(activity.getColor(R.color.color_on_background))
            (activity.findCachedViewById(ResourceIds.pp_indicator3_text) as TextInputEditText).setText(activity.uiConfig.c3Indicator.toString())
            if (activity.uiConfig.c3Indicator != "OFF") {
                chart.description.isEnabled = false
                chart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
                chart.isScaleYEnabled = false
                chart.isDoubleTapToZoomEnabled = false
                chart.setTouchEnabled(false)
                chart.legend.isEnabled = false
            }
        }

        /**
         * Toggles the second or third chart and resizes its layout to match. Taps on any other
         * view, or on a chart whose indicator is "OFF", change nothing.
         */
        @JvmStatic
        fun toggleIndicatorPanel(
            activity: TreeTradingActivity, chart: View, mpChartLayout: View
        ) {
            val c2c3Charts = arrayOf(
                activity.findCachedViewById(ResourceIds.c2_chart), activity.findCachedViewById(ResourceIds.c3_chart)
            )
            if (chart in c2c3Charts) {
                when (chart) {
                    activity.findCachedViewById(ResourceIds.c2_chart) -> if (activity.uiConfig.c2Indicator == "OFF") return
                    activity.findCachedViewById(ResourceIds.c3_chart) -> if (activity.uiConfig.c3Indicator == "OFF") return
                }
                // The layout gets 18dp while the chart is hidden and 0 (match constraints) while it is shown.
                if (chart.visibility == View.VISIBLE) {
                    chart.visibility = View.GONE
                    // 18dp in pixels: a density of 2.625 gives 47.25, truncated to 47.
                    val collapsedHeightPx = (18 * activity.applicationContext.resources.displayMetrics.density).toInt()
                    mpChartLayout.layoutParams = (mpChartLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = collapsedHeightPx
                    }
                } else {
                    chart.visibility = View.VISIBLE
                    mpChartLayout.layoutParams = (mpChartLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = 0
                    }
                }
            }
        }

        /**
         * Routes a tap on a chart label to the matching toggle. The label must belong to the chart
         * passed in, and labels of an "OFF" chart are ignored. The close label swaps candles and
         * the close line. MA, BB and CDP labels on the main chart, and VMA, RSI, BIAS and W%R
         * labels on the second chart, go to ChartLabelToggler; every other label, including all
         * third-chart labels, ends in the snackbar.
         */
        @JvmStatic
        fun onIndicatorLabelClicked(activity: TreeTradingActivity, chart: View, view: View) {
            val c1OhlcIndicators = chart == activity.findCachedViewById(ResourceIds.c1_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c1_i1),
                    activity.findCachedViewById(ResourceIds.c1_i2),
                    activity.findCachedViewById(ResourceIds.c1_i3),
                    activity.findCachedViewById(ResourceIds.c1_i4),
                    activity.findCachedViewById(ResourceIds.c1_i5),
                    activity.findCachedViewById(ResourceIds.c1_close)
                )
            val c2Indicators = chart == activity.findCachedViewById(ResourceIds.c2_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c2_i1),
                    activity.findCachedViewById(ResourceIds.c2_i2),
                    activity.findCachedViewById(ResourceIds.c2_i3)
                )
            val c3Indicators = chart == activity.findCachedViewById(ResourceIds.c3_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c3_i1),
                    activity.findCachedViewById(ResourceIds.c3_i2),
                    activity.findCachedViewById(ResourceIds.c3_i3)
                )
            val uiConfig = activity.uiConfig
            if (!c1OhlcIndicators && !c2Indicators && !c3Indicators) return
            if (
                (c2Indicators && uiConfig.c2Indicator == "OFF") ||
                (c3Indicators && uiConfig.c3Indicator == "OFF")
            ) return

            when {
                c1OhlcIndicators && view == activity.findCachedViewById(ResourceIds.c1_close) -> {
                    val candleConfig = activity.c1CandleConfig
                    val priceConfig = activity.c1PriceConfig
                    candleConfig.apply {
                        // The two flags always end up opposite: a visible candle set becomes
                        // hidden and the close line visible, and the reverse.
                        this.visible = !this.visible
                        priceConfig.i1Visible = !this.visible
                    }.also { candle ->
                        val chartData = (chart as SioCombinedChart).data
                        // Data sets are matched by their label, and only the first match
                        // changes. If nothing matches, the safe call skips it and the config flag
                        // still stays flipped.
                        chartData.dataSets.firstOrNull { it.label == candle.label }
                            ?.run { setVisible(candle.visible) }
                        chartData.dataSets.firstOrNull { it.label == priceConfig.i1Label }
                            ?.run { setVisible(priceConfig.i1Visible) }
                        chart.invalidate()
                    }
                }
                // The three MA labels map to the i1, i2 and i3 labels of c1MaConfig. A label with
                // no line for the indicator, such as c1_i4 under MA, falls through to the
                // snackbar.
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1MaConfig.i1Label
                    ChartLabelToggler().toggleMaLabel(
                        chart,
                        view,
                        label,
                        activity.c1MaConfig
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1MaConfig.i2Label
                    ChartLabelToggler().toggleMaLabel(
                        chart,
                        view,
                        label,
                        activity.c1MaConfig
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1MaConfig.i3Label
                    ChartLabelToggler().toggleMaLabel(
                        chart,
                        view,
                        label,
                        activity.c1MaConfig
                    )
                }
                // BB calls pass the config before the label string, the reverse of the MA and RSI
                // calls.
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1BbConfig.topLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart,
                        view,
                        activity.c1BbConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1BbConfig.centerLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart,
                        view,
                        activity.c1BbConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1BbConfig.bottomLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart,
                        view,
                        activity.c1BbConfig,
                        label.toString()
                    )
                }
                // CDP uses all five labels, one per level.
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1CdpConfig.ahLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart,
                        view,
                        activity.c1CdpConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1CdpConfig.nhLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart,
                        view,
                        activity.c1CdpConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1CdpConfig.cdpLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart,
                        view,
                        activity.c1CdpConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i4) -> {
                    val label = activity.c1CdpConfig.nlLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart,
                        view,
                        activity.c1CdpConfig,
                        label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i5) -> {
                    val label = activity.c1CdpConfig.alLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart,
                        view,
                        activity.c1CdpConfig,
                        label.toString()
                    )
                }
                // The second chart's third label has no branch, so taps on it always reach the
                // snackbar.
                c2Indicators && uiConfig.c2Indicator == "VMA" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2VmaConfig.i1Label
                    ChartLabelToggler().toggleMaLabel(
                        chart,
                        view,
                        label,
                        activity.c2VmaConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "VMA" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2VmaConfig.i2Label
                    ChartLabelToggler().toggleMaLabel(
                        chart,
                        view,
                        label,
                        activity.c2VmaConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "RSI" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2RsiConfig.i1Label
                    ChartLabelToggler().toggleRsiLabel(
                        chart,
                        view,
                        label,
                        activity.c2RsiConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "RSI" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2RsiConfig.i2Label
                    ChartLabelToggler().toggleRsiLabel(
                        chart,
                        view,
                        label,
                        activity.c2RsiConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "BIAS" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2BiasConfig.i1Label
                    ChartLabelToggler().toggleBiasLabel(
                        chart,
                        view,
                        label,
                        activity.c2BiasConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "BIAS" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2BiasConfig.i2Label
                    ChartLabelToggler().toggleBiasLabel(
                        chart,
                        view,
                        label,
                        activity.c2BiasConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "W%R" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2WrConfig.i1Label
                    ChartLabelToggler().toggleWrLabel(
                        chart,
                        view,
                        label,
                        activity.c2WrConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "W%R" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2WrConfig.i2Label
                    ChartLabelToggler().toggleWrLabel(
                        chart,
                        view,
                        label,
                        activity.c2WrConfig
                    )
                }
                else -> activity.showSnackbar(
                    activity.findCachedViewById(ResourceIds.sb_anchor), "未定義指標"
                )
            }
        }
    }
}
