/*
 * Handles taps on calendar day items. Disabled days are ignored. A day with a time section but no
 * file grant opens the document picker instead of being selected. Otherwise every day's range is
 * collapsed to the tapped date, and the sheet's date label is reformatted.
 */
package app.sheet

import android.view.View
import android.widget.TextView
import app.config.CalendarText
import app.resource.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import io.jalnevik.simulateio.data.pojo.CalendarVo

internal class CalendarItemClickListener ( private  val calendarSheet : SymbolBottomSheet ) : BaseQuickAdapter.OnItemClickListener {

	override  fun onItemClick( adapter : BaseQuickAdapter<*, *>, view : View?, position : Int ) {

		val items : List<Any?> = adapter.data
		val days : List<CalendarVo>
		days = items.map { it as CalendarVo }
		val selected : CalendarVo = days[position]

		if ( selected.caEnable.not() ) {

			return

		}

		if (( selected.caTimeSection > 0 ) && ( selected.caFileGrant.not() )) {

			calendarSheet.openDocumentPicker()
			return

		}

		val date : Int = selected.caDate
		days.forEach {

			it.caDateBegin = date
			it.caDateEnd = date
			// With begin and end both equal to the tapped date, only items whose caDate matches it
			// end up checked.
			it.caCheck = (( it.caDateBegin <= it.caDate ) && ( it.caDateEnd >= it.caDate ))

		}
		adapter.notifyDataSetChanged()
		calendarSheet.view!!.findViewById<TextView>( ResourceIds.sd_ymd ).text = CalendarText.format(
				CalendarText.calendarOf(date), "gyMd"
		)

	}

}
