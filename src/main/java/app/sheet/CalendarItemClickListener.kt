package app.sheet

import android.view.View
import android.widget.TextView
import app.config.CalendarText
import app.resource.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import io.jalnevik.simulateio.data.pojo.CalendarVo

internal class CalendarItemClickListener ( private  val calendarSheet : SymbolBottomSheet ) : BaseQuickAdapter.OnItemClickListener {

	override  fun onItemClick( adapter : BaseQuickAdapter<*, *>, view : View?, i : Int ) {

		val items : List<Any?> = adapter.data
		val date : List<CalendarVo>
		date = items.map { it as CalendarVo }
		val selected : CalendarVo = date[i]

		// Taps on disabled entries do nothing.
		if ( selected.caEnable.not() ) {

			return

		}

		// Entries with a time section but no file grant open the document picker instead of being
		// selected.
		if (( selected.caTimeSection > 0 ) && ( selected.caFileGrant.not() )) {

			calendarSheet.openDocumentPicker()
			return

		}

		val time : Int = selected.caDate
		// Begin and end are both the tapped date, so only entries whose caDate equals it end up
		// checked.
		date.forEach {

			it.caDateBegin = time
			it.caDateEnd = time
			it.caCheck = (( it.caDateBegin <= it.caDate ) && ( it.caDateEnd >= it.caDate ))

		}
		adapter.notifyDataSetChanged()
		calendarSheet.view!!.findViewById<TextView>( ResourceIds.sd_ymd ).text = CalendarText.format(
				CalendarText.calendarOf(time), "gyMd"
		)

	}

}
