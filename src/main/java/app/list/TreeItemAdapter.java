/*
 * Binds one TreeVo as seven text cells. These are the long and short close counts, the buy and
 * sell cancel-row counts each with a "1" marker beside it when non-zero, and the tick close
 * formatted with the item's own pattern.
 */
package app.list;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.TreeVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.config.AppConfig;

public final class TreeItemAdapter extends BaseQuickAdapter<TreeVo, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, TreeVo treeVo) {
	String longCloseText = AppConfig.companion.formatIntValue(treeVo.getLongClose(), "0", "");
	String buyCancelRowText = AppConfig.companion.formatIntValue(treeVo.getBuyCancelRow(), "0", "");
	String sellCancelOne = "";
	// buyCancelOne reuses sellCancelOne while that is still "", so it is "1" for a non-zero buy
	// cancel row and empty otherwise.
	String buyCancelOne = treeVo.getBuyCancelRow() != 0 ? "1" : sellCancelOne;
	if (treeVo.getSellCancelRow() != 0) {
		sellCancelOne = "1";
	}
	// Sell and short values are shown as absolute values, so -3 displays as 3. Long close and buy
	// cancel row are formatted with their signs as given.
	String sellCancelRowText = AppConfig.companion.formatIntValue(Math.abs(treeVo.getSellCancelRow()), "0", "");
	String shortCloseText = AppConfig.companion.formatIntValue(Math.abs(treeVo.getShortClose()), "0", "");
	helper.setText(R.id.long_close, longCloseText);
	helper.setText(R.id.buy_cancel_row, buyCancelRowText);
	helper.setText(R.id.buy_cancel_one, buyCancelOne);
	// The tick close uses the per-row tickFormat pattern, with "-" as the last argument where the
	// count cells pass "".
	helper.setText(R.id.tick_close, AppConfig.companion.formatDecimal(treeVo.getTickClose(), treeVo.getTickFormat(), "-"));
	helper.setText(R.id.sell_cancel_one, sellCancelOne);
	helper.setText(R.id.sell_cancel_row, sellCancelRowText);
	helper.setText(R.id.short_close, shortCloseText);
}

public TreeItemAdapter(int layoutResId, List<TreeVo> data) {
	super(layoutResId, data);
}
}
