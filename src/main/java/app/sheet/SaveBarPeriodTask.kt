/*
 * Hides the period picker group, stores the picked value in the sheet's uiConfig, saves the config
 * as JSON, notifies the activity and then redraws the period display.
 */
package app.sheet

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBarPeriodTask(
    private val sheet: CandleBottomSheet
){
    suspend operator fun invoke(){
        val bpPickerGroup = sheet.requireView().findViewById<androidx.constraintlayout.widget.Group>(
            app.resource.ResourceIds.bp_picker_group)
        bpPickerGroup.visibility = View.GONE
        // The picker's value is an index into bpValue, so a picker value of 2 stores bpValue[2] as
        // a Double.
        sheet.uiConfig.period = sheet.bpValue[sheet.requireView().findViewById<android.widget.NumberPicker>(app.resource.ResourceIds.bp_picker).value].toDouble()
        sheet.uiConfig.translatePeriod(sheet.uiConfig)
        val jsonStr = com.google.gson.Gson().toJson(sheet.uiConfig, app.config.UiConfigTypeToken().type)
        // The write runs on the IO dispatcher, and the activity is notified only after it
        // finishes.
        withContext(Dispatchers.IO) { sheet.tbParameterDao.updateValue(sheet.activityName, jsonStr) }
        sheet.notifyActivity(jsonStr)
        sheet.setupBarPeriod()
    }
}
