package app.sheet

import app.resource.ResourceIds
import app.config.AppConfig
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.ui.PeriodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class SavePeriodCoroutine(private val sheet: PeriodSheet) {
    suspend fun run() {
        val text = sheet.requireView().findViewById<TextInputEditText>(ResourceIds.pe_text)
        var numericString = text.text.toString()
        // Empty text, a lone "." or a lone "-" reads as zero. A leading dot is padded and a
        // trailing dot dropped, so ".5" gives 0.5 and "5." gives 5.0.
        var value = if (numericString.isEmpty() || numericString == ".") {
            0.0
        } else if (numericString.startsWith(".")) {
            numericString = "0$numericString"
            numericString.toDouble()
        } else if (numericString.endsWith(".")) {
            numericString = numericString.dropLast(1)
            numericString.toDouble()
        } else {
            numericString.toDoubleOrNull() ?: 0.0
        }

        // Zero or negative input closes the sheet without saving.
        if (value <= 0.0) {
            sheet.dismiss()
            return
        }

        // Clamp the entered value into the sheet's allowed range
        value = min(sheet.periodLimit, max(sheet.periodFactor, value))
        // This runs after the clamp, so any result between 0 and 1 becomes 0.1; for example, 0.5
        // is saved as 0.1.
        if (sheet.activityName == "BAR_LIFECYCLE") {
            value = if (value > 0.0 && value < 1.0) { 0.1 } else { value }
        }

        withContext(Dispatchers.IO) {
            val parameterDao = sheet.parameterDao
            val oldValue = parameterDao.findByKey(sheet.activityName).firstOrNull()
            // Merge the new value into the stored comma-separated list without duplicates
            val newValue = oldValue?.paValue
                ?.split(",")
                ?.plus(AppConfig.companion.formatDouble(value))
                ?.distinct()
                ?.sortedWith(StringComparator())
                ?.joinToString(",")
            // Stored "1,5,10" plus 3 saves "1,3,5,10". With no stored row, newValue is null.
            parameterDao.updateValue(sheet.activityName, newValue)
        }

        (sheet.activity as? PeriodActivity)?.setupPeriod()
        sheet.dismiss()
    }
}
