/*
 * Drives TreeTradingActivity under Robolectric the way a user would. Each test opens the screen
 * through screen(), taps a field mask with sheet() to show one setup sheet, edits its views and
 * confirms. It then waits until the change shows both in the TB_PARAMETER row read by stored() and
 * in the screen's text. The seeded rows of SimulateIOMigration supply the starting values that the
 * assertions expect. closeDatabase empties the shared database field after each test.
 */
package app.sheet

import io.jalnevik.simulateio.waitUntil
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.android.externalstorage.ExternalStorageProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.apps.docs.storage.DriveDocumentsProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The replay screen's setup sheets as the screen opens them: each save lands in TB_PARAMETER and on the screen. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest {
    /**
     * Set by screen(); every helper reads it, so screen() must run first in each test.
     */
    private lateinit var activity: TreeTradingActivity

    @After
    fun closeDatabase() {
        // Both steps together leave no closed database object in the static field for the next
        // test.
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    /**
     * Blocks the test thread on the IO dispatcher and parses PA_VALUE as a JSON object, so it
     * suits only keys holding JSON, such as TreeTradingActivity or MA; first() throws when the key
     * has no row.
     */
    private fun stored(key: String): JsonObject = JsonParser.parseString(runBlocking(Dispatchers.IO) {
        SimulateIODatabase.getDatabase(activity).parameterDao.findByKey(key).first().paValue }).asJsonObject

    /**
     * Reads the screen's own views, not a sheet's.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** opens the screen (with a data folder holding TX00's tick files of the days, granted as the folder picker does) */
    private fun screen(vararg days: Int) {
        // Registers both document providers so that tree and document URIs for their authorities
        // resolve under Robolectric.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        Robolectric.setupContentProvider(DriveDocumentsProvider::class.java, DriveDocumentsProvider.AUTHORITY)
        // The folder behind the tree document id "primary:SimulateIO" below.
        val root = File(Environment.getExternalStorageDirectory(), "SimulateIO")
        // One folder for each seeded SY_PATH.
        listOf("tfe-TX00", "tfe-MTX00", "tfe-TF00").forEach { File(root, it).mkdirs() }
        // Each day gets a file named by the SY_FILE_TICK pattern, with ymd replaced by the day.
        days.forEach { File(root, "tfe-TX00/tfe-TX00-$it.tic").writeText("{}") }
        val tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:SimulateIO")
        val app = RuntimeEnvironment.getApplication()
        // Grants the same persisted read and write access that a folder picker result would give.
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Stored before the activity is built, so the screen finds the folder as it starts.
        AppConfig.companion.putPref("tickPath", tree.toString())
        activity = Robolectric.buildActivity(TreeTradingActivity::class.java).setup().get()
        // A non-empty account text marks the end of the screen's load.
        waitUntil("screen loaded") { text(R.id.pp_account_text).isNotEmpty() }
    }

    /** taps the screen's field and returns the sheet it shows */
    @Suppress("UNCHECKED_CAST")
    private fun <T : DialogFragment> sheet(mask: Int): T {
        activity.findViewById<View>(mask).performClick()
        // Runs the pending fragment transaction, so the sheet is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the result
        // is used.
        return activity.supportFragmentManager.fragments.last() as T
    }

    /**
     * Looks inside the sheet's own view tree, not the activity's.
     */
    private fun <T : View> DialogFragment.v(id: Int): T = requireView().findViewById(id)

    /** the day cell of the shown month (January 2024 starts on a Monday: cell = day) */
    private fun day(sheet: SymbolBottomSheet, day: Int): View {
        val list = sheet.v<RecyclerView>(R.id.cd_list)
        // Without a measure and a layout the RecyclerView binds no holders, and the lookup below
        // returns null.
        list.measure(0, 0)
        list.layout(0, 0, 700, 2000)
        return list.findViewHolderForAdapterPosition(day)!!.itemView
    }

    @Test
    fun symbolSheetSavesSessionDateAndSymbolWithItsTickSize() {
        // Only January 2 and 3 have tick files.
        screen(20240102, 20240103)
        val sheet = sheet<SymbolBottomSheet>(R.id.pp_symbol_mask)
        val dateText = sheet.v<TextView>(R.id.sd_text)
        waitUntil("loaded") { dateText.text.isNotEmpty() }
        // The starting day comes from the seeded dateEnd 20240102.
        assertEquals("2024/1/2: data found", dateText.text.toString())
        assertEquals("TAIEX Futures", sheet.v<TextView>(R.id.sy_text).text.toString())
        // session: the day has the night and the day section
        sheet.v<View>(R.id.ts_mask).performClick()
        // Enabled because the calendar row of that day spans sections 1 to 3.
        assertTrue(sheet.v<View>(R.id.ts1).isEnabled)
        sheet.v<View>(R.id.ts1).performClick()
        sheet.v<View>(R.id.ts_done).performClick()
        waitUntil("session shown") { text(R.id.s_symbol).endsWith("Night") }
        assertEquals(1, stored("TreeTradingActivity")["timeSection"].asInt)
        assertEquals("Night", sheet.v<TextView>(R.id.ts_text).text.toString())
        // date: a day with a file is chosen
        sheet.v<View>(R.id.sd_mask).performClick()
        // 42 cells, six weeks of seven days.
        waitUntil("grid") { sheet.dayAdapter.data.size == 42 }
        // a cell greyed for a day without data (the 5th) reads normally once reused for a day with data
        val cell = sheet.v<RecyclerView>(R.id.cd_list).getChildViewHolder(day(sheet, 5)) as BaseViewHolder
        // The 5th has no file, so its text is greyed.
        assertEquals(activity.getColor(R.color.color_b1), (cell.itemView as TextView).currentTextColor)
        // Rebinding the same holder to the 2nd, which has a file, must reset the color.
        sheet.dayAdapter.bindViewHolder(cell, 2)
        assertEquals(activity.getColor(R.color.color_on_surface), (cell.itemView as TextView).currentTextColor)
        day(sheet, 3).performClick()
        assertEquals("2024/01/03", sheet.v<TextView>(R.id.sd_ymd).text.toString())
        sheet.v<View>(R.id.sd_done).performClick()
        waitUntil("date text") { dateText.text.toString() == "2024/1/3: data found" }
        // A picked day sets both dateBegin and dateEnd.
        assertEquals(20240103, stored("TreeTradingActivity")["dateEnd"].asInt)
        assertEquals(20240103, stored("TreeTradingActivity")["dateBegin"].asInt)
        assertEquals("TAIEX Futures 2024/1/3 Night", text(R.id.s_symbol))
        // Play is enabled because the day has a file.
        assertTrue(activity.findViewById<View>(R.id.pp_button_play).isEnabled)
        // symbol: TF00 takes its tick size and the day session; it has no file that day
        sheet.v<View>(R.id.sy_mask).performClick()
        // Value 2 is the third seeded symbol, tw.TF00.
        sheet.v<NumberPicker>(R.id.sy_picker).value = 2
        sheet.v<View>(R.id.sy_done).performClick()
        waitUntil("symbol shown") { text(R.id.s_symbol).startsWith("Finance") }
        // 0.2 is TF00's SY_TICK_SIZE.
        assertEquals(0.2, stored("TreeTradingActivity")["symbolTickSize"].asDouble, 0.0)
        assertEquals(3, stored("TreeTradingActivity")["timeSection"].asInt)
        assertEquals("Finance Futures", sheet.v<TextView>(R.id.sy_text).text.toString())
        assertEquals("Finance Futures 2024/1/3 Day (no data)", text(R.id.s_symbol))
        // No file for TF00 that day, so play is disabled.
        assertTrue(!activity.findViewById<View>(R.id.pp_button_play).isEnabled)
    }

    @Test
    fun symbolSheetFetchesAMissingDayFromDrive() {
        // No days are passed, so no tick files exist.
        screen()
        val sheet = sheet<SymbolBottomSheet>(R.id.pp_symbol_mask)
        waitUntil("loaded") { sheet.v<TextView>(R.id.sd_text).text.isNotEmpty() }
        sheet.v<View>(R.id.sd_mask).performClick()
        waitUntil("grid") { sheet.dayAdapter.data.size == 42 }
        // a weekend is no trading day: nothing happens
        day(sheet, 6).performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // Thursday the 4th has no file, so the document picker opens.
        day(sheet, 4).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        // One JSON line followed by the name trailer.
        val content = "{\"s\":1}\n.rpt/tfe-TX00-20240104"
        val drive = File(activity.filesDir, "day.rpt").apply { writeText(content) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().setData(DocumentsContract.buildDocumentUri(DriveDocumentsProvider.AUTHORITY, drive.absolutePath)))
        // The picked file is copied unchanged, trailer included, into the TX00 folder under the
        // day's tick file name.
        assertEquals(content, File(Environment.getExternalStorageDirectory(), "SimulateIO/tfe-TX00/tfe-TX00-20240104.tic").readText())
        assertEquals("Saved tfe-TX00-20240104.tic", ShadowToast.getTextOfLatestToast())
        // The fetched day becomes the selected day.
        assertEquals("2024/01/04", sheet.v<TextView>(R.id.sd_ymd).text.toString())
        // a month button shows that month, a swipe of the month header goes a year back
        val months = sheet.v<RecyclerView>(R.id.cm_list)
        // Lays out the month list and returns the holder at position 0.
        fun header() = months.run { measure(0, 0); layout(0, 0, 700, 300); findViewHolderForAdapterPosition(0)!! }
        waitUntil("day's month") { sheet.monthAdapter.data[0].caDate == 20240104 }
        header().itemView.findViewById<View>(R.id.cm_m3).performClick()
        waitUntil("March") { sheet.monthAdapter.data[0].caDate == 20240301 }
        // A positive dX swipes to the right; the indicator test uses -100 to move on instead.
        sheet.monthAdapter.run { header().let { onItemSwipeStart(it); onItemSwiping(Canvas(), it, 100f, 0f, true); onItemSwiped(it) } }
        waitUntil("a year back") { sheet.monthAdapter.data.firstOrNull()?.caDate == 20230301 }
    }

    @Test
    fun candleSheetSavesBarTypePeriodAndSpeed() {
        screen()
        val sheet = sheet<CandleBottomSheet>(R.id.pp_candle_mask)
        waitUntil("loaded") { sheet.v<TextView>(R.id.bl_text).text.isNotEmpty() }
        // The seeded unit "m" reads as Minute.
        assertEquals("Minute", sheet.v<TextView>(R.id.bu_text).text.toString())
        // bar type: tick, its period list is PERIOD_TICK
        sheet.v<View>(R.id.bu_mask).performClick()
        // Index 0 is the tick bar type.
        sheet.v<NumberPicker>(R.id.bu_picker).value = 0
        sheet.v<View>(R.id.bu_done).performClick()
        // The first entry of PERIOD_TICK, "1,5,10,50,100".
        waitUntil("period text") { sheet.v<TextView>(R.id.bp_text).text.toString() == "1 tick" }
        waitUntil("period shown") { text(R.id.s_period) == "T 1" }
        assertEquals("t", stored("TreeTradingActivity")["unit"].asString)
        // bar period 50 ticks
        sheet.v<View>(R.id.bp_mask).performClick()
        // Index 3 of PERIOD_TICK is 50.
        sheet.v<NumberPicker>(R.id.bp_picker).value = 3
        sheet.v<View>(R.id.bp_done).performClick()
        waitUntil("period shown") { text(R.id.s_period) == "T 50" }
        assertEquals(50.0, stored("TreeTradingActivity")["period"].asDouble, 0.0)
        // replay speed 0.5 s
        sheet.v<View>(R.id.bl_mask).performClick()
        // Index 1 of BAR_LIFECYCLE, "0.1,0.5,1,2,5", is 0.5.
        sheet.v<NumberPicker>(R.id.bl_picker).value = 1
        sheet.v<View>(R.id.bl_done).performClick()
        waitUntil("speed shown") { text(R.id.pp_candle_text) == "Tick　50　小於1秒" }
        assertEquals(0.5, stored("TreeTradingActivity")["barLifecycle"].asDouble, 0.0)
    }

    /** a sheet closed before its settings have loaded: the load must not reach its views (a crash on the main thread) */
    @Test
    fun candleSheetClosedBeforeItsLoadEndsIsLeftAlone() {
        screen()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions from other threads instead of letting them end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            activity.findViewById<View>(R.id.pp_candle_mask).performClick()
            // Shows the sheet at once without idling the looper, so its load has not yet finished.
            activity.supportFragmentManager.executePendingTransactions()
            (activity.supportFragmentManager.fragments.last() as CandleBottomSheet).dismiss()
            activity.supportFragmentManager.executePendingTransactions()
            // Five rounds of sleep and idle give the load time to end and post its result back.
            repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            // Restored in finally, so a failure does not leave the collecting handler in place for
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun accountSheetRestoresAnEmptyFieldAndSaves() {
        screen()
        val sheet = sheet<AccountBottomSheet>(R.id.pp_account_mask)
        val cost = sheet.v<TextView>(R.id.ac_text)
        waitUntil("loaded") { cost.text.isNotEmpty() }
        // The seeded acOpenMax is 5.
        assertEquals("5", sheet.v<TextView>(R.id.aom_text).text.toString())
        cost.requestFocus()
        // The field is emptied while it holds focus.
        cost.text = ""
        // Moving focus to the other field makes the cost lose focus while empty.
        sheet.v<TextView>(R.id.aom_text).apply { requestFocus(); text = "3" }
        // The loaded cost of 50 (acCost in the seeded config) is restored.
        assertEquals("50", cost.text.toString())
        cost.text = "1,250"     // grouped, as the sheet shows a cost of 1250
        sheet.v<View>(R.id.ac_apply).performClick()
        waitUntil("shown") { text(R.id.pp_account_text) == "1250　3" }
        assertEquals(3, stored("TreeTradingActivity")["acOpenMax"].asInt)
        // The grouping comma is dropped before saving.
        assertEquals(1250.0, stored("TreeTradingActivity")["acCost"].asDouble, 0.0)
    }

    @Test
    fun indicatorSheetRestoresDefaultsAndSavesPeriodAndPickedColour() {
        screen()
        // The first indicator field shows the seeded c1Indicator, MA.
        val sheet = sheet<IndicatorFragment>(R.id.pp_indicator1_mask)
        waitUntil("loaded") { sheet.v<View>(R.id.ma_view).visibility == View.VISIBLE }
        val period = sheet.v<TextView>(R.id.ma1_period)
        // Seeded i1Period of MA.
        assertEquals("5", period.text.toString())
        period.text = "9"
        sheet.v<View>(R.id.in_default).performClick()
        // The default button brings back the seeded value over the edit of 9.
        assertEquals("5", period.text.toString())
        period.text = "7"
        sheet.v<View>(R.id.ma2_color).performClick()
        assertEquals(View.VISIBLE, sheet.v<View>(R.id.palette_view).visibility)
        // The palette takes the place of the first line while it is open.
        assertEquals(View.GONE, sheet.v<View>(R.id.ma1_layout).visibility)
        sheet.v<View>(R.id.color_3).performClick()
        // Picking a swatch closes the palette.
        assertEquals(View.GONE, sheet.v<View>(R.id.palette_view).visibility)
        sheet.v<View>(R.id.in_apply).performClick()
        waitUntil("saved") { stored("MA")["i1Period"].asInt == 7 }
        // The picked color is stored as an #AARRGGBB string.
        assertEquals("#FF8E24AA", stored("MA")["i2Color"].asString)
        // The screen's config picks up the saved period too.
        waitUntil("applied") { activity.c1MaConfig.i1Period == 7 }
    }

    @Test
    fun indicatorSheetSwipesToTheNextIndicatorAndAppliesIt() {
        screen()
        // The second indicator field shows the seeded c2Indicator, VMA.
        val sheet = sheet<IndicatorFragment>(R.id.pp_indicator2_mask)
        waitUntil("loaded") { sheet.v<View>(R.id.vma_view).visibility == View.VISIBLE }
        val list = sheet.v<RecyclerView>(R.id.in_list)
        list.measure(0, 0)
        // Gives the list a size, so the first card gets a holder.
        list.layout(0, 0, 700, 200)
        // the swipe as ItemTouchHelper reports it to the adapter: start, move left, swiped
        val card = list.findViewHolderForAdapterPosition(0)!!
        sheet.inAdapter.onItemSwipeStart(card)
        // A negative dX is a move to the left, which goes to the next entry of C2_INDICATOR,
        // "VMA,RSI,BIAS,W%R,OFF".
        sheet.inAdapter.onItemSwiping(Canvas(), card, -100f, 0f, true)
        sheet.inAdapter.onItemSwiped(card)
        waitUntil("next") { sheet.v<View>(R.id.rsi_view).visibility == View.VISIBLE }
        // The adapter holds only the indicator now shown.
        assertEquals(listOf("RSI"), sheet.inAdapter.data)
        // Seeded i1Period of RSI.
        assertEquals("6", sheet.v<TextView>(R.id.rsi1_period).text.toString())
        sheet.v<View>(R.id.in_apply).performClick()
        waitUntil("saved") { stored("TreeTradingActivity")["c2Indicator"].asString == "RSI" }
        // The screen's uiConfig follows the saved choice.
        waitUntil("applied") { activity.uiConfig.c2Indicator == "RSI" }
    }
}
