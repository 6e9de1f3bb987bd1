package app.sheet

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import java.util.Calendar
import java.util.Locale

class CalendarSwipeCallback(
    private val sheet: SymbolBottomSheet
): OnItemSwipeListener {
    private var monthOffset = 0
    /**
     * Holds a yyyyMMdd integer; it must be set in onItemSwipeStart before onItemSwiped runs, since 0
     * fails to parse.
     */
    private var date: Int = 0
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, viewType: Int) {
        val minDate = sheet.minDate
        val todayDate = sheet.todayDate
        // shift the yyyyMMdd date by the swiped number of months
        val calendar = Calendar.getInstance(Locale.getDefault())
        val dateText = date.toString()
        // Calendar months are zero-based, hence the minus one.
        calendar.set(
            dateText.substring(0, 4).toInt(),
            dateText.substring(4, 6).toInt() - 1,
            dateText.substring(6, 8).toInt()
        )
        // Calendar.add clamps the day, so the 31st can land on the 30th.
        calendar.add(Calendar.MONTH, monthOffset)
        // keep the result between minDate and todayDate
        date = minOf(todayDate, maxOf(minDate, app.config.CalendarText.format(calendar, "yyyyMMdd").toInt()))
        sheet.loadDateDetails(date)
    }

    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
        val data = sheet.monthAdapter.data
        // Throws on an empty month list.
        date = data.last().caDate
    }
    override fun clearView(viewHolder: RecyclerView.ViewHolder, viewType: Int) {}
    override fun onItemSwipeMoving(
        c: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // Offset is ±12 months, so one swipe moves the date a whole year.
        monthOffset = when {
            dX < 0 -> 1
            dX > 0 -> -1
            else -> 0
        }*12
    }
}
