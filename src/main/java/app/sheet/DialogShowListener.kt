/*
 * Once the given dialog is shown, finds its design_bottom_sheet container and sets that frame's
 * background to the transparent system color.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout

import io.jalnevik.simulateio.R

class DialogShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(android.R.color.transparent)
    }
}
