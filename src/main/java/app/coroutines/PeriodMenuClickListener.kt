/*
 * Makes the tapped menu row the active one and reloads the period view, on the main dispatcher in
 * GlobalScope. The coroutine stops when no row is active or the tapped row is already active.
 * Otherwise it rewrites every row's miActive flag, refreshes the adapter, and then calls
 * setupPeriod.
 */
package app.coroutines

import android.view.View
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.ui.PeriodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter

class PeriodMenuClickListener(val activity: PeriodActivity) :
        BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // get active item
            val activeObject = baseQuickAdapter.data.map { it as MenuItemVo }
                    .firstOrNull { it.miActive } ?: return@launch

            val newItem = baseQuickAdapter.data[position] as MenuItemVo

            // Tapping the current active row does nothing, so the period data is not reloaded.
            if (activeObject.miId == newItem.miId) return@launch

            // set active flag
            baseQuickAdapter.data.forEach {
                val menuItem = it as MenuItemVo
                // Every row whose miId equals the tapped one becomes active, and all the others
                // are cleared.
                menuItem.miActive = menuItem.miId == newItem.miId
            }

            // notify data set changed
            baseQuickAdapter.notifyDataSetChanged()

            // load data
            activity.setupPeriod()
        }
    }
}
