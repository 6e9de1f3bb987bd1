package app.list;

import android.view.View;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.CalendarVo;

import java.util.List;

import app.config.CalendarText;

public final class CalendarDateAdapter extends q.b.a.c.a.a {

@Override
public void i(q.b.a.c.a.e helper, Object item) {
	CalendarVo calendarVo = (CalendarVo) item;
	String d;
	// A caDate of 0 yields an empty day label. Otherwise the day of month goes through
	// Integer.parseInt, so a leading zero is dropped, e.g. "05" becomes "5".
	if (calendarVo.getCaDate() != 0) {
		d = String.valueOf(Integer.parseInt(CalendarText.formatter.format(CalendarText.formatter.calendarOf(calendarVo.getCaDate()), "d")));
	} else {
		d = "";
	}
	boolean caTimeSection = calendarVo.getCaTimeSection() > 0;
	helper.B(R.id.cd_date, d);
	helper.z(R.id.cd_date, caTimeSection && calendarVo.getCaEnable());
	helper.y(R.id.cd_date, calendarVo.getCaCheck());
	View view = helper.a_3;
	// The row is enabled whenever caTimeSection is positive, whatever caEnable says.
	view.setEnabled(caTimeSection);
	if (caTimeSection && calendarVo.getCaEnable() && !calendarVo.getCaFileGrant()) {
		helper.C(R.id.cd_date, s_3.getColor(R.color.color_b1));
	}
}

public CalendarDateAdapter(List<CalendarVo> data) {
	super(R.layout.list_calendar_date, data);
}
}
