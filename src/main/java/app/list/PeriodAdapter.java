package app.list;

import android.view.View;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.PeriodVo;

import java.util.List;

public final class PeriodAdapter extends q.b.a.c.a.a {

@Override
public void i(q.b.a.c.a.e helper, Object item) {
	PeriodVo periodVo = (PeriodVo) item;
	// A unit of "create" marks the add row. It shows group_create, hides group_remove and has no
	// card background.
	boolean isCreate = s.o.c.h.a(periodVo.getUnit(), "create");
	// 1396 is the hash code of "+?"
	String string = periodVo.getPeriod() != null && periodVo.getPeriod().hashCode() == 1396 && periodVo.getPeriod().equals("+?") ? s_3.getString(R.string.s_sku_period) : s_3.getString(R.string.s_create);
	// Only the five PERIOD_ units have a bar label. Any other or null unit falls through to the
	// lifecycle text.
	String unit = periodVo.getUnit();
	String string2 = null;
	if (unit != null) {
		switch (unit) {
			case "PERIOD_SECOND":
				string2 = s_3.getString(R.string.s_bar_second);
				break;
			case "PERIOD_VOLUME":
				string2 = s_3.getString(R.string.s_bar_volume);
				break;
			case "PERIOD_RANGE":
				string2 = s_3.getString(R.string.s_bar_range);
				break;
			case "PERIOD_TICK":
				string2 = s_3.getString(R.string.s_bar_tick);
				break;
			case "PERIOD_MINUTE":
				string2 = s_3.getString(R.string.s_bar_minute);
				break;
			default:
				break;
		}
	}
	if (string2 == null) {
		// unknown or missing unit: pick the lifecycle text by the period value
		Double periodValue = s.s.g.D(String.valueOf(periodVo.getPeriod()));
		// A null result counts as 0.0, so a period below 1 or not parsed as a number picks
		// s_bar_lifecycle_0.
		String string3 = s_3.getString((periodValue != null ? periodValue.doubleValue() : 0.0d) < 1.0d ? R.string.s_bar_lifecycle_0 : R.string.s_bar_lifecycle_1);
		string2 = s.s.g.s(string3, "_s", "_p", false, 4);
	}
	// periodText is stored on the item as well as shown below.
	periodVo.setPeriodText(s.s.g.s(string2, "_p", String.valueOf(periodVo.getPeriod()), false, 4));
	helper.A(R.id.group_create, isCreate);
	helper.A(R.id.group_remove, !isCreate);
	helper.B(R.id.pe_text, periodVo.getPeriodText());
	helper.B(R.id.pe_create, string);
	helper.w(R.id.pe_remove);
	helper.w(R.id.pe_create);
	helper.w(R.id.pe_default);
	View view = helper.a_3;
	// Both branches set the background, so a reused view never keeps the other row type's card.
	if (isCreate) {
		view.setBackground(null);
	} else {
		view.setBackground(p.i.e.a.c(s_3, R.drawable.shape_card_normal));
	}
}

public PeriodAdapter(List<PeriodVo> data) {
	super(R.layout.list_period, data);
}
}
