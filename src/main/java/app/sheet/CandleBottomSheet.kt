/*
 * A bottom-sheet fragment that lets the user pick three candle settings: bar unit, bar period and
 * bar lifecycle. Each setting has a text field that swaps to a NumberPicker. onViewCreated fills
 * the unit picker from resource arrays, starts candleAsyncCoroutine in the view's lifecycle scope
 * and binds six click codes to the mask and done views. Period and lifecycle choices come from
 * comma-separated parameter rows read on the IO dispatcher. Toggles and setups look values up in
 * uiConfig, so uiConfig and those arrays must be set before a toggle runs.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.R
import app.ui.storage.StorageFragment
import app.config.AppConfig
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import app.dao.ParameterDaoBase
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class CandleBottomSheet : StorageFragment() {
    /**
     * Display labels for bar units; entry i describes code buValue[i], so the two resource arrays
     * must keep the same order and length.
     */
    private lateinit var buText: Array<String>
    lateinit var buValue: Array<String>
    /**
     * Period choices for the current unit, as text, filled by setupBarPeriod; the picker's value
     * is an index into this array.
     */
    lateinit var bpValue: Array<String>
    /**
     * Lifecycle choices, filled by setupBarLifecycle from the BAR_LIFECYCLE parameter.
     */
    lateinit var blValue: Array<String>
    lateinit var activityName: String

    lateinit var uiConfig: UiConfigVo
    lateinit var tbParameterDao: ParameterDaoBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_candle, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Empty string when hosted by any other activity.
        activityName = if (activity is TreeTradingActivity) "TreeTradingActivity" else ""
        buText = resources.getStringArray(R.array.bar_unit_text)
        buValue = resources.getStringArray(R.array.bar_unit_value)
        // Needs the fragment attached, since activity!! throws otherwise.
        tbParameterDao = SimulateIODatabase.getDatabase(activity!!.applicationContext).parameterDao
        // picker unit
        view.findViewById<NumberPicker>(R.id.bu_picker).apply {
            // Clearing displayedValues before changing maxValue keeps the picker from pairing the
            // old array with the new range when the lengths differ.
            displayedValues = null
            maxValue = buText.size - 1
            displayedValues = buText
        }
        // Tied to the sheet's view, so a sheet dismissed while loading is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { candleAsyncCoroutine(this@CandleBottomSheet) }
        // click events
        view.findViewById<TextView>(R.id.bu_mask).setOnClickListener(ActionClickListener(0, this))
        // Codes follow ActionClickListener: the masks use even codes to toggle a picker, and the
        // done icons use odd codes to save.
        view.findViewById<ImageView>(R.id.bu_done).setOnClickListener(ActionClickListener(1, this))
        view.findViewById<TextView>(R.id.bp_mask).setOnClickListener(ActionClickListener(2, this))
        view.findViewById<ImageView>(R.id.bp_done).setOnClickListener(ActionClickListener(3, this))
        view.findViewById<TextView>(R.id.bl_mask).setOnClickListener(ActionClickListener(4, this))
        view.findViewById<ImageView>(R.id.bl_done).setOnClickListener(ActionClickListener(5, this))
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // The listener is added to the dialog built by the base class, so it runs each time that
        // dialog is shown.
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener(this)) }
    }

    private fun toggleBuPicker() {
        val pickerGroup = requireView().findViewById<Group>(R.id.bu_picker_group)
        // Opening clears the text and moves the picker to the stored unit; closing hides the
        // picker and writes the unit label back through updateBuText.
        if (pickerGroup.visibility == View.GONE) {
            requireView().findViewById<EditText>(R.id.bu_text).apply { setText(null) }
            requireView().findViewById<NumberPicker>(R.id.bu_picker).apply { value = buValue.indexOf(uiConfig.unit) }
            pickerGroup.visibility = View.VISIBLE
        } else {
            pickerGroup.visibility = View.GONE
            updateBuText()
        }
    }

    private fun togglePeriodPicker() {
        val pickerGroup = requireView().findViewById<Group>(R.id.bp_picker_group)
        if (pickerGroup.visibility == View.GONE) {
            requireView().findViewById<EditText>(R.id.bp_text).apply { setText(null) }
            requireView().findViewById<NumberPicker>(R.id.bp_picker).apply {
                // The stored period is formatted to text so it can equal an entry of bpValue; the
                // match is by exact string.
                value = bpValue.indexOf(AppConfig.companion.formatDouble(uiConfig.period))
            }
            pickerGroup.visibility = View.VISIBLE
        } else {
            pickerGroup.visibility = View.GONE
            // Runs in GlobalScope, so unlike the load started in onViewCreated it is not cancelled
            // when the sheet's view is destroyed.
            GlobalScope.launch(Dispatchers.Main) { EditBarPeriodTask(this@CandleBottomSheet)() }
        }
    }

    private fun toggleBlPicker() {
        val pickerGroup = requireView().findViewById<Group>(R.id.bl_picker_group)
        if (pickerGroup.visibility == View.GONE) {
            requireView().findViewById<EditText>(R.id.bl_text).apply { setText(null) }
            requireView().findViewById<NumberPicker>(R.id.bl_picker).apply {
                value = blValue.indexOf(AppConfig.companion.formatDouble(uiConfig.barLifecycle))
            }
            pickerGroup.visibility = View.VISIBLE
        } else {
            pickerGroup.visibility = View.GONE
            GlobalScope.launch(Dispatchers.Main) { EditBarLifecycleTask(this@CandleBottomSheet)() }
        }
    }

    private fun saveBarUnit() {
        // All three save actions use this scope, each starting on the main dispatcher outside the
        // view's lifecycle.
        GlobalScope.launch(Dispatchers.Main) { doSaveBarUnit() }
    }

    private fun saveBarPeriod() {
        GlobalScope.launch(Dispatchers.Main) { SaveBarPeriodTask(this@CandleBottomSheet)() }
    }

    private fun saveBarLifecycle() {
        GlobalScope.launch(Dispatchers.Main) { SaveBarLifecycleTask(this@CandleBottomSheet)()}
    }

    fun updateBuText() {
        // For example, if uiConfig.unit sits at position 2 of bar_unit_value, the text shows
        // bar_unit_text[2] and the picker moves to 2.
        val index = buValue.indexOf(uiConfig.unit)
        requireView().findViewById<EditText>(R.id.bu_text).apply { setText(buText[index]) }
        requireView().findViewById<NumberPicker>(R.id.bu_picker).apply { value = index }
    }

    internal class BottomSheetShowListener(
        private val mDialog: Dialog
    ) : DialogInterface.OnShowListener {
        /**
         * Makes the Material design_bottom_sheet container transparent; it is looked up when the
         * dialog is shown, after its views exist.
         */
        override fun onShow(
            dialogInterface: DialogInterface
        ) {
            (mDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(android.R.color.transparent)
        }
    }

    suspend fun setupBarLifecycle() {
        withContext(Dispatchers.IO) {
            // Expects a BAR_LIFECYCLE row with a non-null value, or first() or !! throws; a value
            // such as "0.5,1,2" becomes three picker entries.
            blValue = tbParameterDao.findByKey("BAR_LIFECYCLE").first().paValue!!.split(",").toTypedArray()
        }
        // After withContext the view is touched on the caller's dispatcher, which must be Main;
        // requireView throws if the view is already gone.
        requireView().findViewById<NumberPicker>(R.id.bl_picker).apply {
            displayedValues = null
            maxValue = blValue.size - 1
            displayedValues = blValue
        }
        // A stored value with no matching entry gives -1, which max clamps to 0, so the first
        // entry is shown.
        val index = max(0, blValue.indexOf(AppConfig.companion.formatDouble(uiConfig.barLifecycle)))
        // Entries below 1, or not numeric, use s_bar_lifecycle_0: "0.5" picks _0 and "2" picks _1,
        // and "_s" in the chosen string is replaced by the entry.
        val sbl = if ((blValue[index].toDoubleOrNull() ?: 0.0) < 1) R.string.s_bar_lifecycle_0 else R.string.s_bar_lifecycle_1

        requireView().findViewById<TextInputEditText>(R.id.bl_text).setText(getString(sbl).replace("_s", blValue[index]))
        requireView().findViewById<NumberPicker>(R.id.bl_picker).apply { value = index }
    }

    suspend fun setupBarPeriod() {
        withContext(Dispatchers.IO) {
            // Unit codes map to parameter keys; an unknown code falls back to PERIOD_MINUTE.
            val key = when (uiConfig.unit) {
                "m" -> "PERIOD_MINUTE"
                "r" -> "PERIOD_RANGE"
                "s" -> "PERIOD_SECOND"
                "t" -> "PERIOD_TICK"
                "v" -> "PERIOD_VOLUME"
                else -> "PERIOD_MINUTE"
            }
            bpValue = tbParameterDao.findByKey(key).first().paValue!!.split(",").toTypedArray()
        }
        requireView().findViewById<NumberPicker>(R.id.bp_picker).apply {
            displayedValues = null
            maxValue = bpValue.size - 1
            displayedValues = bpValue
        }
        val index = max(0, bpValue.indexOf(AppConfig.companion.formatDouble(uiConfig.period)))
        // An unknown unit gets an empty label here, so bp_text is set to an empty string even
        // though minute periods were loaded.
        val sbp = when (uiConfig.unit) {
            "m" -> getString(R.string.s_bar_minute)
            "r" -> getString(R.string.s_bar_range)
            "s" -> getString(R.string.s_bar_second)
            "t" -> getString(R.string.s_bar_tick)
            "v" -> getString(R.string.s_bar_volume)
            else -> ""
        }

        // "_p" in the unit's string is replaced by the chosen entry, for example "5" for a minute
        // period.
        requireView().findViewById<TextInputEditText>(R.id.bp_text).setText(sbp.replace("_p", bpValue[index]))
        requireView().findViewById<NumberPicker>(R.id.bp_picker).apply { value = index }
    }

    class ActionClickListener(
        private val action: Int,
        private val parent: CandleBottomSheet
    ) : View.OnClickListener {
        /**
         * Codes outside 0 to 5 do nothing.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> parent.toggleBuPicker()
                1 -> parent.saveBarUnit()
                2 -> parent.togglePeriodPicker()
                3 -> parent.saveBarPeriod()
                4 -> parent.toggleBlPicker()
                5 -> parent.saveBarLifecycle()
            }
        }
    }

    // Forwards a message to the hosting activity when it is a TreeTradingActivity
    fun notifyActivity(message: String) {
        // The type check guards the cast, so with any other host the message is dropped.
        if (activity is TreeTradingActivity)
            (activity as TreeTradingActivity).applyCandleConfig(message)
    }
}
