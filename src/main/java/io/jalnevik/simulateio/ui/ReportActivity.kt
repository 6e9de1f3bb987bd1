/*
 * Shows the stored result of one simulated trading session, picked by the deal-head number passed
 * in the intent extra "ipDhNo". onCreate builds the menu list, the deal list and a combined chart
 * whose right axis carries a filled cumulative profit-and-loss line. It then launches a
 * main-thread coroutine that fills the summary labels first and then the deal list and chart, with
 * each database read moved to the IO dispatcher. The chart data sets are created once in onCreate
 * and kept in fields, so setupReportDeal can only run after onCreate has built them. The companion
 * functions show or hide the summary panel, ask for confirmation, and delete the session's rows
 * before returning RESULT_OK and finishing.
 */
package io.jalnevik.simulateio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.data.pojo.MenuVo
import io.jalnevik.simulateio.data.pojo.ReportDealVo
import io.jalnevik.simulateio.data.pojo.ReportSummaryVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import app.chart.render.CombinedRenderer
import app.coroutines.MenuItemSortComparator
import app.coroutines.NoOpAdsInitListener
import app.coroutines.NoOpViewClickListener
import app.coroutines.ReportMenuClickListener
import app.coroutines.ReportDeleteConfirmListener
import app.coroutines.CancelDialogListener
import app.config.CalendarText
import app.config.AppConfig
import app.config.onSurfaceColor
import app.config.primaryColor
import app.config.primaryLightColor
import app.config.surfaceColor
import app.dao.DealHeadDaoBase
import app.dao.DealItemDaoBase
import app.list.MenuItemAdapter
import app.list.ReportDealAdapter
import app.store.report.ReportDao
import app.data.table.TbSymbol
import app.ui.storage.StorageActivity
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportActivity : StorageActivity() {

    /**
     * Number of the session shown on this screen; it is the key for the summary and deal queries
     * and for removeReport's deletes, so it must be set before any of them run.
     */
    lateinit var dhNo: String
    /**
     * Not private because the companion's removeReport reaches these DAOs through the activity
     * instance.
     */
    lateinit var dealHeadDao: DealHeadDaoBase
    lateinit var dealItemDao: DealItemDaoBase
    private lateinit var reportDao: ReportDao

    private lateinit var miAdapter: MenuItemAdapter
    private lateinit var rdAdapter: ReportDealAdapter

    /**
     * Bar series added to the combined data; setupReportDeal re-attaches it on each refresh but
     * does not add entries to it.
     */
    private lateinit var c1d1Set: BarDataSet
    /**
     * Cumulative profit-and-loss line; setupReportDeal clears and refills it, so its entry count
     * also sets the visible X range.
     */
    private lateinit var c1d2Set1: LineDataSet
    /**
     * Second line series on the same right axis, styled to stay invisible; no entries are added to
     * it here.
     */
    private lateinit var c1d2Set2: LineDataSet
    /**
     * Holds both line series so the same list can be wrapped in a new LineData whenever the chart
     * is refreshed.
     */
    private lateinit var c1d2Sets: ArrayList<ILineDataSet>

    override fun onCreate(savedInstanceState: Bundle?) {

        // スーパークラスのイベントを実行
        super.onCreate(savedInstanceState)

        // アクティビティのコンテンツを設定
        setContentView(R.layout.activity_report)

        // アクションバーを非表示にする
        supportActionBar?.hide()

        // 詳細取引のNO
        val dhNo: String = intent.getStringExtra("ipDhNo").orEmpty()
        // Falls back to an empty string when the extra is absent, so the lateinit field is always
        // set before the coroutine below reads it.
        this.dhNo = dhNo

        // アダプタを生成
        this.miAdapter = MenuItemAdapter(R.layout.list_menu, ArrayList())
        // Both adapters start with empty lists and are filled later: the menu from the raw JSON
        // below, the deals from setupReportDeal.
        this.rdAdapter = ReportDealAdapter(R.layout.list_report_deal, ArrayList())

        // 各種のDAOを取得
        val database: SimulateIODatabase = SimulateIODatabase.getDatabase(applicationContext)
        // All three DAOs come from the same database instance; the deal DAOs serve only deletion,
        // while reportDao serves the read queries.
        this.dealHeadDao = database.getDealHeadDao()
        this.dealItemDao = database.getDealItemDao()
        this.reportDao = database.getReportDao()

        // メニューリストを生成
        findViewById<RecyclerView>(R.id.vm_list).run {
            this.layoutManager = LinearLayoutManager(applicationContext)
            this.adapter = miAdapter
        }

        // 取引リストを生成
        findViewById<RecyclerView>(R.id.rd_list).run {
            this.layoutManager = LinearLayoutManager(applicationContext)
            this.adapter = rdAdapter
        }

        // 累積金額ラインを描画する際の軸を右で固定
        val c1d2AxisDependency: YAxis.AxisDependency = YAxis.AxisDependency.RIGHT

        // チャートを設定
        findViewById<SioCombinedChart>(R.id.vs_chart).run {

            // カスタムレンダラの生成・設定
            renderer = CombinedRenderer(this, animator, viewPortHandler)

            // 説明文を非表示
            description.isEnabled = false
            // Zero offsets let the plot use the full view; the right-axis labels are drawn inside
            // the chart so they still stay visible.
            setViewPortOffsets(0f, 0f, 0f, 0f)

            // ズーム・選択無効
            isScaleYEnabled = false
            isDoubleTapToZoomEnabled = false
            // Disabling touch turns off every gesture on the chart, so the report chart is
            // display-only.
            setTouchEnabled(false)

            // 系列表示なし
            this.legend.isEnabled = false

            // X軸
            this.xAxis.position = XAxis.XAxisPosition.BOTTOM
            this.xAxis.setDrawGridLines(false)
            // A 0.01 margin on each side keeps the first and last points from sitting exactly on
            // the view edge.
            this.xAxis.spaceMin = 0.01f
            this.xAxis.spaceMax = 0.01f

            // Y軸(左)表示なし
            this.axisLeft.isEnabled = false

            // Y軸(右)
            this.axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            this.axisRight.textColor = onSurfaceColor()
            this.axisRight.spaceTop = 10f
            this.axisRight.spaceBottom = 10f
            // With auto-scaling the right axis follows the min and max of the visible points, and
            // the 10 percent top and bottom space keeps the line off the edges.
            this.isAutoScaleMinMaxEnabled = true
            this.axisRight.axisLineColor = getColor(android.R.color.transparent)
            this.axisRight.setDrawGridLines(false)
            // The zero line marks break-even, so a cumulative line that falls below zero is easy
            // to see.
            this.axisRight.setDrawZeroLine(true)

            // チャートデータ
            val data: CombinedData = CombinedData()

            // 棒グラフ用の系列を生成
            this@ReportActivity.c1d1Set = BarDataSet(mutableListOf(), "")

            // 棒グラフ用の系列の初期設定
            this@ReportActivity.c1d1Set.run {
                this.setDrawIcons(false)
                this.setDrawValues(false)
            }

            // 既定のデータとして棒グラフを設定
            data.setData(BarData(this@ReportActivity.c1d1Set))
            data.notifyDataChanged()

            // 累積金額ライン用の系列1設定
            val cumulativeSet: LineDataSet = LineDataSet(mutableListOf<Entry>(), "cum")
            // Cubic Bezier mode smooths the line between trades instead of drawing straight
            // segments.
            cumulativeSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            cumulativeSet.axisDependency = c1d2AxisDependency
            cumulativeSet.setDrawCircles(false)
            cumulativeSet.setDrawValues(false)
            cumulativeSet.setDrawHorizontalHighlightIndicator(false)
            cumulativeSet.setCircleColor(primaryColor())
            cumulativeSet.setDrawFilled(true)
            val drawable: GradientDrawable = GradientDrawable()
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.colors = intArrayOf(primaryLightColor(), surfaceColor())
            // The area under the line is filled with a vertical gradient from the light primary
            // color down to the surface color.
            cumulativeSet.fillDrawable = drawable
            this@ReportActivity.c1d2Set1 = cumulativeSet

            // 系列2は補助線とするため、見えないような設定
            val guideSet: LineDataSet = LineDataSet(mutableListOf<Entry>(), "")
            guideSet.axisDependency = c1d2AxisDependency
            guideSet.setDrawCircles(false)
            guideSet.setDrawValues(false)
            guideSet.setDrawHorizontalHighlightIndicator(false)
            this@ReportActivity.c1d2Set2 = guideSet

            // 累積金額ライン用の系列を追加
            val lineSets: ArrayList<ILineDataSet> = ArrayList()
            lineSets.add(this@ReportActivity.c1d2Set1)
            lineSets.add(this@ReportActivity.c1d2Set2)
            this@ReportActivity.c1d2Sets = lineSets
            // The line data is added after the bar data, and the chart receives the whole
            // CombinedData only once both are in place.
            data.setData(LineData(this@ReportActivity.c1d2Sets))
            data.notifyDataChanged()

            // チャートデータを設定
            this.data = data

            // チャート再描画
            this.invalidate()
        }

        // メニュー項目を生成し、設定
        val menuItems: List<MenuItemVo>? = resources
                .openRawResource(R.raw.menu)
                .bufferedReader()
                .use { reader ->
                    Gson().fromJson<List<MenuVo>>(reader,
                            object : TypeToken<List<MenuVo>>() {}.type
                    ).firstOrNull {
                        // The raw menu file holds menus for several screens; only the entry whose
                        // activityName equals this class's simple name is used.
                        it.activityName == ReportActivity::class.java.simpleName
                    }?.menuItem
                }?.filter {
                    // Hidden items are dropped before sorting, so the comparator sees only the
                    // items that will be shown.
                    it.miVisible
                }?.sortedWith(MenuItemSortComparator())
        // If no entry matches, the safe calls leave menuItems null and that null is handed to the
        // adapter.
        this.miAdapter.setNewData(menuItems)

        // メニューの一番下にスクロールさせる
        findViewById<RecyclerView>(R.id.vm_list).run {
            // Scrolls to the last item so the end of the sorted menu is in view first.
            this.scrollToPosition(this@ReportActivity.miAdapter.data.size - 1)
        }

        // コルーチンでレポートを表示
        lifecycleScope.launch(Dispatchers.Main) {
            // Both functions suspend, so the summary finishes before the deal query starts; each
            // moves its query to the IO dispatcher and then updates views back on the main thread.
            setupReportSummary()
            setupReportDeal()
        }

        // アダプタにリスナを設定
        this.miAdapter.setOnItemClickListener(ReportMenuClickListener(this))
        // A listener that does nothing still makes the mask clickable, so taps on it are consumed
        // rather than passed to the views behind it.
        findViewById<TextView>(R.id.rs_mask).run {
            this.setOnClickListener(NoOpViewClickListener.INSTANCE)
        }
    }

    /**
     * Runs each time the activity becomes visible, so the ad banner is checked and, if shown, a
     * new request is sent on every return to this screen.
     */
    override fun onStart() {

        // スーパークラスのイベントを実行
        super.onStart()

        // いずれかのフラグが"1"の場合は広告を非表示
        if (App.installFlag == "1" || App.versionFlag == "1") {
            // The banner is removed from the layout entirely (GONE), so it takes no space when
            // either flag is "1".
            findViewById<AdView>(R.id.ad_mob).run {
                this.visibility = View.GONE
            }
        } else {
            MobileAds.initialize(this, NoOpAdsInitListener.INSTANCE)

            // 広告を表示
            findViewById<AdView>(R.id.ad_mob).run {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                // The banner's height is set from itemHeightPx before the ad loads.
                params.height = itemHeightPx
                this.layoutParams = params
                this.loadAd(AdRequest.Builder().build())
            }
        }
    }

    suspend fun setupReportDeal() {

        // The query runs on the IO dispatcher; the fold carries a pair of running total and result
        // list and writes each deal's running total into netProfitLossCum. For net results 100,
        // -30 and 50 the totals are 100, 70 and 120.
        val deals: List<ReportDealVo> = withContext(Dispatchers.IO) {

            // 取引リストを取得し、損益の累積合計を算出する
            (reportDao .getDealItemVis(dhNo)
                            .fold(Pair(0.0, emptyList<ReportDealVo>())) { accumulator, element ->

                                // 合計（初期値0だが、前の項目の結果を累積）
                                val sum: Double = accumulator.first

                                // 現在までの損益
                                val cumulative: Double = sum + element.diNetProfitLoss

                                // 累積損益を設定
                                element.netProfitLossCum = cumulative

                                // 次回の累積用
                                Pair(cumulative, accumulator.second + element)
                            }
                            .second)
        }

        // チャートを取得
        findViewById<SioCombinedChart>(R.id.vs_chart).run chart@{

            // 累積金額チャート１をクリア
            c1d2Set1.values.clear()
            // 初期値
            c1d2Set1.addEntry(Entry(0f, 0f))
            // グラフは線
            deals .mapIndexed { index, reportDealVo ->
                        c1d2Set1.addEntry(
                                Entry((index + 1).toFloat(),
                                reportDealVo.netProfitLossCum.toFloat()))
                    }

            // Re-setting both data objects and notifying the data and then the chart makes the
            // chart recompute its axis ranges from the refilled line. With three deals the line
            // holds (0,0), (1,100), (2,70), (3,120).
            combinedData.run {
                this.setData(BarData(this@ReportActivity.c1d1Set))
                this.notifyDataChanged()
                this.setData(LineData(this@ReportActivity.c1d2Sets))
                this.notifyDataChanged()
                this@chart.notifyDataSetChanged()
                // Limits the visible X range to the entry count, four in the example above, which
                // covers the zero start point plus one point per deal.
                setVisibleXRangeMaximum(c1d2Set1.entryCount.toFloat())
            }
        }

        // リストビューに表示
        this.rdAdapter.setNewData(deals)
    }

    /**
     * Reads the first summary row for dhNo on the IO dispatcher; if the query returns no row, the
     * let block is skipped and every label keeps its layout value.
     */
    @SuppressLint("SetTextI18n")
    suspend fun setupReportSummary() {

        // レポートサマリー情報を取得
        withContext(Dispatchers.IO) {

            // サマリー情報を取得
            (reportDao .getDealSummary(dhNo)
                        .firstOrNull())
        } ?.let { summary: ReportSummaryVo ->

            // 文字列を取得
            val tsText = resources.getStringArray(R.array.time_section_text)
            // The two arrays are parallel: the index of the stored time section in the value array
            // picks the label at the same index in the text array.
            val tsValue = resources.getStringArray(R.array.time_section_value)

            // 画面設定情報を取得
            val uiVo: UiConfigVo = summary.uiConfig?.run {
                // The screen settings are stored as JSON; a missing uiConfig falls back to a
                // default UiConfigVo, so the fields read below are never null objects.
                Gson().fromJson<UiConfigVo>(this, object : TypeToken<UiConfigVo>() {}.type)
            } ?: UiConfigVo()

            // ラベルセット
            findViewById<TextView>(R.id.rc_symbol).run labelInput@{

                // 日付フォーマットの取得
                val label: String = getString(R.string.s_symbol_date_section)
                // The symbol alias comes from the in-memory App.items list, matched by symbol name
                // rather than read from the database.
                val symbol: TbSymbol? = App.items.firstOrNull { it.syName == uiVo.symbolName }

                // The template string carries the placeholders "_s", "_d" and "_c", which are
                // replaced by the symbol alias, the formatted end date and the time-section label.
                this@labelInput.text = label
                        .replace("_s", symbol?.syAlias.toString())
                        .replace("_d", CalendarText.formatDay(uiVo.dateEnd))
                        .replace("_c", tsText[tsValue.indexOf(uiVo.timeSection.toString())])
            }

            // ＯＨＬＣ
            findViewById<TextView>(R.id.rc_bar).run {
                // The candle setting from the screen config is shown as stored, without
                // formatting.
                this.text = uiVo.vsCandle
            }

            // インジケータ１の設定を取得
            val i1Ma: MaConfigVo = when (uiVo.c1Indicator) {
                "MA" -> summary.i1Config
                        ?.let { Gson().fromJson<MaConfigVo>(it, object : TypeToken<MaConfigVo>() {}.type) }
                        ?: MaConfigVo()
                else -> MaConfigVo()
            }
            // Each indicator config is parsed only when the indicator name matches its type;
            // otherwise a default instance is used, so at most one of the two holds the stored
            // settings.
            val i1Bb: BbConfigVo = when (uiVo.c1Indicator) {
                "BB" -> summary.i1Config
                        ?.let { Gson().fromJson<BbConfigVo>(it, object : TypeToken<BbConfigVo>() {}.type) }
                        ?: BbConfigVo()
                else -> BbConfigVo()
            }

            // インジケータ１の表示
            findViewById<TextView>(R.id.rc_i1).run {
                this.text = uiVo.c1Indicator + "　" +
                        when (uiVo.c1Indicator) {
                            "MA" -> "${i1Ma.i1Period}　${i1Ma.i2Period}　${i1Ma.i3Period}"
                            "BB" -> "${i1Bb.period}　${i1Bb.topMagnification}　${i1Bb.bottomMagnification}"
                            else -> ""
                        }
            }

            // インジケータ２の設定を取得
            val i2Ma: MaConfigVo = when (uiVo.c2Indicator) {
                "VMA" -> summary.i2Config
                        ?.let { Gson().fromJson<MaConfigVo>(it, object : TypeToken<MaConfigVo>() {}.type) }
                        ?: MaConfigVo()
                else -> MaConfigVo()
            }
            // Indicator 2 follows the same rule as indicator 1: the stored i2Config JSON is parsed
            // only into the type named by c2Indicator.
            val i2Ri: RsiConfigVo = when (uiVo.c2Indicator) {
                "RSI" -> summary.i2Config
                        ?.let { Gson().fromJson<RsiConfigVo>(it, object : TypeToken<RsiConfigVo>() {}.type) }
                        ?: RsiConfigVo()
                else -> RsiConfigVo()
            }
            // For BIAS the stored settings are parsed into BiasConfigVo; for any other name a
            // default instance is used.
            val i2Bi: BiasConfigVo = when (uiVo.c2Indicator) {
                "BIAS" -> summary.i2Config
                        ?.let { Gson().fromJson<BiasConfigVo>(it, object : TypeToken<BiasConfigVo>() {}.type) }
                        ?: BiasConfigVo()
                else -> BiasConfigVo()
            }
            // The key "W%R" must match the branch in the label below exactly, or the periods are
            // not shown.
            val i2Wr: WrConfigVo = when (uiVo.c2Indicator) {
                "W%R" -> summary.i2Config
                        ?.let { Gson().fromJson<WrConfigVo>(it, object : TypeToken<WrConfigVo>() {}.type) }
                        ?: WrConfigVo()
                else -> WrConfigVo()
            }

            // インジケータ２の表示
            findViewById<TextView>(R.id.rc_i2).run {
                // Each known indicator shows two periods; an unknown or empty name shows just the
                // name and a trailing full-width space.
                this.text = (uiVo.c2Indicator + "　" +
                        when (uiVo.c2Indicator) {
                            "VMA" -> "${i2Ma.i1Period}　${i2Ma.i2Period}"
                            "W%R" -> "${i2Wr.i1Period}　${i2Wr.i2Period}"
                            "RSI" -> "${i2Ri.i1Period}　${i2Ri.i2Period}"
                            "BIAS" -> "${i2Bi.i1Period}　${i2Bi.i2Period}"
                            else -> ""
                        }).toString()
            }

            // 取引コストセット
            findViewById<TextView>(R.id.rc_cost).run {
                // The pattern "#,##0.##" adds thousands separators and up to two decimals, so
                // 1234.5 is shown as 1,234.5.
                this.text = AppConfig.companion.formatDouble(uiVo.acCost, "#,##0.##")
            }

            // 収支を取得
            val equityVo: EquityVo? = Gson()
                    .fromJson<EquityVo>(summary.dhEquity,
                            object : TypeToken<EquityVo?>(){}.type)

            // 統計情報を取得
            equityVo?.run equity@{
                // Gson returns null for a null or empty equity string, in which case all statistic
                // labels keep their layout values.
                findViewById<TextView>(R.id.rs_total_net_profit_loss).run {
                    // Totals cover all trades; the long and short rows below use the same patterns
                    // for their share of trades.
                    this.text = AppConfig.companion.formatDouble(this@equity.totalNetProfitLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_total_net_profit).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.totalNetProfit, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_total_net_loss).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.totalNetLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_total_entry).run {
                    this.text = AppConfig.companion.formatInt(this@equity.totalEntry)
                }
                findViewById<TextView>(R.id.rs_total_win_ratio).run {
                    // Win ratios are stored as fractions and shown as percentages: 0.5833 becomes
                    // 58.33%.
                    this.text = "${AppConfig.companion.formatDouble(this@equity.totalWinRatio * 100, "0.##")}%"
                }
                findViewById<TextView>(R.id.rs_total_avg_profit_loss_ratio).run {
                    // The average profit-to-loss ratio always shows two decimals, so 1.5 is shown
                    // as 1.50.
                    this.text = AppConfig.companion.formatDouble(this@equity.totalAvgProfitLossRatio, "0.00")
                }
                findViewById<TextView>(R.id.rs_total_expect_value).run {
                    // The expected value allows at most two decimals, while the net figures above
                    // allow up to three.
                    this.text = AppConfig.companion.formatDouble(this@equity.totalExpectValue, "#,##0.##")
                }
                findViewById<TextView>(R.id.rs_long_net_profit_loss).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.longNetProfitLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_long_net_profit).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.longNetProfit, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_long_net_loss).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.longNetLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_long_entry).run {
                    this.text = AppConfig.companion.formatInt(this@equity.longEntry)
                }
                findViewById<TextView>(R.id.rs_long_win_ratio).run {
                    this.text = "${AppConfig.companion.formatDouble(this@equity.longWinRatio * 100, "0.##")}%"
                }
                findViewById<TextView>(R.id.rs_long_avg_profit_loss_ratio).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.longAvgProfitLossRatio, "0.00")
                }
                findViewById<TextView>(R.id.rs_long_expect_value).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.longExpectValue, "#,##0.##")
                }
                findViewById<TextView>(R.id.rs_short_net_profit_loss).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.shortNetProfitLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_short_net_profit).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.shortNetProfit, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_short_net_loss).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.shortNetLoss, "#,##0.###")
                }
                findViewById<TextView>(R.id.rs_short_entry).run {
                    this.text = AppConfig.companion.formatInt(this@equity.shortEntry)
                }
                findViewById<TextView>(R.id.rs_short_win_ratio).run {
                    this.text = "${AppConfig.companion.formatDouble(this@equity.shortWinRatio * 100, "0.##")}%"
                }
                findViewById<TextView>(R.id.rs_short_avg_profit_loss_ratio).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.shortAvgProfitLossRatio, "0.00")
                }
                findViewById<TextView>(R.id.rs_short_expect_value).run {
                    this.text = AppConfig.companion.formatDouble(this@equity.shortExpectValue, "#,##0.##")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showSummary(activity: ReportActivity) {
            // The summary panel is only toggled between VISIBLE and GONE; its contents are filled
            // once by setupReportSummary.
            activity.findViewById<View>(R.id.view_report_summary).run {
                this.visibility = View.VISIBLE
            }
        }

        /**
         * GONE also frees the panel's space in the layout, unlike INVISIBLE.
         */
        @JvmStatic
        fun hideSummary(activity: ReportActivity) {
            activity.findViewById<View>(R.id.view_report_summary).run {
                this.visibility = View.GONE
            }
        }

        /**
         * Only the positive button starts deletion, through ReportDeleteConfirmListener; the
         * negative button is handled by CancelDialogListener.
         */
        @JvmStatic
        fun deleteDialog(activity: ReportActivity) {
            MaterialAlertDialogBuilder(activity).run {
                this.setMessage(activity.getString(R.string.s_report_remove))
                this.setNegativeButton(activity.getString(R.string.s_no), CancelDialogListener.INSTANCE)
                // The positive button takes a string resource ID directly, while the message and
                // negative button pass resolved strings.
                this.setPositiveButton(R.string.s_remove, ReportDeleteConfirmListener(activity))
                this.show()
            }
        }

        /**
         * The launched coroutine is not tied to the activity's lifecycle, so the deletes and the
         * finish call are not cancelled when the activity stops.
         */
        @JvmStatic
        fun removeReport(activity: ReportActivity) {
            // Deletes run on the IO dispatcher; the result is set and the activity finished back
            // on the main thread.
            GlobalScope.launch(Dispatchers.Main) {

                // 取引データを削除
                withContext(Dispatchers.IO) {
                    // Deal items are deleted before their head row, and both deletes use the same
                    // dhNo.
                    activity.dealItemDao.deleteByDhNo(activity.dhNo)
                    activity.dealHeadDao.deleteByDhNo(activity.dhNo)
                }

                // 呼び出し元に結果を返して終了
                returnResult(activity)
                // setResult runs before finish, so the caller receives RESULT_OK when this
                // activity closes.
                activity.finish()
            }
        }

        /**
         * The result intent is addressed to this class and carries no extras; the caller gets only
         * the RESULT_OK code.
         */
        @JvmStatic
        fun returnResult(activity: ReportActivity) {
            // The result is set without finishing; removeReport finishes the activity right after
            // this call.
            activity.setResult(Activity.RESULT_OK, Intent(activity, ReportActivity::class.java))
        }
    }

}
