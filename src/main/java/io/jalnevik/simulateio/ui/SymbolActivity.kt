/*
 * Shows the stored trading symbols in a list and ties each one to a subfolder of a user-granted
 * tick directory. It can also copy a picked report file into the matching subfolder. onCreate
 * wires the DAOs and adapter, then runs setupSymbol. Tapping sp_mask opens the tree picker;
 * tapping sy_download opens the file picker. Both pickers return through onActivityResult. A tree
 * result stores tickPath and reruns setupSymbol, while a file result writes the file under the
 * tree that findTickDocument resolves. The sy_link button asks for confirmation before
 * LinkConfirmListener acts on the activity.
 */
package io.jalnevik.simulateio.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import app.ui.storage.StorageActivity
import app.list.SymbolAdapter
import app.dao.ParameterDaoBase
import app.dao.QuoteDaoBase
import app.store.report.SymbolDao
import app.config.AppConfig
import app.coroutines.CancelDialogListenerA
import app.simulate.core.coroutines.LinkConfirmListener
import app.coroutines.SymbolStatueClickListener
import app.coroutines.SymbolDeactivateTask
import app.coroutines.doActivate
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SymbolActivity : StorageActivity() {

    /**
     * Assigned in onCreate; setupSymbol replaces its whole data set, and SymbolStatueClickListener
     * receives item child clicks from it.
     */
    lateinit var syAdapter: SymbolAdapter

    /**
     * Assigned in onCreate from the same database as the other DAOs.
     */
    lateinit var parameterDao: ParameterDaoBase
    /**
     * Handed out through getTbSymbolDao, while symbolDao supplies the records that setupSymbol
     * lists.
     */
    private lateinit var tbSymbolDao: QuoteDaoBase
    private lateinit var symbolDao: SymbolDao

    /**
     * Each getter calls findViewById on every access, so they only work after setContentView in
     * onCreate.
     */
    private val sb_anchor get() = findViewById<View>(R.id.sb_anchor)
    private val sp_text get() = findViewById<TextView>(R.id.sp_text)
    private val sp_mask get() = findViewById<View>(R.id.sp_mask)
    private val sy_download get() = findViewById<View>(R.id.sy_download)
    private val sy_link get() = findViewById<View>(R.id.sy_link)
    private val sy_list get() = findViewById<RecyclerView>(R.id.sy_list)
    private val ad_mob get() = findViewById<AdView>(R.id.ad_mob)

    /**
     * Without a granted tick directory a file has nowhere to go, so this shows the same empty
     * state as setupSymbol instead of opening the picker.
     */
    fun pickSymbolFile() {

        if ( findTickDocument() == null ) {
            showSnackbar( sb_anchor , getString(R.string.s_symbol_path_empty) )

            sp_text.setText( getString(R.string.s_symbol_path_empty) )

            sy_download.visibility = View.GONE
            sy_link.visibility = View.GONE

        } else {

            // The chosen document comes back in onActivityResult under requestOpenDocument.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)

            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "application/*"

            // Requests read, write and persistable access so onActivityResult can call
            // takePersistableUriPermission on the returned uri.
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION )

            startActivityForResult( intent, requestOpenDocument )
        }
    }

    /**
     * The chosen tree comes back in onActivityResult under requestOpenTree and becomes the new
     * tickPath.
     */
    fun pickTreeDirectory() {

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION )

        startActivityForResult( intent, requestOpenTree )
    }

    /**
     * Only the positive button acts, by passing this activity to LinkConfirmListener.
     */
    fun showLinkDialog() {

        MaterialAlertDialogBuilder(this).apply {

            this.setMessage(getString(R.string.s_symbol_link_notice))
            this.setNegativeButton(getString(R.string.s_no), CancelDialogListenerA())
            this.setPositiveButton(R.string.s_yes, LinkConfirmListener(this@SymbolActivity))

        }.show()
    }

    fun downloadSymbols(tab: String) {

        // Runs doActivate on the main dispatcher in GlobalScope.
        GlobalScope.launch(Dispatchers.Main) { doActivate(this@SymbolActivity, tab) }
    }

    fun linkSymbols(tab: String) {

        // Runs SymbolDeactivateTask for the given tab on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) { SymbolDeactivateTask(this@SymbolActivity, tab).run() }
    }

    fun getTbSymbolDao() : QuoteDaoBase {

        return this.tbSymbolDao
    }

    /**
     * Must run after onCreate has set syAdapter and symbolDao. The list is handed to the adapter
     * even when no tick directory is granted, in which case syDir keeps its stored value.
     */
    suspend fun setupSymbol() {

        //1.查詢交易標的資料主檔
        val symbols = withContext(Dispatchers.IO) { symbolDao.getAll().sortedWith(SymbolSortComparator()) }

        //2.依授權的資料目錄更新各標的之資料夾
        val tickDirGrant = findTickDocument()
        // The empty state hides both actions because they need a target directory.
        if (tickDirGrant == null) {

            sp_text.setText(getString(R.string.s_symbol_path_empty))
            sy_download.visibility = View.GONE
            sy_link.visibility = View.GONE
        } else {

            sp_text.setText(uriToPath(Uri.parse(tickPath)))
            sy_download.visibility = View.VISIBLE
            sy_link.visibility = View.VISIBLE

            // Listed once before the loop, so folders created inside the loop are not seen. Two
            // symbols sharing a missing syPath therefore each call createDirectory.
            val dirList = tickDirGrant.listFiles().filter{ it.isDirectory }

            // 每個標的對應一個資料夾, 不存在時建立
            symbols.map{

                var dirDoc = dirList.firstOrNull{ d -> d.name == it.syPath }
                if (dirDoc == null) { dirDoc = tickDirGrant.createDirectory(it.syPath.toString()) }

                // If createDirectory returned null, the symbol's syDir is left unchanged.
                dirDoc?.uri?.let { dirUri ->

                    it.syDir = when (it.syStatus) {

                        0, 1 -> "${uriToPath(dirUri)}/*.tic"
                        else -> "-"
                    }
                }
            }
        }

        syAdapter.setNewData(symbols)
    }

    /**
     * Acts only on the two picker request codes with RESULT_OK. A null intent, a null uri or a
     * storage root is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ( listOf( requestOpenTree , requestOpenDocument ).contains(requestCode) && resultCode == RESULT_OK ) {

            if ( data == null ) {} else {

                data.data?.let { uri ->

                    val originUri = Uri.decode( uri.toString() )

                    // 選到儲存空間根目錄時不處理
                    if (originUri.endsWith(":")) {} else {

                        // Persisting the grant lets findTickDocument and later writes reach the
                        // uri after the app restarts.
                        contentResolver.takePersistableUriPermission( uri , Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION )

                        if (requestCode == requestOpenTree) {

                            AppConfig.companion.putPref(
                                "tickPath",
                                uri.toString()
                            )

                            // Read back so tickPath always equals the stored value.
                            tickPath = AppConfig.companion.getPref(
                                "tickPath",
                                ""
                            )

                            // Reruns setupSymbol so every symbol gets its folder inside the newly
                            // chosen tree.
                            GlobalScope.launch(Dispatchers.Main) { this@SymbolActivity.setupSymbol() }
                        }

                        if (requestCode == requestOpenDocument) {

                            // The picked file is saved under this tree, so a missing grant ends
                            // with the empty-path message.
                            val treeDoc = findTickDocument()

                            val snackText = when {

                                treeDoc == null -> getString(R.string.s_symbol_path_empty)
                                // Only uris whose string contains ".google", ".docs" and
                                // ".storage" are imported; any other source gets the Google Drive
                                // only message.
                                uri.toString().contains(".google") &&
                                        uri.toString().contains(".docs") &&
                                        uri.toString().contains(".storage") -> {

                                    val resolver = this@SymbolActivity.contentResolver

                                    // The whole file is read into memory. A null stream returns
                                    // from onActivityResult without showing a snackbar.
                                    val content = resolver.openInputStream( Uri.parse(uri.toString()) )?.use {

                                        it.readBytes()
                                    } ?: return

                                    // 取出 ".rpt" 之後以 "tfe-" 分隔的內容
                                    val referentList = String(content).let {

                                        // For content "x.rpt1tfe-ABC", the split gives [".rpt1",
                                        // "ABC"]. A missing ".rpt" gives an empty list, and zero
                                        // or several "tfe-" after it give a size other than 2.
                                        val rptIndex = it.indexOf( ".rpt" )
                                        when {

                                            ( rptIndex < 0 ) -> listOf<String>()
                                            else -> it.substring( rptIndex ).split( "tfe-" )
                                        }
                                    }

                                    if (referentList.size == 2) {

                                        // The name takes everything after the marker up to the end
                                        // of the content, so "ABC" becomes "tfe-ABC.tic".
                                        val fileName = "tfe-" + referentList[1] + ".tic"

                                        // The target is the subfolder with the longest name that is
                                        // a prefix of the file name.
                                        val saveDir = treeDoc.listFiles().filter{ it.isDirectory && fileName.startsWith( it.name.toString() ) }.maxByOrNull{ it.name.toString().length }

                                        // Folders "tfe-A" and "tfe-AB" both prefix "tfe-ABC.tic",
                                        // so "tfe-AB" wins. If no folder prefixes the name, the
                                        // offline message is shown.
                                        if (saveDir == null) { getString(R.string.s_symbol_offline) } else {

                                            val saveDoc = saveDir.createFile("*/*", fileName)

                                            // A failed create or an unwritable document yields
                                            // null, so no snackbar is shown.
                                            if (saveDoc != null && saveDoc.canWrite()) {

                                                // The write uses mode "w" through a file descriptor
                                                // and stores the downloaded bytes unchanged.
                                                this@SymbolActivity.contentResolver.openFileDescriptor(saveDoc.uri, "w")?.use {

                                                    FileOutputStream(it.fileDescriptor).use { stream -> stream.write(content) }
                                                }

                                                // "_f" in the message text is replaced by the saved
                                                // file name.
                                                getString(R.string.s_symbol_download_done).replace( "_f" , fileName )
                                            } else null
                                        }
                                    } else getString(R.string.s_symbol_format_error)

                                }
                                else -> getString(R.string.s_symbol_google_drive_only)
                            }

                            snackText?.let{ this@SymbolActivity.showSnackbar( sb_anchor , it )}
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is attached before setupSymbol is launched, so setNewData always has a list to
     * fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol)

        // bar
        supportActionBar?.let{

            it.apply{ hide() }
        }

        // Every DAO in this activity comes from this single database instance.
        val database = SimulateIODatabase.getDatabase(applicationContext)
        parameterDao = database.getParameterDao()
        tbSymbolDao = database.getSymbolDao()

        symbolDao = database.getSymbolVoDao()

        // update list view
        syAdapter = SymbolAdapter( mutableListOf() )

        sy_list.layoutManager = LinearLayoutManager(applicationContext)
        sy_list.adapter = syAdapter

        // The load runs on the main dispatcher; setupSymbol itself moves the query to IO.
        GlobalScope.launch(Dispatchers.Main) { setupSymbol() }

        // call back
        sp_mask.setOnClickListener{ pickTreeDirectory() }
        syAdapter.onItemChildClickListener = SymbolStatueClickListener(this@SymbolActivity)

        sy_download.setOnClickListener{ pickSymbolFile() }
        sy_link.setOnClickListener{ showLinkDialog() }
    }

    /**
     * Ads appear only when neither installFlag nor versionFlag equals "1"; otherwise the ad view
     * is removed from the layout.
     */
    override fun onStart() {
        super.onStart()

        if ( App.installFlag != "1" && App.versionFlag != "1" ) {

            MobileAds.initialize(this) {}

            // Height is set before the request so the layout reserves itemHeightPx.
            ad_mob.layoutParams = ( ad_mob.layoutParams as ConstraintLayout.LayoutParams ).apply{ height = itemHeightPx }
            ad_mob.loadAd(AdRequest.Builder().build())

        } else ad_mob.visibility = View.GONE
    }
}
