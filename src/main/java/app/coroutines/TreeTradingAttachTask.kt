/*
 * Fills the tree trading screen in a fixed order. It sets up the config UI and indicators, shows
 * the wait view while both charts and the third indicator panel refresh, then hides the wait view
 * and pushes an empty TickVo.
 */
package app.coroutines

import android.view.View
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.ui.TreeTradingActivity

/**
 * 树状交易界面附加任务
 * @param activity TreeTradingActivity
 */
class TreeTradingAttachTask(private val activity: TreeTradingActivity) {

    suspend fun run() {
        // 加载所有交易树
        activity.setupConfigUi()
        // 加载交易
        activity.setupConfigIndicator()
        // The wait view is shown before the refresh calls and hidden after them, all within this
        // same coroutine.
        activity.findViewById<View>(R.id.view_wait).visibility = View.VISIBLE
        // refresh
        activity.refreshChart()
        activity.refreshChart2()
        TreeTradingActivity.resetIndicator3Panel(activity)
        activity.findViewById<View>(R.id.view_wait).visibility = View.GONE
        // put empty tick
        activity.updateTreeTicks(TickVo())
    }

}
