/*
 * Shows a bottom-sheet dialog for editing one period setting. The "ipUnit" argument selects the
 * title, a scale factor, an upper limit and the keyboard type. PeriodAttachDataCoroutine fills the
 * field, SheetApplyClickListener handles the apply button, and a layout listener on the decor view
 * watches the keyboard. applyPeriod runs SavePeriodCoroutine on the main dispatcher.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.config.AppConfig
import app.dao.ParameterDaoBase
import app.resource.ResourceIds
import app.ui.storage.StorageFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.SimulateIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PeriodSheet : StorageFragment() {

    /**
     * Replaces "_b" in the input hint; onViewCreated sets it for each kind.
     */
    var periodFactor = 1.0
    /**
     * Replaces "_e" in the hint; it stays 1.0 unless onViewCreated matches a known kind.
     */
    @JvmField var periodLimit = 1.0

    lateinit var parameterDao: ParameterDaoBase

    var activityName: String? = null
    @JvmField var applied = false

    /**
     * Launched in GlobalScope, so the save is not tied to the fragment's lifecycle and still runs
     * after the sheet is dismissed.
     */
    fun applyPeriod() {
        GlobalScope.launch(Dispatchers.Main) {
            SavePeriodCoroutine(this@PeriodSheet).run()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        state: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_period, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the sheet has no arguments. A missing "ipUnit" becomes an empty string, which
        // falls to every else branch below and gives an empty title, factor 1.0 and limit 1.0.
        activityName = arguments!!.getString("ipUnit", "") ?: ""
        parameterDao = SimulateIODatabase.getDatabase(activity!!.applicationContext).getParameterDao()
        requireView().findViewById<TextView>(ResourceIds.setting_title)!!.text = when(activityName) {
            "PERIOD_MINUTE" -> getString(R.string.s_unit_minute)
            "PERIOD_SECOND" -> getString(R.string.s_unit_second)
            "PERIOD_VOLUME" -> getString(R.string.s_unit_volume)
            "PERIOD_RANGE" -> getString(R.string.s_unit_range)
            "PERIOD_TICK" -> getString(R.string.s_unit_tick)
            "BAR_LIFECYCLE" -> getString(R.string.s_candle_lifecycle)
            else -> ""
        }
        // Range and volume use a factor of 10 and lifecycle uses 0.1. For example, PERIOD_VOLUME
        // gets factor 10.0 here and limit 3000.0 below.
        periodFactor = when(activityName) {
            "PERIOD_RANGE", "PERIOD_VOLUME" -> 10.0
            "BAR_LIFECYCLE" -> 0.1
            else -> 1.0
        }
        periodLimit = when(activityName) {
            "PERIOD_MINUTE" -> 60.0
            "PERIOD_SECOND" -> 300.0
            "PERIOD_VOLUME" -> 3_000.0
            "PERIOD_RANGE" -> 100.0
            "PERIOD_TICK" -> 3_000.0
            "BAR_LIFECYCLE" -> 300.0
            else -> 1.0
        }
        requireView().findViewById<TextInputEditText>(ResourceIds.pe_text)!!.run {
            // Only BAR_LIFECYCLE accepts decimals, which matches its fractional factor of 0.1;
            // every other kind takes signed whole numbers.
            inputType = if (activityName == "BAR_LIFECYCLE")
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        // For PERIOD_RANGE, the hint gets the formatted 10.0 in place of "_b" and 100.0 in place
        // of "_e".
        requireView().findViewById<TextInputLayout>(ResourceIds.pe_text_layout)!!.hint =
            getString(R.string.s_period_limit).replace("_b", AppConfig.companion.formatDouble(periodFactor)).replace("_e", AppConfig.companion.formatDouble(periodLimit))
        // Data
        GlobalScope.launch(Dispatchers.Main) {
            // This is launched rather than awaited, so the listeners below are attached before the
            // field is filled.
            PeriodAttachDataCoroutine(this@PeriodSheet).run()
        }
        // Container
        dialog!!.window!!.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            SheetKeyboardLayoutListener(dialog!!.window!!.decorView, this))
        // Apply
        requireView().findViewById<TextView>(ResourceIds.pe_apply)!!.setOnClickListener(
            SheetApplyClickListener(
                this
            )
        )
        requireView().findViewById<TextInputEditText>(ResourceIds.pe_text)!!.setOnFocusChangeListener(EmptyFieldRestoreListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Forces the host activity's keyboard hidden so that it does not stay open after the sheet
        // closes.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowBackgroundListener(dialog))
        return dialog
    }

    private class ShowBackgroundListener(
        private val dialog: Dialog
    ) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            // The cast throws if design_bottom_sheet is missing or is not a FrameLayout; a
            // transparent frame leaves only the inflated layout's own background visible.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                    as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

}
