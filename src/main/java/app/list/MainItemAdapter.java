/*
 * Binds rows of the main list, where each MainVo's maLayout letter picks which sections of one
 * shared item view are visible. "H" shows an end date with daily profit/loss in the date and head
 * sections. "I" fills an item row with the alias, a summary of unit, period and indicator names,
 * and the profit/loss. "T" shows only the foot section.
 */
package app.list;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.MainVo;

import java.util.List;
import java.util.Locale;

import app.config.AppConfig;
import app.config.CalendarText;
import app.config.ThemeColorKt;

public final class MainItemAdapter extends BaseQuickAdapter<MainVo, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, MainVo mainVo) {
	// A negative net profit/loss colours the amount with sellColor, and zero or a positive value
	// uses onSurfaceColor.
	int lossFlag = mainVo.getNetProfitLoss() < 0.0d ? 1 : 0;
	int profitLossColor = lossFlag == 1 ? ThemeColorKt.sellColor() : lossFlag == 0 ? ThemeColorKt.onSurfaceColor() : 0;
	String maLayout = mainVo.getMaLayout();
	if (maLayout != null) {
		Drawable drawable = null;
		// The switch is on the string's hash code, which is 72, 73 and 84 for "H", "I" and "T".
		// Each case re-checks equals because different strings can share a hash.
		switch (maLayout.hashCode()) {
			case 72:
				if (!maLayout.equals("H")) {
					return;
				}
				helper.setText(R.id.ba_end_date, CalendarText.Companion.formatDay(mainVo.getBaEndDate()));
				// The third format argument keeps its default
				helper.setText(R.id.daily_net_profit_loss, AppConfig.companion.formatDouble(mainVo.getNetProfitLoss(), "#,##0.##"));
				helper.setTextColor(R.id.daily_net_profit_loss, profitLossColor);
				// In this adapter library setGone(id, true) makes the view visible, so "H" shows
				// the date and head sections and hides the item and foot sections.
				helper.setGone(R.id.date_layout, true);
				helper.setGone(R.id.head_layout, true);
				helper.setGone(R.id.item_layout, false);
				helper.setGone(R.id.foot_layout, false);
				// Header rows clear the foreground so they carry no touch-feedback drawable from a
				// recycled item row.
				helper.itemView.setForeground(null);
				return;
			case 73:
				if (!maLayout.equals("I")) {
					return;
				}
				StringBuilder aliasBuilder = new StringBuilder();
				aliasBuilder.append(mainVo.getSyAlias());
				String syMemo = aliasBuilder.toString();
				StringBuilder assistBuilder = new StringBuilder();
				String baUnit = mainVo.getBaUnit();
				// A null unit appends the text "null", as StringBuilder does for a null String.
				// For example, unit "min", period 5, indicators MA and RSI and no third name give
				// "MIN 5, MA, RSI".
				assistBuilder.append(baUnit != null ? baUnit.toUpperCase(Locale.ROOT) : null);
				assistBuilder.append(' ');
				assistBuilder.append(mainVo.getBaPeriod());
				assistBuilder.append(", ");
				assistBuilder.append(mainVo.getI1Name());
				assistBuilder.append(", ");
				assistBuilder.append(mainVo.getI2Name());
				String i3Name = mainVo.getI3Name();
				// The third indicator name is added with its comma only when it is non-empty.
				boolean noI3Name = i3Name == null || i3Name.length() == 0;
				assistBuilder.append(noI3Name ? "" : ", " + mainVo.getI3Name());
				helper.setText(R.id.sy_memo, syMemo);
				helper.setText(R.id.sy_assist, assistBuilder.toString());
				helper.setText(R.id.net_profit_loss, AppConfig.companion.formatDouble(mainVo.getNetProfitLoss(), "#,##0.##"));
				helper.setTextColor(R.id.net_profit_loss, profitLossColor);
				helper.setGone(R.id.date_layout, false);
				helper.setGone(R.id.head_layout, false);
				helper.setGone(R.id.item_layout, true);
				helper.setGone(R.id.foot_layout, false);
				// Only item rows resolve the theme's selectableItemBackground; it is set as the
				// foreground after the switch so these rows show touch feedback.
				TypedValue typedValue = new TypedValue();
				mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
				drawable = mContext.getDrawable(typedValue.resourceId);
				break;
			case 84:
				if (!maLayout.equals("T")) {
					return;
				}
				// "T" rows show only the foot section and drop any foreground.
				helper.setGone(R.id.date_layout, false);
				helper.setGone(R.id.head_layout, false);
				helper.setGone(R.id.item_layout, false);
				helper.setGone(R.id.foot_layout, true);
				helper.itemView.setForeground(null);
				return;
			default:
				return;
		}
		helper.itemView.setForeground(drawable);
	}
}

public MainItemAdapter(int layoutResId, List<MainVo> data) {
	super(layoutResId, data);
}
}
