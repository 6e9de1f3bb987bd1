package app.coroutines

import app.config.UiConfigBackupTypeToken
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.coroutineScope
import q.d.d.j

suspend fun ConfigIndicatorCoroutine(activity: TreeTradingActivity, string: String?) {
    coroutineScope {
        val uiConfig: UiConfigVo = with(j()) {
            if (string != null) c<UiConfigVo>(string, UiConfigBackupTypeToken().b) else UiConfigVo()
        }
        activity.indicatorConfig.c1Indicator = uiConfig.c1Indicator
        activity.indicatorConfig.c2Indicator = uiConfig.c2Indicator
        activity.indicatorConfig.c3Indicator = uiConfig.c3Indicator
        activity.saveUiConfig()
        activity.refreshIndicators()
        activity.refreshChart()
        activity.refreshIndicatorViews()
    }
}
