/*
 * Shows a list of menu items and, for the active item, its stored periods followed by a trailing
 * create entry, and also handles in-app purchases and a banner ad. onCreate wires both
 * RecyclerViews, then on the main thread runs PeriodMenuLoadCoroutine and afterwards setupPeriod,
 * which reads the UI config and a comma-separated period list from the parameter DAO on the IO
 * dispatcher. onResume builds the BillingClient whose listener acknowledges purchases;
 * launchBillingFlow and acknowledgePurchase read billingClient, which stays null until onResume.
 * Companion helpers start coroutines, the billing flow or confirmation dialogs for listeners that
 * hold the activity.
 */
package io.jalnevik.simulateio.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.config.UiConfigReadTypeToken
import app.coroutines.NoOpAdsInitListener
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
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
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
import java.util.HashMap

class PeriodActivity : StorageActivity() {
    lateinit var miAdapter: MenuItemAdapter
    lateinit var peAdapter: PeriodAdapter
    lateinit var tbParameterDao: ParameterDaoBase
    /**
     * Rebuilt on every onResume; it stays null before the first resume, and the billing calls
     * below then do nothing.
     */
    var billingClient: BillingClient? = null
    lateinit var uiConfig: UiConfigVo
    /**
     * launchBillingFlow only starts a purchase while this is non-null.
     */
    var productDetails: SkuDetails? = null
    var pendingProductDetails: SkuDetails? = null
    /**
     * Created lazily by findCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Purchases are acknowledged only when responseCode is 0 and the list is non-null. Any other result
     * is just printed and never retried.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                // Each purchase is handled in order, so an exception thrown for one purchase stops
                // the rest of the list.
                acknowledgePurchase(this, purchase)
            }
        } else {
            println("eyd...購買狀態 ${billingResult.responseCode}, ${billingResult.debugMessage}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_period)
        supportActionBar?.hide()
        miAdapter = MenuItemAdapter(R.layout.list_menu, ArrayList<MenuItemVo>())
        peAdapter = PeriodAdapter(ArrayList<PeriodVo>())
        tbParameterDao = SimulateIODatabase.getDatabase(applicationContext).parameterDao
        val vmList = findCachedView(ResourceIds.vm_list) as RecyclerView
        vmList.layoutManager = LinearLayoutManager(applicationContext)
        vmList.adapter = miAdapter
        val peList = findCachedView(ResourceIds.pe_list) as RecyclerView
        peList.layoutManager = LinearLayoutManager(applicationContext)
        peList.adapter = peAdapter
        // This view stays visible while peAdapter has no data, including when setupPeriod returns
        // early because no menu item is active.
        val emptyView = layoutInflater.inflate(R.layout.view_wait, peList.parent as ViewGroup, false)
        peAdapter.setEmptyView(emptyView)
        // setupPeriod reads the active item from miAdapter, so it runs only after
        // PeriodMenuLoadCoroutine(...).run() has returned in the same coroutine.
        GlobalScope.launch(Dispatchers.Main) { PeriodMenuLoadCoroutine(this@PeriodActivity).run(); setupPeriod() }

        miAdapter.setOnItemClickListener(PeriodMenuClickListener(this))
        peAdapter.setOnItemChildClickListener(PeriodClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        val listener: PurchasesUpdatedListener = purchaseUpdateListener
            ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        // A fresh client is stored on each resume; connection results go to
        // PeriodPurchaseListener.
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build().also { client ->
            client.startConnection(PeriodPurchaseListener(this))
        }
    }

    override fun onStart() {
        super.onStart()
        // When either flag is "1", the ad view is hidden and neither MobileAds.initialize nor the
        // ad request runs.
        if (App.installFlag == "1" || App.versionFlag == "1") {
            (findCachedView(ResourceIds.ad_mob) as AdView).visibility = View.GONE
            return
        }
        MobileAds.initialize(this, NoOpAdsInitListener.INSTANCE)
        val adMob = findCachedView(ResourceIds.ad_mob) as AdView
        (adMob.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The banner height is set from itemHeightPx before the ad is requested.
            height = itemHeightPx
            adMob.layoutParams = this
        }
        AdRequest.Builder().build().let { request ->
            adMob.loadAd(request)
        }
    }

    fun launchBillingFlow() {
        productDetails?.let { prodDetails ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                .apply { setSkuDetails(prodDetails) }
                .build()

            // launchBillingFlow returns a result whenever the client exists, so the method returns
            // here. The message below is printed only when productDetails or billingClient is
            // null.
            billingClient?.launchBillingFlow(this, billingFlowParams)?.let {
                return
            }
        }
        println("eyd...商品不存在")
    }

    suspend fun setupPeriod() {
        // Returns without touching peAdapter if no item has miActive set or its miId is null.
        val selectedMenu = miAdapter.data.firstOrNull { it.miActive } ?: return
        val miId = selectedMenu.miId ?: return
        val periodList = mutableListOf<PeriodVo>()
        withContext(Dispatchers.IO) {
            // uiConfig
            val uiConfigJson = tbParameterDao.findByKey("TreeTradingActivity").first().paValue
            uiConfig = with(Gson()) {
                if (uiConfigJson != null) {
                    fromJson<UiConfigVo>(uiConfigJson, UiConfigReadTypeToken().type)
                } else {
                    UiConfigVo()
                }
            }
            // period list
            val csv = tbParameterDao.findByKey(miId).firstOrNull()?.paValue ?: ""
            // "10,2,x" sorts to x, 2, 10 because x counts as 0.0. The sort is stable, so equal
            // values keep their stored order. Empty entries (no stored list) are not shown.
            csv.split(",").filter { it.isNotEmpty() }.sortedWith(NumericComparator()).map { csvItem ->
                periodList.add(PeriodVo(miId, csvItem))
            }
        }
        // trailing entry for adding a period
        val createVo = when {
            (miId == "BAR_LIFECYCLE" || App.betaFlag == "1" || App.channelFlag == "1") -> PeriodVo("create", "+")
            else -> PeriodVo("create", "+?")
        }
        // The create entry is added after sorting, so it always stays last.
        periodList.add(createVo)
        // Runs on the main thread after withContext returns, because the list is built on IO but
        // the adapter is updated only here.
        peAdapter.setNewData(periodList)
    }

    companion object {
        @JvmStatic
        fun loadMenuData(activity: PeriodActivity) {
            // These companion helpers are @JvmStatic and take the activity explicitly, so listener
            // classes can call them; the coroutine work runs on the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) { PeriodDefaultTask(activity).run() }
        }

        @JvmStatic
        fun restorePurchases(activity: PeriodActivity) {
            GlobalScope.launch(Dispatchers.Main) { ProductQueryCoroutine(activity) }
        }

        @JvmStatic
        fun acknowledgePurchase(activity: PeriodActivity, purchase: Purchase) {
            // Acknowledges only when purchaseState is 1 and isAcknowledged is false. It silently does nothing while
            // billingClient is null.
            if (purchase.purchaseState == 1) {
                if (!purchase.isAcknowledged) {
                    // A null token throws IllegalArgumentException inside the purchases listener
                    // loop.
                    val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build()
                    // The result is only passed to BillingResultPrinter; a failed acknowledgement
                    // is not retried here.
                    activity.billingClient?.acknowledgePurchase(acknParams, BillingResultPrinter.INSTANCE)
                }
            }
        }

        @JvmStatic
        fun startBillingFlow(activity: PeriodActivity) {
            activity.launchBillingFlow()
        }

        @JvmStatic
        fun showResetDialog(activity: PeriodActivity) {
            MaterialAlertDialogBuilder(activity).apply {
                setMessage(activity.getString(R.string.s_period_reset))
                setNegativeButton(activity.getString(R.string.s_no), CancelDialogListenerB.INSTANCE)
                // Confirming hands the activity to PeriodActivityConfirmListener; cancelling uses
                // the shared CancelDialogListenerB instance.
                setPositiveButton(R.string.s_yes, PeriodActivityConfirmListener(activity))
                show()
            }
        }

        @JvmStatic
        fun showRemoveDialog(activity: PeriodActivity, periodVo: PeriodVo) {
            MaterialAlertDialogBuilder(activity).apply {
                setMessage(periodVo.periodText.toString())
                setNegativeButton(activity.getString(R.string.s_cancel), CancelDialogListenerC.INSTANCE)
                // The chosen PeriodVo goes to PeriodDeleteConfirmListener, so the entry removed is
                // the one named in the message.
                setPositiveButton(R.string.s_remove, PeriodDeleteConfirmListener(activity, periodVo))
                show()
            }
        }

        @JvmStatic
        fun removePeriod(activity: PeriodActivity, periodVo: PeriodVo) {
            // Removal runs on the main dispatcher through PeriodRemoveCoroutine.invokeSuspend.
            GlobalScope.launch(Dispatchers.Main) { PeriodRemoveCoroutine(activity, periodVo).invokeSuspend() }
        }
    }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached non-null view is returned without a lookup. A null result is stored too, but
        // the elvis operator treats it as missing, so the id is looked up again on the next call.
        return viewCache!![resId] ?: findViewById<View>(resId).also { viewCache!![resId] = it }
    }
}
