/*
 * Shows each indicator code string as its localized display name, one row per code.
 */
package app.list;

import io.jalnevik.simulateio.R;

import java.util.List;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class IndicatorAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, String item) {
	String name = item;
	// Codes are matched exactly and case-sensitively, so any other value, such as "ma", shows the
	// s_indicator_na text. A null item makes the string switch throw a NullPointerException.
	switch (name) {
		case "OFF":
			name = mContext.getString(R.string.s_indicator_off);
			break;
		case "MA":
			name = mContext.getString(R.string.s_indicator_ma);
			break;
		case "VMA":
			name = mContext.getString(R.string.s_indicator_vma);
			break;
		case "BB":
			name = mContext.getString(R.string.s_indicator_bb);
			break;
		case "BIAS":
			name = mContext.getString(R.string.s_indicator_bias);
			break;
		case "RSI":
			name = mContext.getString(R.string.s_indicator_rsi);
			break;
		case "W%R":
			name = mContext.getString(R.string.s_indicator_wr);
			break;
		case "CDP":
			name = mContext.getString(R.string.s_indicator_cdp);
			break;
		default:
			name = mContext.getString(R.string.s_indicator_na);
			break;
	}
	// Only the looked-up string reaches in_name; the raw code is never shown.
	helper.setText(R.id.in_name, name);
}

public IndicatorAdapter(List<String> data) {
	super(R.layout.list_indicator, data);
}
}
