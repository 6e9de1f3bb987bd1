package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.OrderDealVo;

import java.util.List;

import app.config.AppConfig;
import app.config.ThemeColorKt;

public final class OrderDealAdapter extends q.b.a.c.a.c {


@Override
public void i(q.b.a.c.a.e helper, Object item) {
	OrderDealVo orderDealVo = (OrderDealVo) item;

	String str = "";
	// ooContract -1 is a short entry and 1 a long entry. Any other value leaves the side label
	// empty.
	switch (orderDealVo.getOoContract()) {
		case -1:
			str = s_3.getString(R.string.s_short_entry);
			break;
		case 1:
			str = s_3.getString(R.string.s_long_entry);
			break;
		default:
			break;
	}
	// -1 uses shortEntryColor, 1 uses sellColor, anything else onSurfaceColor.
	int sellColor = orderDealVo.getOoContract() != -1 ? orderDealVo.getOoContract() != 1 ? ThemeColorKt.onSurfaceColor() : ThemeColorKt.sellColor() : ThemeColorKt.shortEntryColor();
	// Only negative values use sellColor. Zero counts as non-negative.
	int sellColor2 = orderDealVo.getOdNetProfitLoss() < 0.0d ? ThemeColorKt.sellColor() : ThemeColorKt.onSurfaceColor();
	int sellColor3 = orderDealVo.getOdCumProfitLoss() < 0.0d ? ThemeColorKt.sellColor() : ThemeColorKt.onSurfaceColor();
	helper.B(R.id.od_rn, String.valueOf(orderDealVo.getOdRn()));
	helper.B(R.id.od_buy_sell, str);
	helper.C(R.id.od_buy_sell, sellColor);
	// As a DecimalFormat pattern, "#,##0.##" groups thousands and keeps at most two decimals, e.g.
	// 1234.5 gives "1,234.5".
	helper.B(R.id.od_open, AppConfig.companion.formatDecimal(orderDealVo.getOoPrice(), "#,##0.##", ""));
	helper.B(R.id.od_close, AppConfig.companion.formatDecimal(orderDealVo.getOcPrice(), "#,##0.##", ""));
	helper.B(R.id.od_net_pl, AppConfig.companion.formatDecimal(orderDealVo.getOdNetProfitLoss(), "#,##0.##", ""));
	helper.C(R.id.od_net_pl, sellColor2);
	helper.B(R.id.od_cum_pl, AppConfig.companion.formatDecimal(orderDealVo.getOdCumProfitLoss(), "#,##0.##", ""));
	helper.C(R.id.od_cum_pl, sellColor3);
}

public OrderDealAdapter(int layoutResId, List<OrderDealVo> data) {
	super(layoutResId, data);
}
}
