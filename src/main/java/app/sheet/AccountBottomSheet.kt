/*
 * Shows an account settings bottom sheet on top of the host activity. It builds the view, gets the
 * parameter DAO, then starts filling the view in a coroutine tied to the view lifecycle. It also
 * hooks a keyboard layout listener onto the dialog's decor view. The apply button starts the save
 * through the companion. applyResult passes the outcome to a TreeTradingActivity host and closes
 * the sheet.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.ResourceIds
import app.dao.ParameterDaoBase
import app.ui.storage.StorageFragment
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.TextFocusListener
import java.util.HashMap

class AccountBottomSheet : StorageFragment() {
    var screenName: String? = null
    lateinit var dao: ParameterDaoBase
    lateinit var uiConfig : UiConfigVo

    @JvmField var loaded = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The value is "TreeTradingActivity" only when the host is that activity; any other host
        // gives an empty string.
        screenName = if(this@AccountBottomSheet.activity is TreeTradingActivity) "TreeTradingActivity" else ""
        //before async
        dao = SimulateIODatabase.getDatabase(activity!!.applicationContext).getParameterDao()
        // The launch is dispatched, not run at once, so attachDataToView runs after onViewCreated
        // returns, and dao must already be assigned by then.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { attachDataToView() }
        // The fragment must be shown as a dialog, because dialog and its window are
        // force-unwrapped here.
        val decorView = dialog!!.window!!.decorView
        val listener = AccountKeyboardLayoutListener(decorView, this)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        (findCachedView(ResourceIds.ac_apply) as TextView)
            .setOnClickListener {
                // The save runs in GlobalScope, so closing the sheet or destroying its view does
                // not cancel it.
                startLoading(this@AccountBottomSheet)
            }
        (findCachedView(ResourceIds.ac_text) as TextInputEditText).onFocusChangeListener = TextFocusListener.plainFocus
        (findCachedView(ResourceIds.aom_text) as TextInputEditText).onFocusChangeListener = TextFocusListener.inputFocus
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_account, container, false)
    fun applyResult(result: String){
        // If the activity is null or of another type, nothing is forwarded, but the sheet is still
        // dismissed.
        activity.let{
            if(it is TreeTradingActivity)
                it.applyAccountConfig(result)
        }
        dismiss()
    }
    override fun onDismiss(dialog: DialogInterface) {
        // This hides the host window's keyboard on close, so it does not stay open after the
        // sheet's fields are gone.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
            dialog.setOnShowListener(object: DialogInterface.OnShowListener{
                override fun onShow(di: DialogInterface?) {
                    // The Material bottom sheet container is looked up at show time, once the
                    // dialog has built its content; making it transparent lets the layout's own
                    // background show.
                    val bottomSheetView = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    bottomSheetView.setBackgroundResource(android.R.color.transparent)
                }
        })
        return dialog
    }
    companion object {
        @JvmStatic
        fun startLoading(sheet:AccountBottomSheet){
            GlobalScope.launch(Dispatchers.Main) { sheet.saveAcConfig() }
        }
    }
}
