/*
 * Drives PeriodActivity, which lists one period unit's stored values from the parameter table,
 * followed by a last row for adding. Tests switch units through the menu list, add values through
 * PeriodSheet, remove or reset them through confirmation dialogs, and compare the adapter with the
 * stored comma-separated value. waitUntil with a 20 ms step also advances the looper clock, so
 * delayed UI work runs. Adding requires a purchase flag, except for BAR_LIFECYCLE.
 */
package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.waitUntil
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.sheet.PeriodSheet
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PeriodActivityTest {

    @After
    fun closeDatabase() {
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    private fun open(): PeriodActivity = Robolectric.buildActivity(PeriodActivity::class.java).setup().get()
        .also { a -> waitUntil("list", step = 20) { a.peAdapter.data.isNotEmpty() } }

    private fun stored(key: String): String? = runBlocking(Dispatchers.IO) {
        // Reads the stored comma-separated string straight from the DAO, on IO because Room
        // refuses the main thread.
        SimulateIODatabase.getDatabase(App.instance).parameterDao.findByKey(key).first().paValue
    }

    /**
     * The last row's period prints as "+?" while adding is locked and as "+" when it is allowed.
     */
    private fun shown(a: PeriodActivity) = a.peAdapter.data.joinToString(",") { it.period.toString() }

    private fun row(a: PeriodActivity, position: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.pe_list)
        // Scrolls first because only laid-out rows have a view holder, then waits for layout.
        list.scrollToPosition(position)
        waitUntil("row $position", step = 20) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun selectUnit(a: PeriodActivity, miId: String) {
        val menu = a.findViewById<RecyclerView>(R.id.vm_list)
        val i = a.miAdapter.data.indexOfFirst { it.miId == miId }
        waitUntil("menu", step = 20) { menu.findViewHolderForAdapterPosition(i) != null }
        menu.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        // The switch is done once the first item carries the new unit.
        waitUntil(miId, step = 20) { a.peAdapter.data.first().unit == miId }
    }

    /**
     * Returns null once the sheet has been dismissed.
     */
    private fun sheet(a: PeriodActivity) = a.supportFragmentManager.fragments.filterIsInstance<PeriodSheet>().firstOrNull()

    /** Taps the create row, types [text] into the sheet and applies it; waits for the sheet to close. */
    private fun add(a: PeriodActivity, text: String) {
        // The create row is always the last position.
        row(a, a.peAdapter.data.size - 1).findViewById<View>(R.id.pe_create).performClick()
        waitUntil("sheet", step = 20) { sheet(a)?.view != null }
        val view = sheet(a)!!.requireView()
        view.findViewById<TextView>(R.id.pe_text).setText(text)
        view.findViewById<View>(R.id.pe_apply).performClick()
        waitUntil("sheet closed", step = 20) { sheet(a) == null }
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun browseShowsEachUnitsValuesSortedWithTheCreateRow() {
        val a = open()
        assertEquals("1,2,3,5,10,15,30,60,+?", shown(a))
        // Row 5 of the minute list is 15, put into the string's _p slot.
        assertEquals(a.getString(R.string.s_bar_minute).replace("_p", "15"), row(a, 5).findViewById<TextView>(R.id.pe_text).text)
        assertEquals(a.getString(R.string.s_sku_period), row(a, 8).findViewById<TextView>(R.id.pe_create).text)
        // The create row hides its value text.
        assertEquals(View.GONE, row(a, 8).findViewById<View>(R.id.pe_text).visibility)
        selectUnit(a, "BAR_LIFECYCLE")
        // Lifecycle values can be fractional. Its last row shows "+" with the s_create text even
        // when nothing is paid.
        assertEquals("0.1,0.5,1,2,5,+", shown(a))
        assertEquals(a.getString(R.string.s_bar_lifecycle_0).replace("_s", "0.5"), row(a, 1).findViewById<TextView>(R.id.pe_text).text)
        assertEquals(a.getString(R.string.s_create), row(a, 5).findViewById<TextView>(R.id.pe_create).text)
    }

    @Test
    fun addWithTheUnlockOwnedClampsMergesAndSorts() {
        // betaFlag "1" lets minute, second and tick values be added.
        App.betaFlag = "1"
        val a = open()
        assertEquals("1,2,3,5,10,15,30,60,+", shown(a))
        add(a, "7")
        // 7 is stored in sorted position between 5 and 10.
        assertEquals("1,2,3,5,7,10,15,30,60", stored("PERIOD_MINUTE"))
        assertEquals("1,2,3,5,7,10,15,30,60,+", shown(a))
        selectUnit(a, "PERIOD_SECOND")
        add(a, "750")
        add(a, "-3")
        add(a, "-")
        // Only 300 was added to the seeded 5,10,15,30: 750 was clamped to 300, while "-3" and "-"
        // left the list unchanged.
        assertEquals("5,10,15,30,300", stored("PERIOD_SECOND"))
        assertEquals("5,10,15,30,300,+", shown(a))
    }

    @Test
    fun unpaidAddGoesToThePurchasePathButBarLifecycleAdds() {
        val a = open()
        // Unpaid and without product details set, the create row opens neither the sheet nor a
        // dialog.
        row(a, 8).findViewById<View>(R.id.pe_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet(a))
        assertNull(ShadowDialog.getLatestDialog())
        selectUnit(a, "BAR_LIFECYCLE")
        add(a, "0.5")
        add(a, "7")
        // 0.5 merges with the existing value, and 7 is added to the lifecycle list without a
        // purchase.
        assertEquals("0.1,0.5,1,2,5,7", stored("BAR_LIFECYCLE"))
        assertEquals("0.1,0.5,1,2,5,7,+", shown(a))
    }

    @Test
    fun removeDropsTheValueAndMovesTheReplayPeriodToTheSmallest() {
        val a = open()
        // Removing value 1, which was the replay period, moves the period to the smallest
        // remaining value, 2. barPeriod becomes 2 × 60 = 120.
        row(a, 0).findViewById<View>(R.id.pe_remove).performClick()
        confirm()
        waitUntil("removed", step = 20) { shown(a).startsWith("2,") }
        assertEquals("2,3,5,10,15,30,60", stored("PERIOD_MINUTE"))
        val ui = Gson().fromJson(stored("TreeTradingActivity"), UiConfigVo::class.java)
        assertEquals(2.0, ui.period, 0.0)
        assertEquals(120.0, ui.barPeriod, 0.0)
        // Row 3 is now 10. Removing a value other than the current period leaves the period at 2.
        row(a, 3).findViewById<View>(R.id.pe_remove).performClick()
        confirm()
        waitUntil("removed 10", step = 20) { !shown(a).contains(",10,") }
        assertEquals("2,3,5,15,30,60", stored("PERIOD_MINUTE"))
        assertEquals(2.0, Gson().fromJson(stored("TreeTradingActivity"), UiConfigVo::class.java).period, 0.0)
    }

    @Test
    fun resetRestoresTheDefaultList() {
        App.betaFlag = "1"
        val a = open()
        selectUnit(a, "PERIOD_TICK")
        add(a, "7")
        assertEquals("1,5,7,10,50,100", stored("PERIOD_TICK"))
        // Row 6 is the create row of 1,5,7,10,50,100, which also holds the reset control.
        row(a, 6).findViewById<View>(R.id.pe_default).performClick()
        confirm()
        waitUntil("reset", step = 20) { shown(a) == "1,5,10,50,100,+" }
        assertEquals("1,5,10,50,100", stored("PERIOD_TICK"))
    }

    @Test
    fun unlockRunsTheBillingFlowButGrantsNothingUnpaid() {
        val a = open()
        val sku = { id: String -> SkuDetails("{\"productId\":\"$id\",\"type\":\"inapp\",\"price\":\"1\"}") }
        a.productDetails = sku(AppConfig.cashSkuPeriod)
        a.pendingProductDetails = sku(AppConfig.freeSkuPeriod)
        // With product details present, the create row asks through a dialog showing s_sku_period.
        // The neutral button is taken here.
        row(a, 8).findViewById<View>(R.id.pe_create).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.s_sku_period), choice.findViewById<TextView>(android.R.id.message)!!.text)
        choice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Clearing the adapter lets the wait below detect the reload done by restorePurchases.
        a.peAdapter.setNewData(ArrayList())
        PeriodActivity.restorePurchases(a)
        waitUntil("restored", step = 20) { a.peAdapter.data.isNotEmpty() }
        // Nothing was paid, so both flags stay "0", no sheet opens and adding stays locked.
        assertEquals("0", App.betaFlag)
        assertEquals("0", App.channelFlag)
        assertNull(sheet(a))
        assertEquals("1,2,3,5,10,15,30,60,+?", shown(a))
        // With the flag enabled, restore unlocks adding and stores "1" for the period SKU.
        a.enableFlag(AppConfig.cashSkuPeriod)
        PeriodActivity.restorePurchases(a)
        waitUntil("unlocked", step = 20) { shown(a).endsWith(",+") }
        assertEquals("1", AppConfig.companion.getPref(AppConfig.cashSkuPeriod, ""))
    }
}
