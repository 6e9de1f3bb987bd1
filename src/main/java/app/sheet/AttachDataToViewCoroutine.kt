/*
 * Loads the symbol UI config on the IO dispatcher, then refreshes the symbol text and the date
 * details on the caller's context.
 */
package app.sheet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachDataToViewCoroutine(sheet: SymbolBottomSheet) {
    withContext(Dispatchers.IO) { LoadSymbolUiConfigCoroutine(sheet).run() }
    sheet.updateSymbolText()
    //dates
    sheet.loadDateDetails(sheet.uiConfig.dateEnd)
}
