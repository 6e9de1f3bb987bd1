/*
 * Binds one year row of a month picker per CalendarVo. It shows the year of the item's date and
 * enables each of twelve month buttons whose month lies between the item's min and max dates. It
 * checks the button for the date's own month and registers all twelve buttons for child clicks.
 */
package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.CalendarVo;

import java.util.List;

import app.config.CalendarText;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class CalendarMonthAdapter extends BaseItemDraggableAdapter<CalendarVo, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, CalendarVo calendarVo) {
	// The year comes from formatting the date with pattern "y" and parsing that text to an int.
	int parseInt = Integer.parseInt(CalendarText.Companion.format(CalendarText.Companion.calendarOf(calendarVo.getCaDate()), "y"));
	helper.setText(R.id.cm_year, String.valueOf(parseInt));
	// month keys have the form yyyyMM
	int yearBase = parseInt * 100;
	// Adding m to yearBase gives the key for month m of this year, so each range test is a plain
	// integer compare.
	int minMonthKey = CalendarText.Companion.monthKey(calendarVo.getCaMinDate());
	int maxMonthKey = CalendarText.Companion.monthKey(calendarVo.getCaMaxDate());
	// Both bounds are inclusive. For example, year 2020 gives yearBase 202000, and with a min key
	// of 202003 and a max key of 202011, buttons 3 to 11 are enabled while 1, 2 and 12 are
	// disabled.
	helper.setEnabled(R.id.cm_m1, minMonthKey <= yearBase + 1 && maxMonthKey >= yearBase + 1);
	helper.setEnabled(R.id.cm_m2, minMonthKey <= yearBase + 2 && maxMonthKey >= yearBase + 2);
	helper.setEnabled(R.id.cm_m3, minMonthKey <= yearBase + 3 && maxMonthKey >= yearBase + 3);
	helper.setEnabled(R.id.cm_m4, minMonthKey <= yearBase + 4 && maxMonthKey >= yearBase + 4);
	helper.setEnabled(R.id.cm_m5, minMonthKey <= yearBase + 5 && maxMonthKey >= yearBase + 5);
	helper.setEnabled(R.id.cm_m6, minMonthKey <= yearBase + 6 && maxMonthKey >= yearBase + 6);
	helper.setEnabled(R.id.cm_m7, minMonthKey <= yearBase + 7 && maxMonthKey >= yearBase + 7);
	helper.setEnabled(R.id.cm_m8, minMonthKey <= yearBase + 8 && maxMonthKey >= yearBase + 8);
	helper.setEnabled(R.id.cm_m9, minMonthKey <= yearBase + 9 && maxMonthKey >= yearBase + 9);
	helper.setEnabled(R.id.cm_m10, minMonthKey <= yearBase + 10 && maxMonthKey >= yearBase + 10);
	helper.setEnabled(R.id.cm_m11, minMonthKey <= yearBase + 11 && maxMonthKey >= yearBase + 11);
	helper.setEnabled(R.id.cm_m12, minMonthKey <= yearBase + 12 && maxMonthKey >= yearBase + 12);
	// The month number is parsed the same way with pattern "M", so exactly one button is checked
	// when it is 1 to 12. Setting all twelve on every bind clears a check left over from a
	// recycled row.
	int parseInt2 = Integer.parseInt(CalendarText.Companion.format(CalendarText.Companion.calendarOf(calendarVo.getCaDate()), "M"));
	helper.setChecked(R.id.cm_m1, parseInt2 == 1);
	helper.setChecked(R.id.cm_m2, parseInt2 == 2);
	helper.setChecked(R.id.cm_m3, parseInt2 == 3);
	helper.setChecked(R.id.cm_m4, parseInt2 == 4);
	helper.setChecked(R.id.cm_m5, parseInt2 == 5);
	helper.setChecked(R.id.cm_m6, parseInt2 == 6);
	helper.setChecked(R.id.cm_m7, parseInt2 == 7);
	helper.setChecked(R.id.cm_m8, parseInt2 == 8);
	helper.setChecked(R.id.cm_m9, parseInt2 == 9);
	helper.setChecked(R.id.cm_m10, parseInt2 == 10);
	helper.setChecked(R.id.cm_m11, parseInt2 == 11);
	helper.setChecked(R.id.cm_m12, parseInt2 == 12);
	// Registering every button sends taps on any month to the adapter's child-click listener,
	// which can tell them apart by view id.
	helper.addOnClickListener(R.id.cm_m1);
	helper.addOnClickListener(R.id.cm_m2);
	helper.addOnClickListener(R.id.cm_m3);
	helper.addOnClickListener(R.id.cm_m4);
	helper.addOnClickListener(R.id.cm_m5);
	helper.addOnClickListener(R.id.cm_m6);
	helper.addOnClickListener(R.id.cm_m7);
	helper.addOnClickListener(R.id.cm_m8);
	helper.addOnClickListener(R.id.cm_m9);
	helper.addOnClickListener(R.id.cm_m10);
	helper.addOnClickListener(R.id.cm_m11);
	helper.addOnClickListener(R.id.cm_m12);
}

public CalendarMonthAdapter(List<CalendarVo> data) {
	super(R.layout.list_calendar_month, data);
}
}
