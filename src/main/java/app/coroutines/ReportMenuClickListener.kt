/*
 * Handles taps on the report menu list. A tap only acts when some item is already active. Tapping
 * "deal" or "summary" moves the active flag to that item, then hides or shows the summary through
 * ReportActivity's static helpers. Tapping "remove" opens the delete dialog.
 */
package app.coroutines

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.ui.ReportActivity

class ReportMenuClickListener(private val activity: ReportActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Every item is cast to MenuItemVo, so the list must hold only that type. If no item is
        // active, the tap is ignored.
        val currentMenuItemActiveCheck = adapter.data.map { it as MenuItemVo }
            .firstOrNull { it.miActive == true }

        if (currentMenuItemActiveCheck != null) {

            val newMenuItemActive = adapter.data[position] as MenuItemVo
            if (currentMenuItemActiveCheck.miId == newMenuItemActive.miId)
                return

            val listMenuItemWithActiveControl = listOf("deal", "summary")

            // Only these ids move the highlight. For example, tapping "remove" keeps "deal" active
            // while the dialog opens.
            if (listMenuItemWithActiveControl.contains(newMenuItemActive.miId)) {
                adapter.data.forEachIndexed { indexMenuItem, baseItem ->
                    val menuItem = baseItem as MenuItemVo
                    menuItem.miActive = (indexMenuItem == position)
                }
                adapter.notifyDataSetChanged()
            }

            when (newMenuItemActive.miId) {
                "summary" -> ReportActivity.showSummary(activity)
                "deal" -> ReportActivity.hideSummary(activity)
                "remove" -> ReportActivity.deleteDialog(activity)
            }
        }

    }

}
