package app.list;

import io.jalnevik.simulateio.R;

import java.util.List;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class IndicatorAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, String item) {
	String str = (String) item;
	// The switch is case-sensitive, and a null item would throw NullPointerException. Any string
	// other than the listed codes shows the s_indicator_na text.
	switch (str) {
		case "OFF":
			str = mContext.getString(R.string.s_indicator_off);
			break;
		case "MA":
			str = mContext.getString(R.string.s_indicator_ma);
			break;
		case "VMA":
			str = mContext.getString(R.string.s_indicator_vma);
			break;
		case "BB":
			str = mContext.getString(R.string.s_indicator_bb);
			break;
		case "BIAS":
			str = mContext.getString(R.string.s_indicator_bias);
			break;
		case "RSI":
			str = mContext.getString(R.string.s_indicator_rsi);
			break;
		case "W%R":
			str = mContext.getString(R.string.s_indicator_wr);
			break;
		case "CDP":
			str = mContext.getString(R.string.s_indicator_cdp);
			break;
		default:
			str = mContext.getString(R.string.s_indicator_na);
			break;
	}
	helper.setText(R.id.in_name, str);
}

public IndicatorAdapter(List<String> data) {
	super(R.layout.list_indicator, data);
}
}
