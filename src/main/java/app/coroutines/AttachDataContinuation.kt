/*
 * Suspending entry point that only asks the activity to run setupSymbol.
 */
package app.coroutines

import io.jalnevik.simulateio.ui.SymbolActivity

internal suspend fun attachDataToView(activity: SymbolActivity) {
    activity.setupSymbol()
}
