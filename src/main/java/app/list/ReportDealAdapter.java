/*
 * Binds each ReportDealVo to one report row: the deal number, a direction label, the open and
 * close times and prices, the net result and the running cumulative result. convert first works
 * out the direction text and color from the open contract value, then a color for each of the two
 * results by sign, and only then writes every view. The constructor hands the layout id and the
 * list straight to the base adapter, which calls convert once per visible row.
 */
package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.ReportDealVo;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.AppConfig;
import app.config.CalendarText;
import app.config.ThemeColorKt;

public final class ReportDealAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        ReportDealVo item = (ReportDealVo) obj;
        if (item == null) {
            throw null;
        }
        String contractLabel;
        int openColor;
        // An open contract of -1 reads as a short entry in the sell color, and 1 reads as a long
        // entry in the buy color. Any other value, 0 included, leaves the label empty in the
        // surface color.
        switch (item.getDiOpenContract()) {
            case -1:
                contractLabel = mContext.getString(R.string.s_short_entry);
                openColor = ThemeColorKt.sellColor();
                break;
            case 1:
                contractLabel = mContext.getString(R.string.s_long_entry);
                openColor = ThemeColorKt.buyColor();
                break;
            default:
                contractLabel = "";
                openColor =ThemeColorKt.onSurfaceColor();
                break;
        }
        // Only a strictly negative result gets the sell color. Zero and gains keep the surface
        // color. The cumulative result below follows the same rule.
        boolean isNegativeProfitLoss=item.getDiNetProfitLoss()<0;
        int profitLossColor=0;
        // The boolean is mapped to 1 or 0, so only the first two branches can be taken.
        switch (isNegativeProfitLoss?1:0) {
            case 1:
                profitLossColor = ThemeColorKt.sellColor();
                break;
            case 0:
                profitLossColor = ThemeColorKt.onSurfaceColor();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        boolean isNegativeProfitLossCum=item.getNetProfitLossCum()<0;
        int profitLossCumColor=0;
        switch (isNegativeProfitLossCum?1:0) {
            case 1:
                profitLossCumColor = ThemeColorKt.sellColor();
                break;
            case 0:
                profitLossCumColor = ThemeColorKt.onSurfaceColor();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The deal number is shown as a plain integer with no grouping.
        helper.setText(R.id.rd_rn, String.valueOf(item.getDiRn()));
        helper.setText(R.id.rd_open, contractLabel);
        // Only the direction label takes the direction color. The times and prices keep the
        // layout's own colors.
        helper.setTextColor(R.id.rd_open,openColor);
        helper.setText(R.id.rd_open_ms, CalendarText.Companion.formatMillis(item.getDiOpenMillisecond()));
        // All four amounts pass the same pattern and the same empty last argument, so prices and
        // results format alike.
        helper.setText(R.id.rd_open_price, AppConfig.companion.formatDecimal(item.getDiOpenPrice(), "#,##0.##", ""));
        helper.setText(R.id.rd_close_ms, CalendarText.Companion.formatMillis(item.getDiCloseMillisecond()));
        helper.setText(R.id.rd_close_price, AppConfig.companion.formatDecimal(item.getDiClosePrice(), "#,##0.##", ""));
        helper.setText(R.id.rd_net_profit_loss, AppConfig.companion.formatDecimal(item.getDiNetProfitLoss(), "#,##0.##", ""));
        // A result of exactly 0 keeps the surface color, because only values below zero were given
        // the sell color above.
        helper.setTextColor(R.id.rd_net_profit_loss,profitLossColor);
        helper.setText(R.id.rd_net_profit_loss_cum, AppConfig.companion.formatDecimal(item.getNetProfitLossCum(), "#,##0.##", ""));
        helper.setTextColor(R.id.rd_net_profit_loss_cum,profitLossCumColor);
    }

    public ReportDealAdapter(int layoutResId, List<ReportDealVo> data) {
        super(layoutResId,  data);
    }
}
