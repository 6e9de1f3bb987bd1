/*
 * Hides the time-section group, maps the checked toggle button to a section number, saves the
 * updated uiConfig as JSON through parameterDao, notifies the tree activity and refreshes the
 * time-section UI.
 */
package app.sheet

import android.view.View
import io.jalnevik.simulateio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveTimeSectionTask(
    private val sheet: SymbolBottomSheet
){
    suspend operator fun invoke(){
        val tsPickerGroup = sheet.requireView().findViewById<androidx.constraintlayout.widget.Group>(
            app.resource.ResourceIds.ts_group)
        tsPickerGroup.visibility = View.GONE

        // ts1 gives 1 and ts3 gives 3; any other checked id, including View.NO_ID when nothing is
        // checked, falls to 4.
        sheet.uiConfig.timeSection = when (sheet.requireView().findViewById<com.google.android.material.button.MaterialButtonToggleGroup>(
            app.resource.ResourceIds.ts_toggle).checkedButtonId) {
            R.id.ts1 -> 1
            R.id.ts3 -> 3
            else -> 4
        }
        sheet.uiConfig.translatePeriod(sheet.uiConfig)
        val jsonStr = com.google.gson.Gson().toJson(sheet.uiConfig, app.config.UiConfigTypeToken().type)
        // The activity is notified only after this IO-dispatched write completes.
        withContext(Dispatchers.IO) { sheet.parameterDao.updateValue(sheet.activityName, jsonStr) }
        sheet.notifyTreeActivity(jsonStr)
        sheet.updateTimeSectionUi()
    }
}
