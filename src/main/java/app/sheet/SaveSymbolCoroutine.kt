/*
 * Saves the symbol chosen in the picker. It hides the picker group and stores the selected name
 * and tick size in the sheet's uiConfig. It adjusts the time section, persists the config as JSON
 * through the DAO on IO, notifies the tree activity, then refreshes the text and dates.
 */
package app.sheet

import android.view.View
import android.widget.NumberPicker
import androidx.constraintlayout.widget.Group
import app.resource.ResourceIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSymbolCoroutine(sheet: SymbolBottomSheet){
    val view = sheet.requireView()
    val syGroup= view.findViewById<Group>(ResourceIds.sy_group)
    syGroup.visibility = View.GONE
    val sySelect = view.findViewById<NumberPicker>(ResourceIds.sy_picker)
    //name & tick size
    sheet.uiConfig.symbolName = sheet.symbolValues[sySelect.value]
    // first throws if App.items has no entry with this name.
    sheet.uiConfig.symbolTickSize = App.items.first{it.syName==sheet.uiConfig.symbolName}.syTickSize
    // For "tw.TX00" or "tw.MTX00" the time section is kept; for any other name, a null name
    // included, it is forced to 3.
    if(!((sheet.uiConfig.symbolName?: "") in listOf("tw.TX00", "tw.MTX00"))) sheet.uiConfig.timeSection=3
    sheet.uiConfig.translatePeriod(sheet.uiConfig)
    val newParameter = Gson().toJson(sheet.uiConfig, object : TypeToken<UiConfigVo>() {}.type)
    withContext(Dispatchers.IO){sheet.parameterDao.updateValue(sheet.activityName, newParameter)}
    sheet.notifyTreeActivity(newParameter)
    sheet.updateSymbolText()
    sheet.loadDateDetails(sheet.uiConfig.dateEnd)
}
