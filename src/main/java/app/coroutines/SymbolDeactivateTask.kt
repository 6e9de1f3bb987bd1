/*
 * Disables a symbol and then syncs its UI config. The database write and the reload of the global
 * App.items cache run on IO, and the screen redraws on the caller's context before the config sync
 * runs on IO.
 */
package app.coroutines

import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.ui.SymbolActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 禁用用户选中的品种
 * @param activity SymbolActivity
 * @param symbolName String? 品种名称
 */
class SymbolDeactivateTask(private val activity: SymbolActivity, private val symbolName: String?) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // 1. 禁用用户选中的品种
            activity.getTbSymbolDao().disableSymbol(symbolName)
            // 2. 更新全局缓存
            App.items = activity.getTbSymbolDao().findAll();

        }
        // 3. 刷新页面
        activity.setupSymbol()
        // 4. 同步品种配置
        withContext(Dispatchers.IO) {
            // Because this runs after setupSymbol, the screen is refreshed before the sync starts.
            SymbolUiConfigSyncCoroutine(activity, symbolName).run()
        }
    }

}
