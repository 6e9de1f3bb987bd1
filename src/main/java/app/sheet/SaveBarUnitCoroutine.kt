/*
 * Applies the bar-unit picker choice. It hides the picker group, stores the chosen unit, sets up
 * the bar period, and stores the chosen period. It then serializes the config to JSON, writes it
 * on the IO dispatcher, notifies the activity and refreshes the unit text.
 */
package app.sheet

import android.view.View
import android.widget.NumberPicker
import androidx.constraintlayout.widget.Group
import app.resource.ResourceIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CandleBottomSheet.doSaveBarUnit( ) {

	view!!.findViewById<Group>(ResourceIds.bu_picker_group).visibility = View.GONE
	// The picker value is an index into buValue, not the unit itself.
	uiConfig.unit = buValue[view!!.findViewById<NumberPicker>( ResourceIds.bu_picker ).value]

	setupBarPeriod()

	uiConfig.period = bpValue[view!!.findViewById<NumberPicker>( ResourceIds.bp_picker ).value].toDouble()
	uiConfig.translatePeriod(uiConfig)

	val json : String = with(Gson()) { toJson(uiConfig, object : TypeToken<UiConfigVo>() {}.type) }

	// Persist the serialized config off the main thread
	withContext(Dispatchers.IO) { tbParameterDao.updateValue( activityName , json ) }
	notifyActivity(json)
	updateBuText()

}
