/*
 * Binds one day cell of a calendar grid per CalendarVo, showing the day number and setting the
 * cell's enabled, checked and text-colour state from the item's time-section, enable, check and
 * file-grant flags.
 */
package app.list;

import android.widget.TextView;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.CalendarVo;

import java.util.List;

import app.config.CalendarText;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class CalendarDateAdapter extends BaseItemDraggableAdapter<CalendarVo, BaseViewHolder> {

@Override
protected void convert(BaseViewHolder helper, CalendarVo calendarVo) {
	String day;
	// A zero date marks a blank cell, so it gets empty text instead of a day number.
	if (calendarVo.getCaDate() != 0) {
		day = String.valueOf(Integer.parseInt(CalendarText.Companion.format(CalendarText.Companion.calendarOf(calendarVo.getCaDate()), "d")));
	} else {
		day = "";
	}
	boolean hasTimeSection = calendarVo.getCaTimeSection() > 0;
	helper.setText(R.id.cd_date, day);
	// The date view is enabled only when the day has a positive time section and is enabled, while
	// the whole cell follows the time section alone.
	helper.setEnabled(R.id.cd_date, hasTimeSection && calendarVo.getCaEnable());
	helper.setChecked(R.id.cd_date, calendarVo.getCaCheck());
	helper.itemView.setEnabled(hasTimeSection);
	// Enabled days with a time section but no file grant get the fixed color_b1 colour, and every
	// other day goes back to the state list.
	if (hasTimeSection && calendarVo.getCaEnable() && !calendarVo.getCaFileGrant()) {
		helper.setTextColor(R.id.cd_date, mContext.getColor(R.color.color_b1));
	} else {
		// A recycled cell gets the layout's colours back.
		((TextView) helper.getView(R.id.cd_date)).setTextColor(mContext.getColorStateList(R.color.sheet_calendar_text));
	}
}

public CalendarDateAdapter(List<CalendarVo> data) {
	super(R.layout.list_calendar_date, data);
}
}
