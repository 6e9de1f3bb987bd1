/*
 * Saves the single-day entry from the day adapter as the config's date range. It hides the date
 * group and shows the symbol and time-section layouts again. It persists the config as JSON,
 * notifies the activity, and always reloads the date details.
 */
package app.sheet

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.resource.ResourceIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSymbolDateCoroutine(sheet: SymbolBottomSheet){
    val view = sheet.requireView()
    val sdGroup= view.findViewById<Group>(ResourceIds.sd_group)
    sdGroup.visibility = View.GONE
    view.findViewById<ConstraintLayout>(ResourceIds.sy_layout)!!.visibility = View.VISIBLE
    view.findViewById<ConstraintLayout>(ResourceIds.ts_layout)!!.visibility = View.VISIBLE
    // The first entry whose start and end dates match is used; if there is none, nothing is saved.
    sheet.dayAdapter.data.firstOrNull { it.caDate==it.caDateEnd }?.let{
            // Only an entry time section of 3 overrides the config; for example, entry 1 with
            // config 3 keeps 3.
            if (it.caTimeSection == 3 && sheet.uiConfig.timeSection != 3) sheet.uiConfig.timeSection = it.caTimeSection
            sheet.uiConfig.dateBegin = it.caDate
            sheet.uiConfig.dateEnd = it.caDate
            sheet.uiConfig.translatePeriod(sheet.uiConfig)
            val newParameter = Gson().toJson(sheet.uiConfig, object : TypeToken<UiConfigVo>() {}.type)
            withContext(Dispatchers.IO) { sheet.parameterDao.updateValue(sheet.activityName, newParameter) }
            sheet.notifyTreeActivity(newParameter)
    }
    sheet.loadDateDetails(sheet.uiConfig.dateEnd)
}
