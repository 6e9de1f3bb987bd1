/*
 * Binds each SymbolVo to a draggable list row: the alias, the dir value and a status label whose
 * text and color depend on the status code. Statuses 0 and 1 take theme colors. Status 2 and every
 * other code read the disable color resource as text, and fall back to the safe color when that
 * text is not a hex value. Only rows with status 0 or 1 register a child click on the status view,
 * so taps on that view are reported for those rows alone.
 */
package app.list;

import android.graphics.Color;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.SymbolVo;

import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.AppConfig;
import app.config.ThemeColorKt;

public final class SymbolAdapter extends BaseItemDraggableAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        SymbolVo item = (SymbolVo) obj;
        String statusText;
        int statusColor;
        if (item == null) {
            throw new NullPointerException();
        }
        // 0 is deactivated, 1 is activated, 2 is queued, and any other code is shown as offline.
        switch (item.getSyStatus()) {
            case 0:
                statusText = mContext.getString(R.string.s_symbol_deactivate);
                statusColor=ThemeColorKt.onSurfaceColor();
                break;
            case 1:
                statusText = mContext.getString(R.string.s_symbol_activate);
                statusColor=ThemeColorKt.primaryColor();
                break;
            case 2:
                statusText = mContext.getString(R.string.s_symbol_queue);
                // A null resource string turns into the text "null" here, which fails the check
                // below and falls through to the safe color.
                String queueColor=String.valueOf(AppConfig.companion.getResourceString(R.color.color_disable));
                // use the disable color only if it is a #RRGGBB or #AARRGGBB value
                if (queueColor.startsWith("#") && Arrays.asList(7, 9).contains(queueColor.length())) {
                    // For example, "#3366FF" has 7 characters and is parsed, while "#36F" has 4
                    // and goes to the safe color.
                    statusColor=Color.parseColor(queueColor);
                }else{
                    statusColor=Color.parseColor(AppConfig.companion.getResourceString(R.color.color_safe));
                }
                break;
            default:
                statusText = mContext.getString(R.string.s_symbol_offline);
                // Same check and fallback as the queued case; only the label text differs.
                String offlineColor=String.valueOf(AppConfig.companion.getResourceString(R.color.color_disable));
                if (offlineColor.startsWith("#") && Arrays.asList(7, 9).contains(offlineColor.length())) {
                    statusColor=Color.parseColor(offlineColor);
                }else{
                    statusColor=Color.parseColor(AppConfig.companion.getResourceString(R.color.color_safe));
                }
                break;
        }
        helper.setText(R.id.sy_alias,item.getSyAlias());
        helper.setText(R.id.sy_dir,item.getSyDir());
        helper.setText(R.id.sy_statue,statusText);
        helper.setTextColor(R.id.sy_statue,statusColor);
        // Queued and offline rows still show their status, but a tap on it is not passed to the
        // click listener.
        if(Arrays.asList(0, 1).contains(item.getSyStatus())){
            helper.addOnClickListener(R.id.sy_statue);
        }
    }

    public SymbolAdapter(List<SymbolVo> data) {
        // The layout is fixed to list_symbol, so callers pass only the data.
        super(R.layout.list_symbol,  data);
    }
}
