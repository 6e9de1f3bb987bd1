package app.coroutines

import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.ui.TreeTradingActivity

/**
 * 树状交易界面附加任务
 * @param activity TreeTradingActivity
 */
class TreeTradingAttachTask(private val activity: TreeTradingActivity) {

    suspend fun run() {
        // 加载所有交易树
        activity.loadTrees()
        // 加载交易
        activity.loadTicks()
        // Loading shows only around refreshTree, which runs after both trees and ticks are loaded.
        TreeTradingActivity.showLoading(activity)
        // refresh
        activity.refreshTree()
        TreeTradingActivity.hideLoading(activity)
        // put empty tick
        activity.showTick(TickVo())
    }

}
