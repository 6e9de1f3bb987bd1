/*
 * Hides the lifecycle picker group, stores the picked value in the sheet's uiConfig, saves the
 * config as JSON, notifies the activity and then redraws the lifecycle display.
 */
package app.sheet

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBarLifecycleTask(
    private val sheet: CandleBottomSheet
){
    suspend operator fun invoke(){
        val blPickerGroup = sheet.requireView().findViewById<androidx.constraintlayout.widget.Group>(
            app.resource.ResourceIds.bl_picker_group)
        blPickerGroup.visibility = View.GONE

        // The picker's value is an index into blValue, so a picker value of 2 stores blValue[2] as
        // a Double.
        sheet.uiConfig.barLifecycle = sheet.blValue[sheet.requireView().findViewById<android.widget.NumberPicker>(app.resource.ResourceIds.bl_picker).value].toDouble()
        sheet.uiConfig.translatePeriod(sheet.uiConfig)
        val jsonStr = com.google.gson.Gson().toJson(sheet.uiConfig, app.config.UiConfigTypeToken().type)
        // The write runs on the IO dispatcher, and the activity is notified only after it
        // finishes.
        withContext(Dispatchers.IO) { sheet.tbParameterDao.updateValue(sheet.activityName, jsonStr) }
        sheet.notifyActivity(jsonStr)
        sheet.setupBarLifecycle()
    }
}
