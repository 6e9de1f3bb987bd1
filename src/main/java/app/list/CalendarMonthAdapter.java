package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.CalendarVo;

import java.util.List;

import app.config.CalendarText;

public final class CalendarMonthAdapter extends q.b.a.c.a.a {


@Override
public void i(q.b.a.c.a.e helper, Object item) {
	CalendarVo calendarVo = (CalendarVo) item;
	// The year of caDate decides which twelve month keys are tested.
	int parseInt = Integer.parseInt(CalendarText.formatter.format(CalendarText.formatter.calendarOf(calendarVo.getCaDate()), "y"));
	helper.B(R.id.cm_year, String.valueOf(parseInt));
	// month keys have the form yyyyMM
	int yearBase = parseInt * 100;
	int monthKey = CalendarText.formatter.monthKey(calendarVo.getCaMinDate());
	int monthKey2 = CalendarText.formatter.monthKey(calendarVo.getCaMaxDate());
	// A month cell's flag is true only when its key lies within the min and max keys, both ends
	// included. E.g. min 202211 and max 202303 with year 2023 (yearBase 202300) gives true for
	// months 1 to 3 only.
	helper.z(R.id.cm_m1, monthKey <= yearBase + 1 && monthKey2 >= yearBase + 1);
	helper.z(R.id.cm_m2, monthKey <= yearBase + 2 && monthKey2 >= yearBase + 2);
	helper.z(R.id.cm_m3, monthKey <= yearBase + 3 && monthKey2 >= yearBase + 3);
	helper.z(R.id.cm_m4, monthKey <= yearBase + 4 && monthKey2 >= yearBase + 4);
	helper.z(R.id.cm_m5, monthKey <= yearBase + 5 && monthKey2 >= yearBase + 5);
	helper.z(R.id.cm_m6, monthKey <= yearBase + 6 && monthKey2 >= yearBase + 6);
	helper.z(R.id.cm_m7, monthKey <= yearBase + 7 && monthKey2 >= yearBase + 7);
	helper.z(R.id.cm_m8, monthKey <= yearBase + 8 && monthKey2 >= yearBase + 8);
	helper.z(R.id.cm_m9, monthKey <= yearBase + 9 && monthKey2 >= yearBase + 9);
	helper.z(R.id.cm_m10, monthKey <= yearBase + 10 && monthKey2 >= yearBase + 10);
	helper.z(R.id.cm_m11, monthKey <= yearBase + 11 && monthKey2 >= yearBase + 11);
	helper.z(R.id.cm_m12, monthKey <= yearBase + 12 && monthKey2 >= yearBase + 12);
	// caDate's month number from pattern "M" is 1 to 12, so exactly one of the twelve cells gets
	// true below.
	int parseInt2 = Integer.parseInt(CalendarText.formatter.format(CalendarText.formatter.calendarOf(calendarVo.getCaDate()), "M"));
	helper.y(R.id.cm_m1, parseInt2 == 1);
	helper.y(R.id.cm_m2, parseInt2 == 2);
	helper.y(R.id.cm_m3, parseInt2 == 3);
	helper.y(R.id.cm_m4, parseInt2 == 4);
	helper.y(R.id.cm_m5, parseInt2 == 5);
	helper.y(R.id.cm_m6, parseInt2 == 6);
	helper.y(R.id.cm_m7, parseInt2 == 7);
	helper.y(R.id.cm_m8, parseInt2 == 8);
	helper.y(R.id.cm_m9, parseInt2 == 9);
	helper.y(R.id.cm_m10, parseInt2 == 10);
	helper.y(R.id.cm_m11, parseInt2 == 11);
	helper.y(R.id.cm_m12, parseInt2 == 12);
	helper.w(R.id.cm_m1);
	helper.w(R.id.cm_m2);
	helper.w(R.id.cm_m3);
	helper.w(R.id.cm_m4);
	helper.w(R.id.cm_m5);
	helper.w(R.id.cm_m6);
	helper.w(R.id.cm_m7);
	helper.w(R.id.cm_m8);
	helper.w(R.id.cm_m9);
	helper.w(R.id.cm_m10);
	helper.w(R.id.cm_m11);
	helper.w(R.id.cm_m12);
}

public CalendarMonthAdapter(List<CalendarVo> data) {
	super(R.layout.list_calendar_month, data);
}
}
