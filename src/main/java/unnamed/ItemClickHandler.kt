package unnamed

import android.view.View
import app.coroutines.CancelDialogListener
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.MainVo
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.ui.MainActivity
import q.b.a.c.a.c
import q.b.a.c.a.c.c_2
import q.b.a.c.a.e
import q.d.b.b.w.b

/**
 * host must be a MainActivity. position indexes adapter.v and throws if out of range.
 */
class ItemClickHandler(val kind: Int, val host: Any) : c_2 {
    override fun a(adapter: c<Any, e>, view: View?, position: Int) {
        when(kind) {
            0 -> {
                val finalList = adapter.v
                val mainVo = finalList[position] as MainVo

                MainActivity.openReport(host as MainActivity, mainVo.dhNo)
            }
            1 -> {
                val finalList = adapter.v
                // Unknown menu ids are ignored.
                when((finalList[position] as MenuItemVo).miId) {
                    "period" -> {
                        MainActivity.openPeriodScreen(host as MainActivity)
                    }
                    "symbol" -> {
                        MainActivity.openSymbolScreen(host as MainActivity)
                    }
                    "removeAd" -> {
                        val mainActivity = host as MainActivity
                        // With neither SKU loaded, the tap does nothing.
                        if(mainActivity.productSku == null && mainActivity.removeAdSku == null)
                            return
                        // A loaded remove-ad SKU asks first, with yes, no and promotion buttons.
                        // Otherwise only productSku is set and billing starts directly.
                        if (mainActivity.removeAdSku != null) {
                            val dialogBuilder = b(mainActivity)
                            // Message, negative and neutral buttons are written to the builder's params
                            dialogBuilder.a_3.h = mainActivity.getString(R.string.s_sku_remove_ad)
                            dialogBuilder.a_3.k = dialogBuilder.a_3.a.getText(R.string.s_no)
                            dialogBuilder.a_3.l = CancelDialogListener
                            // Yes goes to MainDialogClickListener kind 0 and promotion to kind 1.
                            dialogBuilder.d(R.string.s_yes, MainDialogClickListener(0, mainActivity))
                            val promotionListener = MainDialogClickListener(1, mainActivity)
                            dialogBuilder.a_3.m = dialogBuilder.a_3.a.getText(R.string.s_promotion)
                            dialogBuilder.a_3.n = promotionListener
                            dialogBuilder.b()
                        }
                        else
                            mainActivity.launchBillingFlow()
                        return
                    }
                    "easyTrading" -> {
                        MainActivity.onTreeTradingClicked(host as MainActivity)
                    }
                    "feedback" -> {
                        MainActivity.openStorePage(host as MainActivity)
                    }
                }
            }
        }
    }
}
