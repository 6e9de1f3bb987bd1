/*
 * Runs the app's main screen: a combined chart of cumulative net profit or loss, a dashboard list
 * read through ReportDao, a menu loaded from a raw JSON resource, an ad banner and Play Billing
 * purchases. onCreate builds the adapters and chart data sets, stores them in fields, loads the
 * menu and launches setupMain, which refills those same sets and the list. onStart highlights the
 * next-step menu entry and shows ads, and onResume builds a fresh BillingClient whose listener
 * acknowledges purchases. showAds, loadMenu and updateRemoveAdMenu all check App.installFlag and
 * App.versionFlag, and setupMain runs again when tree trading or a report returns RESULT_OK.
 */
package io.jalnevik.simulateio.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.storage.StorageActivity
import app.list.MainItemAdapter
import app.list.MenuItemAdapter
import app.store.report.ReportDao
import app.coroutines.BillingResultLogger
import app.coroutines.MainPurchaseListener
import app.coroutines.NoOpViewClickListenerAlt
import app.coroutines.queryAvailableProducts
import app.chart.render.CombinedRenderer
import app.config.onSurfaceColor
import app.config.primaryColor
import app.config.primaryLightColor
import app.config.surfaceColor
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.MainVo
import io.jalnevik.simulateio.data.pojo.MenuVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ItemClickHandler
import unnamed.MainClickListener

/**
 * The lateinit fields are all assigned in onCreate, so setupMain, loadMenu and the click handlers
 * must not run before it.
 */
class MainActivity : StorageActivity() {
    /**
     * Wrapped in fresh BarData on every setupMain; its entry count also sets where the chart view
     * scrolls.
     */
    lateinit var c1d1Set: BarDataSet
    /**
     * Holds c1d2Set1 then c1d2Set2; setupMain wraps this list in new LineData, so both sets are
     * reused rather than rebuilt.
     */
    lateinit var c1d2Sets: ArrayList<ILineDataSet>
    lateinit var c1d2Set1: LineDataSet
    lateinit var c1d2Set2: LineDataSet
    lateinit var reportDao: ReportDao
    lateinit var maAdapter: MainItemAdapter
    lateinit var maEmptyView: View
    lateinit var miAdapter: MenuItemAdapter
    /**
     * Null until the first onResume, so billing calls go through ?. and do nothing before a client
     * exists.
     */
    var billingClient: BillingClient? = null
    var productSku: SkuDetails? = null
    var removeAdSku: SkuDetails? = null

    /**
     * Each purchase in an OK result goes to acknowledgePurchase; any other response code, or a
     * null list, is only printed.
     */
    val purchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                acknowledgePurchase(purchase)
            }
        } else {
            println("eyd...購買狀態 ${billingResult.responseCode}, ${billingResult.debugMessage}")
        }
    }

    /**
     * Tree trading needs a tick document; without one a snackbar is shown at sb_anchor instead.
     * The result comes back to onActivityResult under requestTreeTrading.
     */
    fun openTreeTrading() {
        if (findTickDocument() == null) {
            showSnackbar(findViewById<TextView>(R.id.sb_anchor), getString(R.string.s_symbol_path_first))
        } else {
            startActivityForResult(Intent(applicationContext, TreeTradingActivity::class.java), requestTreeTrading)
        }
    }

    fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The store page address is built from this app's own package name.
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + application.packageName)
        startActivity(intent)
    }

    fun openPeriod() {
        startActivity(Intent(applicationContext, PeriodActivity::class.java))
    }

    /**
     * A null or empty dhNo does nothing; otherwise the id travels in the "ipDhNo" extra, and an OK
     * result reloads the dashboard.
     */
    fun openReport(dhNo: String?) {
        if (!dhNo.isNullOrEmpty()) {
            val intent = Intent(applicationContext, ReportActivity::class.java)
            intent.putExtra("ipDhNo", dhNo)
            startActivityForResult(intent, requestReport)
        }
    }

    fun openSymbol() {
        startActivity(Intent(applicationContext, SymbolActivity::class.java))
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Only purchased items not yet acknowledged are acknowledged, so pending purchases are
        // skipped; the result goes to BillingResultLogger.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(params, BillingResultLogger.INSTANCE)
        }
    }

    fun launchProductQuery() {
        // Runs on the main dispatcher in GlobalScope, so the query is not cancelled when the
        // activity is destroyed.
        GlobalScope.launch(Dispatchers.Main) { queryAvailableProducts(this@MainActivity) }
    }

    /**
     * When either flag is "1", the banner is hidden and the removeAd entry is filtered out of the
     * current menu data, then the method returns.
     */
    fun updateRemoveAdMenu() {
        if (App.installFlag == "1" || App.versionFlag == "1") {
            findViewById<AdView>(R.id.ad_mob).visibility = View.GONE
            miAdapter.setNewData(miAdapter.data.filter { it.miId != "removeAd" })
            return
        }
        // ads are on again but the remove-ad entry is gone: show ads and rebuild the menu
        if (miAdapter.data.none { it.miId == "removeAd" }) {
            showAds()
            loadMenu()
        }
    }

    fun launchPurchaseFlow() {
        val skuDetails = productSku
        if (skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            if (billingClient?.launchBillingFlow(this, flowParams)?.responseCode != null) {
                return
            }
        }
        // Reached when productSku is null, or when billingClient is null so the launch yields no
        // response code.
        println("eyd...商品不存在")
    }

    /**
     * With either flag at "1", the banner is hidden and MobileAds is neither initialized nor asked
     * for an ad; otherwise both happen on every call, from onStart and from updateRemoveAdMenu.
     */
    fun showAds() {
        if (App.installFlag == "1" || App.versionFlag == "1") {
            findViewById<AdView>(R.id.ad_mob).visibility = View.GONE
            return
        }
        findViewById<AdView>(R.id.ad_mob).visibility = View.VISIBLE
        MobileAds.initialize(this) {}
        findViewById<AdView>(R.id.ad_mob).run {
            // 調整廣告的大小
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The banner height is set to itemHeightPx before the ad is requested.
            params.height = itemHeightPx
            layoutParams = params
            // 呼叫廣告
            loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The query runs on the IO dispatcher; the chart and list updates after it run on the caller's
     * dispatcher, which is Main at both launch sites.
     */
    suspend fun setupMain() {
        val mainRows: List<MainVo> = withContext(Dispatchers.IO) { reportDao.dashboardMain() }
        val chart = findViewById<SioCombinedChart>(R.id.vs_chart)
        c1d2Set1.values.clear()
        // Clearing and seeding (0, 0) makes every rebuild start the line from zero.
        c1d2Set1.addEntry(Entry(0.0f, 0.0f))
        // cumulative net profit/loss over the daily head rows, oldest first
        var sum = 0.0
        // Only rows with maLayout "H" feed the line; for net values 100, -30 and 50 in baEndDate
        // order the points are (1, 100), (2, 70) and (3, 120). All rows, "H" or not, still go to
        // maAdapter below.
        mainRows.filter { it.maLayout == "H" }
            .sortedBy { it.baEndDate }
            .mapIndexed { index, mainVo ->
                sum += mainVo.netProfitLoss
                c1d2Set1.addEntry(Entry(index + 1.0f, sum.toFloat()))
            }
        // setData replaces the previous bar and line data on the chart's existing CombinedData,
        // wrapping the same set objects.
        chart.getCombinedData().setData(BarData(c1d1Set))
        chart.getCombinedData().setData(LineData(c1d2Sets))
        chart.notifyDataSetChanged()
        chart.moveViewToX(c1d1Set.entryCount.toFloat())
        // The hint view stays visible while the line holds only the seeded origin, which means no
        // "H" rows were found.
        findViewById<View>(R.id.view_enjoy).visibility =
            if (c1d2Set1.values.size <= 1) View.VISIBLE else View.GONE
        maAdapter.setNewData(mainRows)
    }

    /**
     * The raw menu JSON is parsed on every call and the entry whose activityName is "MainActivity"
     * is used; if none matches, the adapter gets null. Items are changed in place, hidden ones
     * dropped and the rest ordered by miSort.
     */
    fun loadMenu() {
        miAdapter.setNewData(with(Gson()) {
            resources.openRawResource(R.raw.menu).bufferedReader().use {
                fromJson<List<MenuVo>>(it, object : TypeToken<List<MenuVo>>() {}.type)
            }
        }.find { it.activityName == MainActivity::class.java.simpleName }
            ?.menuItem
            ?.map {
                // the remove-ad entry stays hidden once ads are turned off
                it.miVisible = if (it.miId == "removeAd") {
                    // With either flag at "1" the removeAd entry is forced hidden, whatever the
                    // JSON says.
                    if (App.installFlag == "1" || App.versionFlag == "1") false else it.miVisible
                } else {
                    it.miVisible
                }
                it
            }
            ?.filter { it.miVisible }
            ?.sortedBy { it.miSort })
        // Scrolls to the last menu item; with an empty menu this is position -1.
        findViewById<RecyclerView>(R.id.vm_list).scrollToPosition(miAdapter.data.size - 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dashboard is reloaded only after tree trading or a report returns OK.
        if (listOf(requestTreeTrading, requestReport).contains(requestCode) && resultCode == RESULT_OK) {
            GlobalScope.launch(Dispatchers.Main) { setupMain() }
        }
    }

    /**
     * Adapters are created before the lists and empty view use them, and the chart sets are
     * assigned before loadMenu and setupMain read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()
        findViewById<View>(R.id.view_beta_close).visibility = View.GONE
        maAdapter = MainItemAdapter(R.layout.list_main, ArrayList())
        miAdapter = MenuItemAdapter(R.layout.list_menu, ArrayList())
        val simulateIODatabase = SimulateIODatabase.getDatabase(applicationContext)
        simulateIODatabase.getParameterDao()
        reportDao = simulateIODatabase.getReportDao()
        println("eyd...attachDataToView")
        val maList = findViewById<RecyclerView>(R.id.ma_list)
        maList.layoutManager = LinearLayoutManager(applicationContext)
        maList.adapter = maAdapter
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when the data is empty.
        maEmptyView = layoutInflater.inflate(R.layout.empty_main, maList.parent as ViewGroup, false)
        maAdapter.setEmptyView(maEmptyView)
        val vmList = findViewById<RecyclerView>(R.id.vm_list)
        vmList.layoutManager = LinearLayoutManager(applicationContext)
        vmList.adapter = miAdapter
        // Both line sets use the right axis; the left axis is disabled further down.
        val axisDependency = YAxis.AxisDependency.RIGHT
        val chart = findViewById<SioCombinedChart>(R.id.vs_chart)
        chart.setRenderer(CombinedRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()))
        chart.getDescription().isEnabled = false
        chart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
        chart.setScaleYEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        // With touch off the chart is display only, so scaling and tap settings have no visible
        // effect.
        chart.setTouchEnabled(false)
        chart.getLegend().isEnabled = false
        val xAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.getXAxis().setDrawGridLines(false)
        // Small padding keeps the first and last points off the chart's edges.
        xAxis.spaceMin = 0.01f
        xAxis.spaceMax = 0.01f
        chart.getAxisLeft().isEnabled = false
        chart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        val right = chart.getAxisRight()
        right.textColor = onSurfaceColor()
        right.spaceTop = 10f
        right.spaceBottom = 10f
        // The y range is recomputed from the visible entries rather than fixed.
        chart.setAutoScaleMinMaxEnabled(true)
        right.axisLineColor = getColor(android.R.color.transparent)
        chart.getAxisRight().setDrawGridLines(false)
        chart.getAxisRight().setDrawZeroLine(true)

        val combinedData = CombinedData()
        val barSet = BarDataSet(ArrayList(), "")
        barSet.setDrawIcons(false)
        barSet.setDrawValues(false)
        c1d1Set = barSet
        combinedData.setData(BarData(barSet))

        // The cumulative line is drawn as a cubic curve filled with a gradient from the light
        // primary color to the surface color.
        val cumulativeSet = LineDataSet(ArrayList(), "cum")
        cumulativeSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        cumulativeSet.axisDependency = axisDependency
        cumulativeSet.setDrawCircles(false)
        cumulativeSet.setDrawValues(false)
        cumulativeSet.setDrawHorizontalHighlightIndicator(false)
        cumulativeSet.setColor(primaryColor())
        cumulativeSet.setDrawFilled(true)
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.colors = intArrayOf(primaryLightColor(), surfaceColor())
        cumulativeSet.fillDrawable = drawable
        c1d2Set1 = cumulativeSet

        // Styled and added to the line data, but this code adds no entries to it.
        val secondLineSet = LineDataSet(ArrayList(), "")
        secondLineSet.axisDependency = axisDependency
        secondLineSet.setDrawCircles(false)
        secondLineSet.setDrawValues(false)
        secondLineSet.setDrawHorizontalHighlightIndicator(false)
        c1d2Set2 = secondLineSet

        val lineSets = ArrayList<ILineDataSet>()
        lineSets.add(c1d2Set1)
        lineSets.add(c1d2Set2)
        c1d2Sets = lineSets
        combinedData.setData(LineData(lineSets))
        chart.setData(combinedData)
        chart.invalidate()
        loadMenu()
        // Launched only after every chart set field is assigned, since setupMain writes to them.
        GlobalScope.launch(Dispatchers.Main) { setupMain() }
        findViewById<View>(R.id.view_beta_close).setOnClickListener(NoOpViewClickListenerAlt.INSTANCE)
        // view_first, view_enjoy and the empty view share MainClickListener with indices 0, 1 and
        // 2; the two lists share ItemClickHandler with 0 and 1.
        findViewById<View>(R.id.view_first).setOnClickListener(MainClickListener(0, this))
        findViewById<View>(R.id.view_enjoy).setOnClickListener(MainClickListener(1, this))
        maAdapter.setOnItemClickListener(ItemClickHandler(0, this))
        maEmptyView.setOnClickListener(MainClickListener(2, this))
        miAdapter.setOnItemClickListener(ItemClickHandler(1, this))
    }

    /**
     * A new BillingClient is built on every resume, and MainPurchaseListener receives the
     * connection callbacks.
     */
    override fun onResume() {
        super.onResume()
        val client = BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(MainPurchaseListener(this))
    }

    override fun onStart() {
        super.onStart()
        println("eyd...onStart")
        showAds()
        val hasTree = findTickDocument() != null
        // The first-use view shows only while no tick document exists.
        findViewById<View>(R.id.view_first).visibility = if (hasTree) View.GONE else View.VISIBLE
        // highlight the menu entry that leads to the next step
        val targetMenuId = when (hasTree) {
            true -> "easyTrading"
            false -> "symbol"
        }
        // map is used only to mutate the items in place. The colors are stored as color names,
        // not resolved values.
        miAdapter.data.map { menuItemVo ->
            val targetColor = if (menuItemVo.miId == targetMenuId) {
                "color_primary"
            } else {
                "color_on_surface"
            }
            menuItemVo.miTextColor = targetColor
            menuItemVo.miIconColor = targetColor
            menuItemVo
        }
        // A full refresh is needed because the items were changed in place, not replaced.
        miAdapter.notifyDataSetChanged()
    }
}
