/*
 * Decodes an indicator config from JSON, or takes a default UiConfigVo when the JSON is null, and
 * copies just its three indicator fields into the activity's config. It then saves that config and
 * rebuilds the indicator setup, both charts and the third indicator panel.
 */
package app.coroutines

import app.config.UiConfigReadTypeToken
import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun ConfigIndicatorCoroutine(activity: TreeTradingActivity, json: String?) {
    coroutineScope {
        val uiConfig: UiConfigVo = with(Gson()) {
            if (json != null) fromJson<UiConfigVo>(json, UiConfigReadTypeToken().type) else UiConfigVo()
        }
        activity.uiConfig.c1Indicator = uiConfig.c1Indicator
        activity.uiConfig.c2Indicator = uiConfig.c2Indicator
        activity.uiConfig.c3Indicator = uiConfig.c3Indicator
        // The config is saved under the activity's simple class name, and withContext waits for
        // the save, so the redraws below run after it.
        withContext(Dispatchers.IO) { activity.tbParameterDao.updateValue(activity.javaClass.simpleName, Gson().toJson(activity.uiConfig)) }
        activity.setupConfigIndicator()
        activity.refreshChart()
        activity.refreshChart2()
        TreeTradingActivity.resetIndicator3Panel(activity)
    }
}
