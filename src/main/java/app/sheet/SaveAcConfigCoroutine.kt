/*
 * Reads the cost and open-max fields back into uiConfig, using each field's tag when its text is
 * empty. It then saves the config as JSON under screenName on the IO dispatcher and passes the
 * JSON to applyResult.
 */
package app.sheet

import app.config.UiConfigTypeToken
import app.resource.ResourceIds
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun AccountBottomSheet.saveAcConfig() {
    uiConfig.acCost = requireView().findViewById<TextInputEditText>(ResourceIds.ac_text)!!.run {
        if (text.isNullOrEmpty()) tag else text
    }.toString().replace(",", "").toDouble()
    uiConfig.acOpenMax = requireView().findViewById<TextInputEditText>(ResourceIds.aom_text)!!.run {
        if (text.isNullOrEmpty()) tag else text
    }.toString().toInt()
    val json: String = Gson().toJson(uiConfig, UiConfigTypeToken().type)
    withContext(Dispatchers.IO) {
        dao.updateValue(screenName, json)
    }
    applyResult(json)
}
