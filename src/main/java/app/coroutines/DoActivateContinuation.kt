/*
 * Enables a symbol by serial and reloads App.items on the IO dispatcher, then rebuilds the symbol
 * view.
 */
package app.coroutines

import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.ui.SymbolActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doActivate(activity: SymbolActivity, serial: String?) {
    withContext(Dispatchers.IO) {
        activity.getTbSymbolDao().enableSymbol(serial)
        App.items = activity.getTbSymbolDao().findAll()
    }
    // Runs after withContext returns, back on the caller's dispatcher, so it sees the refreshed
    // items.
    activity.setupSymbol()
}
