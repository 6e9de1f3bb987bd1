/*
 * Resets the active period's parameters to their defaults. It finds the active menu item in the
 * activity's adapter, runs the reset on the IO dispatcher, then reloads the period view.
 */
package app.coroutines

import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.ui.PeriodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重置周期参数为默认值(默认选中周期项不变)
 * @param activity PeriodActivity
 */
class PeriodDefaultTask(private val activity: PeriodActivity) {

    /**
     * Returns without changes when no item is active or the active item's id is null.
     */
    suspend fun run() {
        // 首先, 获取当前已经选中的周期
        val icon = activity.miAdapter.data.find { (it as MenuItemVo).miActive } as MenuItemVo?
        if (null == icon || null == icon.miId) return

        withContext(Dispatchers.IO) {
            // 重置参数至默认值
            activity.tbParameterDao.reset(icon.miId)
        }
        // 重新加载参数至界面
        activity.setupPeriod()
    }

}
