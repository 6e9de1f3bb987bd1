/*
 * Loads the account sheet's UI config on the IO dispatcher, then fills the cost and open-max
 * fields with formatted values and stores the same strings in each field's tag.
 */
package app.sheet

import app.config.AppConfig
import app.resource.ResourceIds
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun AccountBottomSheet.attachDataToView() {
    withContext(Dispatchers.IO) {
        LoadAccountUiConfigCoroutine(this@attachDataToView).run()
    }
    requireView().findViewById<TextInputEditText>(ResourceIds.ac_text)!!.apply {
        setText(AppConfig.companion.formatDouble(uiConfig.acCost, "#,##0.##"))
        // The tag keeps the shown value so that saveAcConfig can fall back to it when the user
        // leaves the field empty.
        tag = AppConfig.companion.formatDouble(uiConfig.acCost, "#,##0.##")
    }
    requireView().findViewById<TextInputEditText>(ResourceIds.aom_text)!!.apply {
        setText(AppConfig.companion.formatInt(uiConfig.acOpenMax))
        tag = AppConfig.companion.formatInt(uiConfig.acOpenMax)
    }
}
