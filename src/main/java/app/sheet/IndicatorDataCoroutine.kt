/*
 * Loads the UI config and then the indicator data, each on the IO dispatcher, and selects the
 * indicator stored for the current chart, using c1's for other ids.
 */
package app.sheet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IndicatorFragment.attachDataToView( ) {

	withContext(Dispatchers.IO) { IndicatorSetupUiConfigCoroutine(this@attachDataToView).run() }
	withContext(Dispatchers.IO) { LoadIndicatorCoroutine(this@attachDataToView).run() }

	var name : String? = when (chartId) {
		"c2" -> uiConfig.c2Indicator
		"c3" -> uiConfig.c3Indicator
		else -> uiConfig.c1Indicator
	}

	selectIndex(inName.indexOf(name))

}
