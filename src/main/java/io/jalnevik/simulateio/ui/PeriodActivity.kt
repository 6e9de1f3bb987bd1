package io.jalnevik.simulateio.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.config.UiConfigBackupTypeToken
import app.coroutines.AdInitListener
import app.coroutines.PeriodClickListener
import app.coroutines.PeriodDefaultTask
import app.coroutines.PeriodDeleteConfirmListener
import app.coroutines.PeriodMenuClickListener
import app.coroutines.PeriodMenuLoadCoroutine
import app.coroutines.PeriodPurchaseListener
import app.coroutines.PeriodRemoveCoroutine
import app.coroutines.ProductQueryCoroutine
import app.coroutines.BillingResultPrinter
import app.coroutines.CancelDialogListenerB
import app.coroutines.CancelDialogListenerC
import app.coroutines.PeriodActivityConfirmListener
import app.dao.ParameterDaoBase
import app.list.MenuItemAdapter
import app.list.PeriodAdapter
import app.ui.storage.StorageActivity
import com.google.android.gms.ads.AdView
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.data.pojo.PeriodVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import q.a.a.a.a
import q.a.a.a.d
import q.a.a.a.h
import q.a.a.a.i
import q.a.a.a.m
import q.a.a.a.q_2
import q.a.a.a.r_2
import java.util.HashMap

class PeriodActivity : StorageActivity() {
    lateinit var miAdapter: MenuItemAdapter
    lateinit var peAdapter: PeriodAdapter
    lateinit var tbParameterDao: ParameterDaoBase
    var billingClient: q.a.a.a.c? = null
    lateinit var uiConfig: UiConfigVo
    var productDetails: r_2? = null
    var pendingProductDetails: r_2? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Purchases are acknowledged only when field a is 0 and the list is non-null. Any other result
     * is just printed and never retried.
     */
    private val purchaseUpdateListener = q_2 { billingResult: i, purchases: List<m>? ->
        if (billingResult.a == 0 && purchases != null) {
            for (purchase in purchases) {
                acknowledgePurchase(this, purchase)
            }
        } else {
            println("eyd...購買狀態 ${billingResult.a}, ${billingResult.b}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_period)
        u()?.e()
        miAdapter = MenuItemAdapter(R.layout.list_menu, ArrayList<MenuItemVo>())
        peAdapter = PeriodAdapter(ArrayList<PeriodVo>())
        tbParameterDao = SimulateIODatabase.getDatabase(applicationContext).parameterDao
        // The layout must contain these ids. A missing view makes the cast throw.
        val vmList = findCachedView(ResourceIds.vm_list) as RecyclerView
        vmList.layoutManager = LinearLayoutManager(applicationContext)
        vmList.adapter = miAdapter
        val peList = findCachedView(ResourceIds.pe_list) as RecyclerView
        peList.layoutManager = LinearLayoutManager(applicationContext)
        peList.adapter = peAdapter
        // The parent is passed only for layout params. false keeps the view unattached until the
        // adapter takes it.
        val emptyView = layoutInflater.inflate(R.layout.view_wait, peList.parent as ViewGroup, false)
        peAdapter.q(emptyView)
        // Dispatchers.Main posts the block, so it runs after onCreate returns, when both click
        // listeners below are already set.
        GlobalScope.launch(Dispatchers.Main, block = PeriodMenuLoadCoroutine(this))

        miAdapter.h_2 = PeriodMenuClickListener(this)
        peAdapter.i = PeriodClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val listener: q_2 = purchaseUpdateListener
            ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        // Every resume builds a new client and overwrites billingClient. Later billing calls use
        // the most recent one.
        billingClient = d(null, this, listener).also { client ->
            client.e(PeriodPurchaseListener(this))
        }
    }

    override fun onStart() {
        super.onStart()
        // Either flag set to "1" hides the ad and returns before any ad setup or request.
        if (App.installFlag == "1" || App.versionFlag == "1") {
            (findCachedView(ResourceIds.ad_mob) as AdView).visibility = View.GONE
            return
        }
        p.b.k.j.e.p0(this, AdInitListener)
        val adMob = findCachedView(ResourceIds.ad_mob) as AdView
        (adMob.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = itemHeightPx
            adMob.layoutParams = this
        }
        q.d.b.a.a.e(q.d.b.a.a.e.a()).let { request ->
            adMob.a(request)
        }
    }

    /**
     * Returns only when productDetails, billingClient and the call's result are all non-null.
     * Otherwise it falls through to the log, including when the client is null.
     */
    fun launchBillingFlow() {
        productDetails?.let { prodDetails ->
            val billingFlowParams = h.a()
                .apply { b(prodDetails) }
                .a()

            billingClient?.b(this, billingFlowParams)?.let {
                return
            }
        }
        println("eyd...商品不存在")
    }

    suspend fun setupPeriod() {
        // Only the first active menu item is used. With none, or with a null miId, the list is
        // left unchanged.
        val selectedMenu = miAdapter.v.firstOrNull { it.miActive } ?: return
        val miId = selectedMenu.miId ?: return
        val periodList = mutableListOf<PeriodVo>()
        withContext(Dispatchers.IO) {
            // uiConfig
            val uiConfigJson = tbParameterDao.findByKey("TreeTradingActivity").first().paValue
            uiConfig = with(q.d.d.j()) {
                if (uiConfigJson != null) {
                    c<UiConfigVo>(uiConfigJson, UiConfigBackupTypeToken().b)
                } else {
                    UiConfigVo()
                }
            }
            // period list
            val csv = tbParameterDao.findByKey(miId).firstOrNull()?.paValue ?: ""
            // "10,2,x" sorts to x, 2, 10 because x counts as 0.0. The sort is stable, so equal
            // values keep their stored order.
            csv.split(",").sortedWith(NumericComparator()).map { csvItem ->
                periodList.add(PeriodVo(miId, csvItem))
            }
        }
        // trailing entry for adding a period
        val createVo = when {
            (miId == "BAR_LIFECYCLE" || App.betaFlag == "1" || App.channelFlag == "1") -> PeriodVo("create", "+")
            else -> PeriodVo("create", "+?")
        }
        // Added after the sort, so this entry is always last.
        periodList.add(createVo)
        peAdapter.r(periodList)
    }

    companion object {
        @JvmStatic
        fun loadMenuData(activity: PeriodActivity) {
            GlobalScope.launch(Dispatchers.Main, block = PeriodDefaultTask(activity))
        }

        @JvmStatic
        fun restorePurchases(activity: PeriodActivity) {
            GlobalScope.launch(Dispatchers.Main, block = ProductQueryCoroutine(activity))
        }

        @JvmStatic
        fun acknowledgePurchase(activity: PeriodActivity, purchase: m) {
            // Acknowledges only when b() is 1 and e() is false. It silently does nothing while
            // billingClient is null.
            if (purchase.b() == 1) {
                if (!purchase.e()) {
                    val purchaseToken = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknParams = a()
                    acknParams.a = purchaseToken
                    activity.billingClient?.a(acknParams, BillingResultPrinter)
                }
            }
        }

        @JvmStatic
        fun startBillingFlow(activity: PeriodActivity) {
            activity.launchBillingFlow()
        }

        @JvmStatic
        fun showResetDialog(activity: PeriodActivity) {
            q.d.b.b.w.b(activity).apply {
                a_3.h = activity.getString(R.string.s_period_reset)
                c(activity.getString(R.string.s_no), CancelDialogListenerB)
                d(R.string.s_yes, PeriodActivityConfirmListener(activity))
                b()
            }
        }

        @JvmStatic
        fun showRemoveDialog(activity: PeriodActivity, periodVo: PeriodVo) {
            q.d.b.b.w.b(activity).apply {
                a_3.h = periodVo.periodText.toString()
                c(activity.getString(R.string.s_cancel), CancelDialogListenerC)
                d(R.string.s_remove, PeriodDeleteConfirmListener(activity, periodVo))
                b()
            }
        }

        @JvmStatic
        fun removePeriod(activity: PeriodActivity, periodVo: PeriodVo) {
            GlobalScope.launch(Dispatchers.Main, block = PeriodRemoveCoroutine(activity, periodVo))
        }
    }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Null lookups are not kept, so a missing id is searched again on every call.
        return viewCache!![resId] ?: findViewById<View>(resId).also { viewCache!![resId] = it }
    }
}
