package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.waitUntil
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.config.primaryColor
import com.android.externalstorage.ExternalStorageProvider
import com.google.android.apps.docs.storage.DriveDocumentsProvider
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.SymbolVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SymbolActivityTest {

    private val storage = Environment.getExternalStorageDirectory()

    @Before
    fun hosts() {
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        Robolectric.setupContentProvider(DriveDocumentsProvider::class.java, DriveDocumentsProvider.AUTHORITY)
    }

    @After
    fun closeDatabase() {
        SimulateIODatabase.instance?.close()
        SimulateIODatabase.instance = null
    }

    /** the screen does its DAO work on IO: run the main looper until the condition holds */
    private fun start() = Robolectric.buildActivity(SymbolActivity::class.java).setup().get()
        .also { a -> waitUntil { a.syAdapter.data.isNotEmpty() } }

    private fun rows(a: SymbolActivity) = a.syAdapter.data.map { it as SymbolVo }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    private fun snackbars(a: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return views(a.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }
    }

    /** clicks the view and answers the picker it opens with the URI, as the picker would */
    private fun pick(a: SymbolActivity, click: Int, action: String, uri: Uri) {
        a.findViewById<View>(click).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun pickFolder(a: SymbolActivity, documentId: String) = pick(a, R.id.sp_mask, Intent.ACTION_OPEN_DOCUMENT_TREE,
        DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, documentId))

    private fun driveFile(name: String, text: String) = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText(text) }

    private fun pickDrive(a: SymbolActivity, file: File) = pick(a, R.id.sy_download, Intent.ACTION_OPEN_DOCUMENT,
        DocumentsContract.buildDocumentUri(DriveDocumentsProvider.AUTHORITY, file.absolutePath))

    private fun withFolder(): SymbolActivity {
        File(storage, "SimulateIO").mkdirs()
        return start().also { pickFolder(it, "primary:SimulateIO"); waitUntil { File(storage, "SimulateIO/tfe-TF00").isDirectory } }
    }

    private fun row(a: SymbolActivity, position: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.sy_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapStatus(a: SymbolActivity, position: Int) = row(a, position).findViewById<View>(R.id.sy_statue).performClick()

    private fun uiConfigJson() = runBlocking(Dispatchers.IO) {
        SimulateIODatabase.getDatabase(RuntimeEnvironment.getApplication()).parameterDao.findByKey("TreeTradingActivity")[0].paValue!!
    }

    @Test
    fun j07PickingAFolderCreatesOneSubFolderPerSymbolButNotAtTheStorageRoot() {
        val a = start()
        pickFolder(a, "primary:")
        assertEquals("", AppConfig.companion.getPref("tickPath", ""))
        File(storage, "SimulateIO/tfe-TX00").mkdirs()
        pickFolder(a, "primary:SimulateIO")
        waitUntil { rows(a).all { it.syDir != null } }
        assertEquals(setOf("tfe-TX00", "tfe-MTX00", "tfe-TF00"), File(storage, "SimulateIO").list()!!.toSet())
        assertEquals("/SimulateIO", a.findViewById<TextView>(R.id.sp_text).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.sy_download).visibility)
        assertEquals("/SimulateIO/tfe-MTX00/*.tic", rows(a)[1].syDir)
        // a folder on a removable card has no primary part: its path is shown whole
        assertEquals("/tree/1234-5678:Ticks", a.uriToPath(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "1234-5678:Ticks")))
    }

    @Test
    fun j08ImportCopiesTheDriveFileIntoItsSymbolFolder() {
        val a = withFolder()
        val day = driveFile("day.rpt", "{\"s\":1,\"m\":1704157200000,\"y\":17800,\"c\":17801,\"v\":2}\n.rpt/tfe-MTX00-20240102")
        pickDrive(a, day)
        assertArrayEquals(day.readBytes(), File(storage, "SimulateIO/tfe-MTX00/tfe-MTX00-20240102.tic").readBytes())
        assertTrue(snackbars(a).contains("Saved tfe-MTX00-20240102.tic"))
    }

    @Test
    fun j08ImportRefusesOtherHostsUnknownContentAndFilesOfNoSymbol() {
        val a = withFolder()
        File(storage, "day.rpt").writeText(".rpt/tfe-TX00-20240102")
        pick(a, R.id.sy_download, Intent.ACTION_OPEN_DOCUMENT, DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:day.rpt"))
        assertTrue(snackbars(a).contains(a.getString(R.string.s_symbol_google_drive_only)))
        pickDrive(a, driveFile("plain.txt", "tfe-TX00-20240102"))
        assertTrue(snackbars(a).contains(a.getString(R.string.s_symbol_format_error)))
        pickDrive(a, driveFile("other.rpt", ".rpt/tfe-XX-20240102"))
        assertTrue(snackbars(a).contains(a.getString(R.string.s_symbol_offline)))
        assertEquals(listOf(0, 0, 0), listOf("tfe-TX00", "tfe-MTX00", "tfe-TF00").map { File(storage, "SimulateIO/$it").list()!!.size })
    }

    @Test
    fun j09j10DeactivatingThenActivatingChangesTheRowAndTheActiveSymbols() {
        val a = start()
        tapStatus(a, 0)
        waitUntil { rows(a)[0].syStatus == 0 && uiConfigJson().contains("\"tw.MTX00\"") }
        assertEquals(listOf("tw.MTX00", "tw.TF00"), App.items.map { it.syName })
        assertEquals(a.getString(R.string.s_symbol_deactivate), row(a, 0).findViewById<TextView>(R.id.sy_statue).text.toString())
        tapStatus(a, 0)
        waitUntil { rows(a)[0].syStatus == 1 }
        assertEquals(listOf("tw.TX00", "tw.MTX00", "tw.TF00"), App.items.map { it.syName })
    }

    @Test
    fun j10TheLastActiveSymbolStays() {
        val a = start()
        tapStatus(a, 0)
        waitUntil { rows(a)[0].syStatus == 0 }
        tapStatus(a, 1)
        waitUntil { rows(a)[1].syStatus == 0 }
        tapStatus(a, 2)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 0, 1), rows(a).map { it.syStatus })
        assertEquals(listOf("tw.TF00"), App.items.map { it.syName })
    }

    @Test
    fun j11YesOnTheLinkNoticeGoesOnToTheDrivePick() {
        val a = withFolder()
        a.findViewById<View>(R.id.sy_link).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.s_symbol_link_notice), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(a).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun j12TheListShowsEverySymbolInOrderWithItsStatus() {
        val a = start()
        assertEquals(listOf("tw.TX00", "tw.MTX00", "tw.TF00"), rows(a).map { it.syName })
        val row = row(a, 1)
        assertEquals("Mini-TAIEX Futures", row.findViewById<TextView>(R.id.sy_alias).text.toString())
        assertEquals(a.getString(R.string.s_symbol_activate), row.findViewById<TextView>(R.id.sy_statue).text.toString())
        assertEquals(primaryColor(), row.findViewById<TextView>(R.id.sy_statue).currentTextColor)
        assertEquals(a.getString(R.string.s_symbol_path_empty), a.findViewById<TextView>(R.id.sp_text).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.sy_download).visibility)
    }
}
