/*
 * Loads the candle UI config on the IO dispatcher, then refreshes the button text, bar period and
 * bar lifecycle in that order.
 */
package app.sheet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun candleAsyncCoroutine(sheet:CandleBottomSheet){
    withContext(Dispatchers.IO){
        LoadCandleUiConfigCoroutine(sheet).run()
    }
    sheet.updateBuText()

    sheet.setupBarPeriod()

    sheet.setupBarLifecycle()

}
