/*
 * Binds a period list where each PeriodVo is either the "create" row, shown as a button, or an
 * existing period shown as a card with remove and default actions. The row text comes from a
 * pattern chosen by unit, with "_p" replaced by the period value, and is stored back into the
 * item.
 */
package app.list;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.PeriodVo;

import java.util.List;

import kotlin.text.StringsKt;

public final class PeriodAdapter extends BaseItemDraggableAdapter<PeriodVo, BaseViewHolder> {

@Override
protected void convert(BaseViewHolder helper, PeriodVo periodVo) {
	boolean isCreate = "create".equals(periodVo.getUnit());
	// 1396 is the hash code of "+?"
	String string = periodVo.getPeriod() != null && periodVo.getPeriod().hashCode() == 1396 && periodVo.getPeriod().equals("+?") ? mContext.getString(R.string.s_sku_period) : mContext.getString(R.string.s_create);
	String unit = periodVo.getUnit();
	String pattern = null;
	if (unit != null) {
		// Each known unit picks its own bar-text pattern.
		switch (unit) {
			case "PERIOD_SECOND":
				pattern = mContext.getString(R.string.s_bar_second);
				break;
			case "PERIOD_VOLUME":
				pattern = mContext.getString(R.string.s_bar_volume);
				break;
			case "PERIOD_RANGE":
				pattern = mContext.getString(R.string.s_bar_range);
				break;
			case "PERIOD_TICK":
				pattern = mContext.getString(R.string.s_bar_tick);
				break;
			case "PERIOD_MINUTE":
				pattern = mContext.getString(R.string.s_bar_minute);
				break;
			default:
				break;
		}
	}
	if (pattern == null) {
		// unknown or missing unit: pick the lifecycle text by the period value
		Double periodValue = StringsKt.toDoubleOrNull(String.valueOf(periodVo.getPeriod()));
		String lifecycleText = mContext.getString((periodValue != null ? periodValue.doubleValue() : 0.0d) < 1.0d ? R.string.s_bar_lifecycle_0 : R.string.s_bar_lifecycle_1);
		// Any "_s" in the lifecycle text becomes "_p", so the single replace below fills it in
		// like the unit patterns.
		pattern = lifecycleText.replace("_s", "_p");
	}
	// Every bind writes periodText into the list item itself, so code reading getPeriodText sees
	// the last bound text. For example, a pattern "_p min" with period "5" gives "5 min".
	periodVo.setPeriodText(pattern.replace("_p", String.valueOf(periodVo.getPeriod())));
	// group_create is visible only on the create row and group_remove only on the other rows.
	helper.setGone(R.id.group_create, isCreate);
	helper.setGone(R.id.group_remove, !isCreate);
	helper.setText(R.id.pe_text, periodVo.getPeriodText());
	helper.setText(R.id.pe_create, string);
	// All three child views are registered on every row, including views hidden in that row.
	helper.addOnClickListener(R.id.pe_remove);
	helper.addOnClickListener(R.id.pe_create);
	helper.addOnClickListener(R.id.pe_default);
	View view = helper.itemView;
	// The create row has no card background, while the others get shape_card_normal. Both cases
	// are set so recycled views are reset.
	if (isCreate) {
		view.setBackground(null);
	} else {
		view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_card_normal));
	}
}

public PeriodAdapter(List<PeriodVo> data) {
	super(R.layout.list_period, data);
}
}
