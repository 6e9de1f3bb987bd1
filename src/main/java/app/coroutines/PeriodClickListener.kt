/*
 * Handles taps on child views of a period list row and picks what to do by the tapped view's id.
 * The create button on the "+?" period first checks purchase flags. If that period is locked, it
 * either shows a purchase dialog or starts billing, then stops. Otherwise create opens a
 * PeriodSheet for the active menu item. The default button shows the reset dialog, and any other
 * child view asks to remove that row's period.
 */
package app.coroutines

import android.os.Bundle
import android.view.View
import app.sheet.PeriodSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.data.pojo.PeriodVo
import io.jalnevik.simulateio.ui.PeriodActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.PeriodDialogClickListener

class PeriodClickListener(val activity: PeriodActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.pe_create) {
            val item: PeriodVo = baseQuickAdapter.data[position] as PeriodVo

            // the "+?" period needs a purchase unless a flag unlocks it
            if (item.period == "+?") {
                // Both flags are compared as strings, so only the exact value "1" in either one
                // unlocks the period.
                val isPurchased = App.betaFlag == "1" || App.channelFlag == "1"

                // When both product details are null, the tap is ignored and nothing is shown.
                if (!isPurchased) {
                    // skip null reference
                    if (activity.productDetails == null && activity.pendingProductDetails == null) return

                    // A pending product takes precedence, so billing is launched only when
                    // pendingProductDetails is null and productDetails is set.
                    if (activity.pendingProductDetails != null) {
                        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(activity)
                        builder.setMessage(activity.getString(R.string.s_sku_period)).setNegativeButton(
                                R.string.s_no,
                                CancelDialogListenerD.INSTANCE
                        ).setPositiveButton(R.string.s_yes, PeriodDialogClickListener(0, activity))
                                .setNeutralButton(R.string.s_promotion, PeriodDialogClickListener(1, activity)).show()
                    } else activity.launchBillingFlow()
                    // A locked period never reaches the sheet, even after the dialog or billing
                    // flow starts.
                    return
                }
            }

            // get active item
            val activeObject = activity.miAdapter.data.firstOrNull { (it as MenuItemVo).miActive } as MenuItemVo?

            // show dialog
            activeObject?.let {
                // If no menu item is active or the active item's miId is null, no sheet is opened.
                it.miId?.let { id ->
                    // create sheet
                    val periodSheet = PeriodSheet()

                    // create bundle
                    val bundle = Bundle()
                    bundle.putString("ipUnit", id)

                    // add data to sheet
                    periodSheet.arguments = bundle

                    // show sheet
                    periodSheet.show(activity.supportFragmentManager, periodSheet.tag)
                }
            }
        } else if (view.id == R.id.pe_default) {
            // show reset dialog
            PeriodActivity.showResetDialog(activity)
        } else {
            // keep at least two periods
            if (baseQuickAdapter.data.size <= 2) return

            // The row is read only after the size check, so at most two rows can never be removed
            // from here.
            val item: PeriodVo = baseQuickAdapter.data[position] as PeriodVo

            // show dialog
            PeriodActivity.showRemoveDialog(activity, item)
        }
    }
}
