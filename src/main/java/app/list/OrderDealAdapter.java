/*
 * Binds one row per deal: its row number, a long or short entry label coloured by side, and the
 * open and close prices. It also shows net and cumulative profit/loss, formatted with digit
 * grouping and up to two decimals, and colours those amounts by sign.
 */
package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.OrderDealVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.config.AppConfig;
import app.config.ThemeColorKt;

public final class OrderDealAdapter extends BaseQuickAdapter<OrderDealVo, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, OrderDealVo orderDealVo) {

	String sideText = "";
	// An ooContract of -1 is a short entry and 1 is a long entry; any other value leaves the label
	// empty.
	switch (orderDealVo.getOoContract()) {
		case -1:
			sideText = mContext.getString(R.string.s_short_entry);
			break;
		case 1:
			sideText = mContext.getString(R.string.s_long_entry);
			break;
		default:
			break;
	}
	// -1 uses sellColor, 1 uses buyColor, anything else onSurfaceColor.
	int sideColor = orderDealVo.getOoContract() != -1 ? orderDealVo.getOoContract() != 1 ? ThemeColorKt.onSurfaceColor() : ThemeColorKt.buyColor() : ThemeColorKt.sellColor();
	// Negative amounts use sellColor, and zero counts as non-negative and uses onSurfaceColor.
	// Each amount is checked on its own, so a losing deal can show a positive cumulative total.
	int netPlColor = orderDealVo.getOdNetProfitLoss() < 0.0d ? ThemeColorKt.sellColor() : ThemeColorKt.onSurfaceColor();
	int cumPlColor = orderDealVo.getOdCumProfitLoss() < 0.0d ? ThemeColorKt.sellColor() : ThemeColorKt.onSurfaceColor();
	helper.setText(R.id.od_rn, String.valueOf(orderDealVo.getOdRn()));
	helper.setText(R.id.od_buy_sell, sideText);
	helper.setTextColor(R.id.od_buy_sell, sideColor);
	// All four amounts share the "#,##0.##" pattern, so for example 1234.5 is grouped as 1,234.5.
	helper.setText(R.id.od_open, AppConfig.companion.formatDecimal(orderDealVo.getOoPrice(), "#,##0.##", ""));
	helper.setText(R.id.od_close, AppConfig.companion.formatDecimal(orderDealVo.getOcPrice(), "#,##0.##", ""));
	helper.setText(R.id.od_net_pl, AppConfig.companion.formatDecimal(orderDealVo.getOdNetProfitLoss(), "#,##0.##", ""));
	helper.setTextColor(R.id.od_net_pl, netPlColor);
	helper.setText(R.id.od_cum_pl, AppConfig.companion.formatDecimal(orderDealVo.getOdCumProfitLoss(), "#,##0.##", ""));
	helper.setTextColor(R.id.od_cum_pl, cumPlColor);
}

public OrderDealAdapter(int layoutResId, List<OrderDealVo> data) {
	super(layoutResId, data);
}
}
