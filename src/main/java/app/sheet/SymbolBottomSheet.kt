/*
 * Drives a bottom sheet where the user picks a trading symbol, a day from a month calendar and a
 * time section, and stores the choice as JSON. onViewCreated builds the lists and adapters, then
 * loads the stored uiConfig on an IO thread before filling the symbol text and calling
 * loadDateDetails. loadDateDetails rebuilds the month header and a 42-cell day grid from calendar
 * rows and from whether a tick file exists for each day. The symbol, date and time-section groups
 * open and close through the toggle methods, and each toggle returns early while another group is
 * visible. The save methods write uiConfig through parameterDao and pass the JSON to a
 * TreeTradingActivity host. onActivityResult copies a picked document into the matching symbol
 * folder as a .tic file and may move the selected date to the one in its name.
 */
package app.sheet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.storage.StorageFragment
import app.config.CalendarText
import app.dao.CalendarDaoBase
import app.dao.ParameterDaoBase
import app.list.CalendarDateAdapter
import app.list.CalendarMonthAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.CalendarVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Locale

class SymbolBottomSheet : StorageFragment() {

    /**
     * Display texts paired by index with timeSectionValues. updateTimeSectionUi finds a value's
     * index and shows the text at that index.
     */
    private lateinit var timeSectionTexts: Array<String>
    private lateinit var timeSectionValues: Array<String>
    /**
     * Built with the same filter as symbolValues, so symbolTexts[i] is the alias of the item whose
     * name is symbolValues[i].
     */
    private lateinit var symbolTexts: Array<String>
    lateinit var symbolValues: Array<String>
    lateinit var uiConfig: UiConfigVo
    lateinit var dayAdapter: CalendarDateAdapter
    lateinit var monthAdapter: CalendarMonthAdapter
    /**
     * Persists uiConfig as JSON, keyed by activityName.
     */
    lateinit var parameterDao: ParameterDaoBase
    private lateinit var calendarDao: CalendarDaoBase
    /**
     * "TreeTradingActivity" when hosted by that activity, otherwise empty. It is used as the
     * parameter key when saving.
     */
    lateinit var activityName: String
    /**
     * minDate and todayDate, both yyyyMMdd numbers, bound the days that loadDateDetails marks as
     * enabled.
     */
    var minDate = 0
    var todayDate = 0
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_symbol,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        activityName = if (activity is TreeTradingActivity)
            "TreeTradingActivity"
        else ""
        // Today's date as a yyyyMMdd integer, so it compares directly with caDate values.
        todayDate = CalendarText.format(
            Calendar.getInstance(Locale.getDefault()), "yyyyMMdd").toInt()
        minDate = 20010101
        // Only items whose sySku is "free" or "paid" and whose syStatus is 1 are offered.
        symbolTexts =
            App.items.filter { it.sySku in listOf("free", "paid") && it.syStatus == 1 }
                .map { "${it.syAlias}" }.toTypedArray()
        symbolValues =
            App.items.filter { it.sySku in listOf("free", "paid") && it.syStatus == 1 }
                .map { it.syName }.toTypedArray()
        timeSectionTexts = resources.getStringArray(R.array.time_section_text)
        timeSectionValues = resources.getStringArray(R.array.time_section_value)
        monthAdapter = CalendarMonthAdapter(arrayListOf())
        dayAdapter = CalendarDateAdapter(arrayListOf())
        val db = SimulateIODatabase.getDatabase(activity!!.applicationContext)
        calendarDao = db.getCalendarDao()
        parameterDao = db.getParameterDao()

        requireView().findViewById<NumberPicker>(R.id.sy_picker).apply {
            // displayedValues is cleared first, so maxValue can change without the picker indexing
            // an older array of a different length. The new array is set once the range matches.
            displayedValues =
                null
            maxValue =
                symbolTexts.size - 1
            displayedValues =
                symbolTexts
        }
        requireView().findViewById<RecyclerView>(R.id.cm_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter =
                monthAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.cd_list).apply {
            // Seven columns, one per weekday, for the 42-cell grid.
            layoutManager = GridLayoutManager(context, 7)
            adapter =
                dayAdapter
        }

        // load the stored selection, then fill symbol text and calendar
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // updateSymbolText and loadDateDetails both read uiConfig, so they run only after the
            // IO load returns on the main thread.
            withContext(Dispatchers.IO) { LoadSymbolUiConfigCoroutine(this@SymbolBottomSheet).run() }
            updateSymbolText()
            loadDateDetails(uiConfig.dateEnd)
        }

        requireView().findViewById<TextView>(R.id.sy_mask)
            .setOnClickListener { toggleSymbolGroup() }
        requireView().findViewById<ImageView>(R.id.sy_done)
            .setOnClickListener { saveSymbol() }
        requireView().findViewById<TextView>(R.id.sd_mask)
            .setOnClickListener { toggleDateGroup() }
        requireView().findViewById<ImageView>(R.id.sd_done)
            .setOnClickListener { saveDate() }

        monthAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        val swipeCallback = ItemDragAndSwipeCallback(monthAdapter)
        // Month headers can be swiped either way. The swipe listener then moves the calendar by a
        // year.
        swipeCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper?.attachToRecyclerView(requireView().findViewById(R.id.cm_list))
        monthAdapter.enableSwipeItem()
        // The swipe listener and the click listeners each receive this sheet so they can call back
        // into it, for example loadDateDetails.
        monthAdapter.setOnItemSwipeListener(CalendarSwipeCallback(this))
        monthAdapter.setOnItemChildClickListener(CalendarMonthClickListener(this))

        dayAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        dayAdapter.setOnItemClickListener(CalendarItemClickListener(this))

        requireView().findViewById<TextView>(R.id.ts_mask)
            .setOnClickListener { toggleTimeGroup() }
        requireView().findViewById<ImageView>(R.id.ts_done)
            .setOnClickListener { saveTimeSection() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only successful results for the two storage request codes are handled. Every other
        // result is ignored.
        super.onActivityResult(requestCode, resultCode, intent)
        // Both request codes take the persistable grant. Only requestFilePermission goes on to read
        // the chosen file.
        if (requestCode in listOf(requestFolderPermission, requestFilePermission) &&
            resultCode == Activity.RESULT_OK) {
            intent ?: return
            val folderUri = intent.data ?: return
            // The URI is decoded before the ':' check, because the colon can appear
            // percent-encoded in the raw string.
            val rootLink = Uri.decode("$folderUri")
            // a tree ending in ':' is a whole storage root
            if (rootLink.endsWith(":")) return
            // The grant is taken before any reading, so access to the chosen document or tree
            // lasts beyond this result.
            context!!.contentResolver
                .takePersistableUriPermission(folderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            if (requestCode == requestFilePermission) {
                val selectedUri = "$folderUri"
                // The tick root is needed both to report a missing path and to pick the target
                // folder further down.
                val parentDir = findTickDocument()
                val messageText = when {
                    null == parentDir ->
                        getString(R.string.s_symbol_path_empty)
                    // The chosen URI must contain all three markers ".google", ".docs" and
                    // ".storage". If any one is missing, the drive-only message is shown.
                    !selectedUri.contains(".google") ||
                            !selectedUri.contains(".docs") ||
                            !selectedUri.contains(".storage") ->
                        getString(R.string.s_symbol_google_drive_only)
                    else -> {
                        val data = context!!.contentResolver.openInputStream(
                            Uri.parse(selectedUri)
                        )?.use(InputStream::readBytes)
                        data ?: return
                        // The picked file's bytes are read as UTF-8 text only to find its name
                        // pattern. The unchanged bytes are what gets written later.
                        val fileUrl = String(data, Charset.forName("UTF-8"))
                        val reportIdx = fileUrl.indexOf(".rpt")
                        if (reportIdx < 0) getString(R.string.s_symbol_format_error) else {
                            // Everything from ".rpt" onward is split on "tfe-", and exactly two
                            // parts are required. For example, ".rpt/tfe-x" gives [".rpt/", "x"],
                            // and the file name becomes "tfe-x.tic".
                            val pathInfo = fileUrl.substring(reportIdx).split("tfe-")
                            if (pathInfo.size != 2) getString(R.string.s_symbol_format_error) else {
                                val fileName = "tfe-${pathInfo[1]}.tic"
                                // Among the subfolders whose name appears inside fileName, the
                                // longest name wins. With folders "tx" and "tx2" and file
                                // "tfe-tx2.tic", both match and "tx2" is chosen.
                                val fileFolder =
                                    parentDir.listFiles()
                                        .filter { it.isDirectory && fileName.contains("${it.name}") }
                                        .maxByOrNull { "${it.name}".length }
                                if (fileFolder == null) getString(R.string.s_symbol_offline) else {
                                    // The picked bytes are written into the created file through a
                                    // write descriptor. The success toast replaces "_f" in the
                                    // message with the file name.
                                    val tickFile = fileFolder.createFile("*/*", fileName)
                                    if (tickFile != null && tickFile.exists()) {
                                        context!!.contentResolver.openFileDescriptor(
                                            tickFile.uri, "w")?.use {
                                            FileOutputStream(it.fileDescriptor)
                                                .use { out -> out.write(data) }
                                        }
                                        showToast(getString(R.string.s_symbol_download_done).replace("_f", fileName))
                                    }
                                    // The selected date changes only when the new file belongs to
                                    // the current symbol, meaning its syPath appears in fileName.
                                    val findSymbol = App.items.first {
                                        it.syName == uiConfig.symbolName
                                    }
                                    val symbolPath = findSymbol.syPath
                                    if (symbolPath != null && fileName.contains(symbolPath)) {
                                        // the first eight digits in a row are the yyyyMMdd date
                                        val fileDate =
                                            Regex("\\d{8}").find(pathInfo[1])?.value?.toInt() ?: uiConfig.dateEnd
                                        uiConfig.dateEnd = fileDate
                                        requireView().findViewById<TextView>(R.id.sd_ymd).text =
                                            CalendarText.format(CalendarText.calendarOf(fileDate), "gyMd")
                                        loadDateDetails(fileDate)
                                    }
                                    // Returning here skips the toast below, so after a successful
                                    // copy only the download toast can appear.
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only for the missing-root, drive-only, format-error and offline cases.
                showToast(messageText)
            }
        }
    }

    /**
     * Makes the bottom sheet container transparent when the dialog shows, so only the inflated
     * layout's own background is visible.
     */
    private class DialogShowListener(
        private val dialog: Dialog
    ) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            val bottomSheet = dialog
                .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The listener is attached before the dialog is returned, so it runs each time the dialog
        // is shown.
        bottomSheetDialog.setOnShowListener(DialogShowListener(bottomSheetDialog))
        return bottomSheetDialog
    }

    /**
     * Rebuilds the month header and the day grid for the month containing date, then refreshes the
     * date text and the time-section buttons. Nothing changes if uiConfig.symbolName matches no
     * item.
     */
    fun loadDateDetails(date: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val findSymbol = App.items.firstOrNull {
                it.syName == uiConfig.symbolName
            } ?: return@launch
            val calendarList = withContext(Dispatchers.IO) {
                // With the fixed 01 and 99 endings, the query spans every day number of the month.
                // For minDate's month that is 20010101 to 20010199.
                val monthBeginId =
                    CalendarText.format(CalendarText.calendarOf(date), "yyyyMM01").toInt()
                val monthEndId =
                    CalendarText.format(CalendarText.calendarOf(date), "yyyyMM99").toInt()
                calendarDao.queryBetween(monthBeginId, monthEndId)
            }
            // The month list always holds exactly one header, for date. Swipes and rebuilds
            // replace it rather than add to it.
            monthAdapter.setNewData(arrayListOf(
                CalendarVo(
                    caDate = date,
                    caMinDate = minDate,
                    caMaxDate = todayDate
                )
            ))

            // six weeks of seven days
            val newList = arrayListOf<CalendarVo>()
            val newBegin = CalendarText.monthKey(date) * 100
            // All 42 cells start with the stored dateEnd as begin and end and share the same
            // enable bounds. Only the cells for the month's days are filled in below.
            repeat(42) {
                newList.add(
                    CalendarVo(
                        caDateBegin = uiConfig.dateEnd,
                        caDateEnd = uiConfig.dateEnd,
                        caMinDate = minDate,
                        caMaxDate = todayDate
                    )
                )
            }

            val symbolFolderName = findSymbol.syPath
            val calendarRoot = findTickDocument()
            // The folder is the readable subdirectory of the tick root whose name equals the
            // symbol's syPath. If none exists, no day can be granted.
            val finalFolder = calendarRoot?.listFiles()
                ?.firstOrNull { it.isDirectory && it.name == symbolFolderName }
                ?.takeIf { it.canRead() && it.isDirectory }
            val givenPermissions = finalFolder != null
            // The URI is the folder, an encoded "/", then syFileTick. Each day replaces "ymd" in
            // this string with its own date.
            val realFilePath =
                "${finalFolder?.uri}${Uri.encode("/")}${findSymbol.syFileTick}"

            val dayStartId =
                CalendarText.format(CalendarText.calendarOf(date), "yyyyMM01").toInt()
            val weekWidth =
                CalendarText.format(
                    CalendarText.calendarOf(dayStartId), "w").toInt()
            // The month's days fill the slice that starts at index weekBegin and runs weekLength
            // cells.
            val weekBegin = weekWidth - 1
            val weekLength = CalendarText.format(CalendarText.calendarOf(date), "99").toInt()

            newList.subList(weekBegin, weekBegin + weekLength).forEachIndexed { index, day ->
                val caDate = index + newBegin + 1
                day.caDate = caDate
                day.caFile = Uri.parse(
                    realFilePath.replace(
                        oldValue = "ymd",
                        newValue = "$caDate"
                    ))
                // A day counts as granted only when the symbol folder was found and its computed
                // file URI exists.
                day.caFileGrant = if (givenPermissions) {
                    val caFile = day.caFile
                    if (caFile != null)
                        DocumentFile.fromSingleUri(context!!, caFile)?.exists() == true
                    else false
                } else false
                // Only the first calendar row for the day counts. A day without a row gets 0.
                val findList = calendarList.filter { it.caDate == caDate }
                day.caTimeSection = findList.map {
                    // For "tw.TX00" and "tw.MTX00", differing begin and end sections are added
                    // together: begin 1 and end 3 give 4. Every other symbol uses caSectionEnd
                    // alone.
                    if (uiConfig.symbolName in listOf("tw.TX00", "tw.MTX00")) {
                        if (it.caSectionBegin != it.caSectionEnd)
                               it.caSectionBegin + it.caSectionEnd
                        else it.caSectionEnd
                    } else it.caSectionEnd
                }.firstOrNull() ?: 0
                // Days before minDate or after today are disabled. The stored dateEnd is the
                // checked day.
                day.caEnable = minDate <= caDate && todayDate >= caDate
                day.caCheck = caDate == uiConfig.dateEnd
            }
            dayAdapter.setNewData(newList)

            // The summary text is written only while the date group is closed, so it does not
            // overwrite the field while the user is picking.
            if (requireView()
                    .findViewById<Group>(R.id.sd_group)
                    .visibility == View.GONE) {
                val ymdText = requireView().findViewById<TextInputEditText>(R.id.sd_text)
                val todayCalendar = dayAdapter.data.firstOrNull {
                    it.caDate == uiConfig.dateEnd
                }
                val fileText = if (todayCalendar?.caFileGrant == true)
                    getString(R.string.s_ymd_file_found) else
                    getString(R.string.s_ymd_file_not_found)
                ymdText.setText(fileText.replace("ymd",
                    CalendarText.formatDay(uiConfig.dateEnd)))
            }
            // This has to follow setNewData, because updateTimeSectionUi reads the new
            // dayAdapter.data to decide which sections are allowed.
            updateTimeSectionUi()
        }
    }

    /**
     * Opens the system document picker. Its result comes back to onActivityResult under
     * requestFilePermission, which leads to the copy-to-.tic path.
     */
    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        startActivityForResult(intent, requestFilePermission)
    }

    fun saveSymbol() {
        // Saving is delegated to saveSymbolCoroutine on the main dispatcher. saveDate below does
        // the same with saveSymbolDateCoroutine.
        GlobalScope.launch(Dispatchers.Main) { saveSymbolCoroutine(this@SymbolBottomSheet) }
    }

    fun saveDate() {
        GlobalScope.launch(Dispatchers.Main) { saveSymbolDateCoroutine(this@SymbolBottomSheet) }
    }

    fun saveTimeSection() {
        GlobalScope.launch(Dispatchers.Main) {
            // ts1 maps to 1 and ts3 to 3. Anything else, including no checked button, maps to 4.
            uiConfig.timeSection =
                when (requireView().findViewById<MaterialButtonToggleGroup>(R.id.ts_toggle).checkedButtonId) {
                    R.id.ts1 -> 1
                    R.id.ts3 -> 3
                    else -> 4
                }
            // The JSON is written on the IO dispatcher before the group closes and before the host
            // activity receives the same JSON.
            withContext(Dispatchers.IO) { parameterDao.updateValue(activityName, Gson().toJson(uiConfig)) }
            toggleTimeGroup()
            notifyTreeActivity(Gson().toJson(uiConfig))
        }
    }

    fun updateSymbolText() {
        // If the stored symbol is not in symbolValues, indexOf gives -1, which is raised to 0, so
        // the first alias is shown.
        requireView().findViewById<TextInputEditText>(R.id.sy_text).setText(
            symbolTexts[symbolValues.indexOf(uiConfig.symbolName).coerceAtLeast(0)]
        )
    }

    fun updateTimeSectionUi() {
        // The same lookup applies here: an unknown timeSection shows the first text. The toggle
        // selection is then cleared.
        requireView().findViewById<TextInputEditText>(R.id.ts_text)
            .setText(timeSectionTexts[timeSectionValues.indexOf(uiConfig.timeSection.toString()).coerceAtLeast(0)])
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.ts_toggle).clearChecked()
        val day = dayAdapter.data.firstOrNull {
            it.caDate == uiConfig.dateEnd
        }
        // without a calendar entry three sections are assumed
        val timeSectionSection = day?.caTimeSection ?: 3
        requireView().findViewById<Button>(R.id.ts4).isEnabled =
            timeSectionSection >= 4
        requireView().findViewById<Button>(R.id.ts3).isEnabled =
            timeSectionSection >= 3
        requireView().findViewById<Button>(R.id.ts1).isEnabled =
            timeSectionSection >= 4
    }

    /**
     * A no-op unless the host is TreeTradingActivity, which receives the saved configuration JSON.
     */
    fun notifyTreeActivity(configJson: String) {
        if (activity is TreeTradingActivity) {
            (activity as TreeTradingActivity).applyUiConfigJson(configJson)
        }
    }

    /**
     * Opening clears the text and positions the picker at the stored symbol. Closing without
     * sy_done saves nothing and restores the stored symbol's alias.
     */
    fun toggleSymbolGroup() {
        if (requireView().findViewById<Group>(R.id.sd_group).visibility == View.VISIBLE ||
            requireView().findViewById<Group>(R.id.ts_group).visibility == View.VISIBLE) return
        requireView().findViewById<Group>(R.id.sy_group).apply {
            if (visibility == View.GONE) {
                requireView().findViewById<TextInputEditText>(R.id.sy_text).setText(null)
                requireView().findViewById<NumberPicker>(R.id.sy_picker).apply {
                    value = symbolValues.indexOf(uiConfig.symbolName)
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                updateSymbolText()
            }
        }
    }

    /**
     * While open, the date group hides the symbol and time-section layouts. Closing shows them
     * again and reloads the calendar for the stored dateEnd, which drops any month the user
     * browsed to.
     */
    fun toggleDateGroup() {
        if (requireView().findViewById<Group>(R.id.sy_group).visibility == View.VISIBLE ||
            requireView().findViewById<Group>(R.id.ts_group).visibility == View.VISIBLE) return
        requireView().findViewById<Group>(R.id.sd_group).apply {
            if (visibility == View.GONE) {
                requireView().findViewById<TextInputEditText>(R.id.sd_text).setText(null)
                requireView().findViewById<TextView>(R.id.sd_ymd).text =
                    CalendarText.formatDay(uiConfig.dateEnd)
                visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.sy_layout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.ts_layout).visibility = View.GONE
            } else {
                visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.sy_layout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.ts_layout).visibility = View.VISIBLE
                loadDateDetails(date = uiConfig.dateEnd)
            }
        }
    }

    /**
     * Opening checks the button for the stored section: 1 selects ts1, 3 selects ts3, any other
     * value ts4. Closing runs updateTimeSectionUi, which refreshes the text and clears that check.
     */
    fun toggleTimeGroup() {
        if (requireView().findViewById<Group>(R.id.sy_group).visibility == View.VISIBLE ||
            requireView().findViewById<Group>(R.id.sd_group).visibility == View.VISIBLE) return
        requireView().findViewById<Group>(R.id.ts_group).apply {
            if (visibility == View.GONE) {
                requireView().findViewById<TextInputEditText>(R.id.ts_text).setText(null)
                requireView().findViewById<MaterialButtonToggleGroup>(R.id.ts_toggle).apply {
                    val timeSectionId =
                        when (uiConfig.timeSection) {
                            1 -> R.id.ts1
                            3 -> R.id.ts3
                            else -> R.id.ts4
                        }
                    if (checkedButtonId != timeSectionId)
                        (findViewById<MaterialButton>(timeSectionId))?.isChecked = true
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                updateTimeSectionUi()
            }
        }
    }

}
