/*
 * Drives MainActivity under Robolectric on a 360x640dp screen. It covers the dashboard of saved
 * sessions and its cumulative-net chart, navigation from the menu list, the folder requirement
 * before easy trading, the store link, and the remove-ads purchase and restore paths. Tests seed
 * the shared database on the IO dispatcher, build a fresh activity with start, and poll the main
 * looper until the asynchronously loaded data arrives. FakeBilling answers billing queries with
 * the purchases and history a test assigns, so restore can be driven case by case.
 */
package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.waitUntil
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.config.sellColor
import app.coroutines.MainPurchaseListener
import app.data.table.TbDealHead
import app.data.table.TbDealItem
import com.android.billingclient.api.*
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value: After closes the instance, and each access
     * reopens it through getDatabase.
     */
    private val db get() = SimulateIODatabase.getDatabase(app)

    @After
    fun closeDatabase() {
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    private fun idleUntil(done: () -> Boolean) {
        // Idles once so already-posted work runs, then polls for up to 10 seconds.
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil(limit = 10_000, condition = done)
    }

    /**
     * The chart's first set gets an entry even with no saved sessions, as j01's empty start shows,
     * so that entry marks the first load as done.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a ->
        idleUntil { a.c1d2Set1.entryCount > 0 }
    }

    private fun MainActivity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.ma_list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun MainActivity.tapMenu(id: String) {
        // Looks up the entry by miId in the adapter data. An unknown id gives -1, so the !! fails.
        findViewById<RecyclerView>(R.id.vm_list)
            .findViewHolderForAdapterPosition(miAdapter.data.indexOfFirst { it.miId == id })!!.itemView.performClick()
        idleUntil { true }
    }

    private fun MainActivity.visibilityOf(id: Int) = findViewById<View>(id).visibility

    /**
     * Entries tinted color_primary are the ones the screen points the user to next.
     */
    private fun MainActivity.highlighted() = miAdapter.data.filter { it.miTextColor == "color_primary" }.map { it.miId }

    /**
     * Collects texts depth-first, including those of hidden views.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One session is a head plus one item with the given net. The head uses period 5.0 with MA and
     * VMA, which the assist text in j01 reflects.
     */
    private fun save(no: String, day: Int, net: Double) = runBlocking(Dispatchers.IO) {
        db.dealHeadDao.add(TbDealHead(0, no, "{}", "i1", "i2", null, null, "tw.TX00", day, day, "m", 5.0, "MA", "VMA",
            null, "{}", 0L, 0))
        db.dealItemDao.add(listOf(TbDealItem(0, no, 1, 1, 1, 1000L, 100.0, 1, 2, 2, 2000L, 101.0, 200.0, 50.0, net, 0.0, 0L, 0)))
    }

    @Test
    fun j01DashboardListsSavedSessionsAndChartsTheCumulativeNet() {
        val empty = start()
        // With no sessions, view_enjoy and the empty view both show.
        assertEquals(View.VISIBLE, empty.visibilityOf(R.id.view_enjoy))
        assertTrue(empty.maEmptyView.isShown)

        save("A", 20240102, 100.0)
        save("B", 20240103, 50.0)
        save("C", 20240103, -30.0)
        val a = start()
        idleUntil { a.maAdapter.data.isNotEmpty() }
        // Jan 3 comes first with two sessions (C, then B), then Jan 2 with A. Each day opens with
        // H and closes with T.
        assertEquals(listOf("H", "I", "I", "T", "H", "I", "T"), a.maAdapter.data.map { it.maLayout })
        // day by day, oldest first, from the origin: 100 on the 2nd, 100 + 20 on the 3rd
        assertEquals(listOf(0f, 100f, 120f), a.c1d2Set1.values.map { it.y })
        assertEquals(View.GONE, a.visibilityOf(R.id.view_enjoy))
        // Row 1 is C, whose net of -30 shows as "- 30" in the sell colour.
        val loss = a.row(1).findViewById<TextView>(R.id.net_profit_loss)
        assertEquals("- 30", loss.text.toString())
        assertEquals(sellColor(), loss.currentTextColor)
        // Built from the head's "m", 5.0, "MA" and "VMA" fields.
        assertEquals("M 5, MA, VMA", a.row(1).findViewById<TextView>(R.id.sy_assist).text.toString())
    }

    @Test
    fun j02TappingASessionOpensItsReportAndAnOkResultReloads() {
        save("A", 20240102, 100.0)
        val a = start()
        idleUntil { a.maAdapter.data.size == 3 }
        a.row(0).performClick()
        // Row 0 is the day header, and clicking it starts nothing.
        assertNull(shadowOf(a).nextStartedActivity)
        // Row 1 is A's session row. It opens ReportActivity for result, with the session number in
        // ipDhNo.
        a.row(1).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(ReportActivity::class.java.name, started.intent.component!!.className)
        assertEquals("A", started.intent.getStringExtra("ipDhNo"))
        assertEquals(a.requestReport, started.requestCode)

        // With A deleted, a RESULT_OK from the report makes the dashboard reload, and the list
        // ends up empty.
        runBlocking(Dispatchers.IO) { db.dealItemDao.deleteByDhNo("A"); db.dealHeadDao.deleteByDhNo("A") }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { a.maAdapter.data.isEmpty() }
    }

    @Test
    fun j03EasyTradingNeedsAGrantedFolderAndTheScreenGuidesThere() {
        val a = start()
        // With no folder stored, view_first shows and only the symbol entry is highlighted.
        assertEquals(View.VISIBLE, a.visibilityOf(R.id.view_first))
        assertEquals(listOf("symbol"), a.highlighted())
        // Easy trading starts nothing without a folder. It shows the symbol-path guidance text
        // instead.
        a.tapMenu("easyTrading")
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(texts(a.window.decorView).contains(a.getString(R.string.s_symbol_path_first)))
        // Each pair is an action and the activity it must start: view_first and the symbol entry
        // open SymbolActivity, and the period entry opens PeriodActivity.
        for ((open, screen) in listOf({ a.findViewById<View>(R.id.view_first).performClick() } to SymbolActivity::class,
                { a.tapMenu("symbol") } to SymbolActivity::class, { a.tapMenu("period") } to PeriodActivity::class)) {
            open()
            assertEquals(screen.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }

        // a folder granted for reading and writing that still exists
        val tree = Uri.parse("content://docs.test/tree/data")
        // The cursor answers the query for the tree's root document. Together with the persisted
        // read and write grant and the stored tickPath, a newly started activity treats the folder
        // as usable.
        shadowOf(app.contentResolver).setCursor(DocumentsContract.buildDocumentUriUsingTree(tree, "data"),
            RoboCursor().apply { setResults(arrayOf(arrayOf<Any>("data"))) })
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        AppConfig.companion.putPref("tickPath", tree.toString())
        val b = start()
        assertEquals(View.GONE, b.visibilityOf(R.id.view_first))
        assertEquals(listOf("easyTrading"), b.highlighted())
        // Both the menu entry and view_enjoy start TreeTradingActivity for result with
        // requestTreeTrading.
        for (open in listOf({ b.tapMenu("easyTrading") }, { b.findViewById<View>(R.id.view_enjoy).performClick() })) {
            open()
            val started = shadowOf(b).nextStartedActivityForResult
            assertEquals(TreeTradingActivity::class.java.name, started.intent.component!!.className)
            assertEquals(b.requestTreeTrading, started.requestCode)
        }
    }

    @Test
    fun j04RateOpensTheStorePage() {
        val a = start()
        // The feedback entry sends a VIEW intent to the store listing, whose id matches the
        // package name.
        a.tapMenu("feedback")
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=io.jalnevik.simulateio", intent.dataString)
    }

    @Test
    fun j05RemoveAdsWhileUnpaidGrantsNothing() {
        val a = start()
        a.tapMenu("removeAd")
        // Without product details loaded, removeAd opens no dialog.
        assertNull(ShadowDialog.getLatestDialog())
        // with the products' details at hand the question is asked; Yes goes to Play's billing client,
        // which is not there: nothing is bought
        a.productSku = SkuDetails("""{"productId":"${AppConfig.cashSkuAd}","type":"inapp"}""")
        a.removeAdSku = SkuDetails("""{"productId":"${AppConfig.freeSkuAd}","type":"inapp"}""")
        a.tapMenu("removeAd")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        // The purchase went nowhere, so both flags stay "0", the banner stays and removeAd stays
        // in the menu.
        assertEquals(listOf("0", "0"), listOf(App.installFlag, App.versionFlag))
        assertEquals(View.VISIBLE, a.visibilityOf(R.id.ad_mob))
        assertTrue(a.miAdapter.data.any { it.miId == "removeAd" })
    }

    @Test
    fun j06RestoreGrantsOwnedAndRevokesRefundedPurchases() {
        val a = start()
        val billing = FakeBilling()
        fun restore(until: () -> Boolean) {
            // Installs FakeBilling and calls onBillingSetupFinished directly, as if the connection
            // had just come up. It then waits until the purchase flag changes.
            a.billingClient = billing
            MainPurchaseListener(a).onBillingSetupFinished(BillingResult())
            idleUntil(until)
        }
        // A history record for the cash SKU with token "t" and the given developer payload.
        fun record(payload: String) = PurchaseHistoryRecord(
            """{"productId":"${AppConfig.cashSkuAd}","purchaseToken":"t","developerPayload":"$payload"}""", "")

        billing.history = listOf(record("p"))
        // Payload "p" counts as owned. The flag and the stored pref become "1", the banner hides
        // and removeAd leaves the menu.
        restore { App.installFlag == "1" }
        assertEquals("1", AppConfig.companion.getPref(AppConfig.cashSkuAd, ""))
        assertEquals(View.GONE, a.visibilityOf(R.id.ad_mob))
        assertTrue(a.miAdapter.data.none { it.miId == "removeAd" })

        // refunded: consumed and revoked, ads and the menu entry are back
        billing.history = listOf(record("null"))
        // Payload "null" makes restore consume token "t" and revert the flag, the banner and the
        // menu entry.
        restore { App.installFlag == "0" }
        assertEquals(listOf("t"), billing.consumed)
        assertEquals(View.VISIBLE, a.visibilityOf(R.id.ad_mob))
        assertTrue(a.miAdapter.data.any { it.miId == "removeAd" })

        // an acknowledged in-app purchase in Play's cache is owned
        billing.history = emptyList()
        billing.purchases = listOf(Purchase("""{"productId":"${AppConfig.freeSkuAd}","purchaseToken":"u","acknowledged":true}""", ""))
        // History is empty here, so the acknowledged purchase of the other SKU is what sets
        // versionFlag.
        restore { App.versionFlag == "1" }
        assertEquals(View.GONE, a.visibilityOf(R.id.ad_mob))
    }

    @Test
    fun j46BannerShowsUnlessRemoveAdsIsOwned() {
        val a = start()
        assertEquals(View.VISIBLE, a.visibilityOf(R.id.ad_mob))
        // The banner's height comes from itemHeightPx.
        assertEquals(a.itemHeightPx, a.findViewById<View>(R.id.ad_mob).layoutParams.height)
        // The flag is stored beyond this activity, so the next one starts with the banner hidden
        // and without removeAd.
        a.enableFlag(AppConfig.cashSkuAd)
        val b = start()
        assertEquals(View.GONE, b.visibilityOf(R.id.ad_mob))
        assertTrue(b.miAdapter.data.none { it.miId == "removeAd" })
    }

    /** Play's billing service as a test hands it over: its purchases, history and consumptions. */
    private class FakeBilling : BillingClient() {
        var purchases = listOf<Purchase>()
        var history = listOf<PurchaseHistoryRecord>()
        val consumed = ArrayList<String>()
        /**
         * Only purchases, history and consumption carry data. The other calls answer with an empty
         * result or do nothing.
         */
        override fun queryPurchases(type: String) = Purchase.PurchasesResult(BillingResult(), purchases)
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) =
            l.onPurchaseHistoryResponse(BillingResult(), history)
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {
            // Records each consumed token and answers at once, so the listener runs on the same
            // call stack.
            consumed += p.purchaseToken
            l.onConsumeResponse(BillingResult(), p.purchaseToken)
        }
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) =
            l.onSkuDetailsResponse(BillingResult(), null)
        override fun getConnectionState() = 2
        /**
         * Reports ready, so callers go straight to their queries without waiting for
         * startConnection.
         */
        override fun isReady() = true
        override fun isFeatureSupported(f: String) = BillingResult()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = BillingResult()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = Unit
        override fun endConnection() = Unit
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = Unit
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = Unit
        override fun startConnection(l: BillingClientStateListener) = Unit
    }
}
