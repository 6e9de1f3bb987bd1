/*
 * Sends list-item clicks to a MainActivity host, with kind choosing which list the click came
 * from. Kind 0 reads the MainVo at the clicked position and opens its report by dhNo. Kind 1 reads
 * the MenuItemVo there and switches on its miId to open the period, symbol or tree-trading
 * screens, the Play Store, or the remove-ad purchase. Any other kind, or an miId not in the list,
 * does nothing.
 */
package unnamed

import android.view.View
import app.coroutines.CancelDialogListener
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.MainVo
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.ui.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * host must be a MainActivity. position indexes adapter.data and throws if out of range.
 */
class ItemClickHandler(val kind: Int, val host: Any) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when(kind) {
            0 -> {
                val mainVo = adapter.data[position] as MainVo

                (host as MainActivity).openReport(mainVo.dhNo)
            }
            1 -> {
                // The menu id strings must match exactly, and an unknown id ends the click
                // silently.
                when((adapter.data[position] as MenuItemVo).miId) {
                    "period" -> {
                        (host as MainActivity).openPeriod()
                    }
                    "symbol" -> {
                        (host as MainActivity).openSymbol()
                    }
                    "removeAd" -> {
                        val mainActivity = host as MainActivity
                        // With neither SKU loaded, the remove-ad item ignores clicks.
                        if(mainActivity.productSku == null && mainActivity.removeAdSku == null)
                            return
                        // A known removeAdSku leads to a yes/no/promotion dialog; otherwise
                        // productSku must be set, and the purchase flow starts directly with no
                        // confirmation.
                        if (mainActivity.removeAdSku != null) {
                            val dialogBuilder = MaterialAlertDialogBuilder(mainActivity)
                            // Message, negative and neutral buttons are written to the builder's params
                            dialogBuilder.setMessage(mainActivity.getString(R.string.s_sku_remove_ad))
                            dialogBuilder.setNegativeButton(R.string.s_no, CancelDialogListener.INSTANCE)
                            dialogBuilder.setPositiveButton(R.string.s_yes, MainDialogClickListener(0, mainActivity))
                            val promotionListener = MainDialogClickListener(1, mainActivity)
                            dialogBuilder.setNeutralButton(R.string.s_promotion, promotionListener)
                            dialogBuilder.show()
                        }
                        else
                            mainActivity.launchPurchaseFlow()
                        return
                    }
                    "easyTrading" -> {
                        (host as MainActivity).openTreeTrading()
                    }
                    "feedback" -> {
                        (host as MainActivity).openPlayStore()
                    }
                }
            }
        }
    }
}
