package app.list;

import io.jalnevik.simulateio.R;

import java.util.List;

public final class IndicatorAdapter extends q.b.a.c.a.a {


@Override
public void i(q.b.a.c.a.e helper, Object item) {
	String str = (String) item;
	// The switch is case-sensitive, and a null item would throw NullPointerException. Any string
	// other than the listed codes shows the s_indicator_na text.
	switch (str) {
		case "OFF":
			str = s_3.getString(R.string.s_indicator_off);
			break;
		case "MA":
			str = s_3.getString(R.string.s_indicator_ma);
			break;
		case "VMA":
			str = s_3.getString(R.string.s_indicator_vma);
			break;
		case "BB":
			str = s_3.getString(R.string.s_indicator_bb);
			break;
		case "BIAS":
			str = s_3.getString(R.string.s_indicator_bias);
			break;
		case "RSI":
			str = s_3.getString(R.string.s_indicator_rsi);
			break;
		case "W%R":
			str = s_3.getString(R.string.s_indicator_wr);
			break;
		case "CDP":
			str = s_3.getString(R.string.s_indicator_cdp);
			break;
		default:
			str = s_3.getString(R.string.s_indicator_na);
			break;
	}
	helper.B(R.id.in_name, str);
}

public IndicatorAdapter(List<String> data) {
	super(R.layout.list_indicator, data);
}
}
