package app.list;

import android.graphics.Color;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.SymbolVo;

import java.util.List;

import q.b.a.c.a.a;
import q.b.a.c.a.e;

import s.o.c.h;

import app.config.AppConfig;
import app.config.ThemeColorKt;

/**
 * Binds one symbol row with its alias, dir and a colored status label.
 */
public final class SymbolAdapter extends a {
    @Override
    public void i(e helper, Object obj) {
        h.f(helper, "helper");
        SymbolVo item = (SymbolVo) obj;
        String SyStatus;
        int SyStatueColor;
        if (item == null) {
            h.k();
            throw null;
        }
        // 0 is deactivated (surface color) and 1 is activated (primary color). 2 is queued, and
        // any other value shows as offline. Queued and offline share the same color choice.
        switch (item.getSyStatus()) {
            case 0:
                SyStatus = s_3.getString(R.string.s_symbol_deactivate);
                SyStatueColor=ThemeColorKt.getOnSurfaceColor();
                break;
            case 1:
                SyStatus = s_3.getString(R.string.s_symbol_activate);
                SyStatueColor=ThemeColorKt.getPrimaryColor();
                break;
            case 2:
                SyStatus = s_3.getString(R.string.s_symbol_queue);
                String colorStr=String.valueOf(AppConfig.Companion.getResourceString(R.color.color_disable));
                // use the disable color only if it is a #RRGGBB or #AARRGGBB value
                if (s.s.g.w(colorStr, "#", false, 2) && s.k.b.j(new Integer[]{7, 9}).contains(colorStr.length())) {
                    // Passes only a string such as "#1A2B3C" (length 7) or "#FF1A2B3C" (length 9).
                    SyStatueColor=Color.parseColor(colorStr);
                }else{
                    // The safe color is parsed without that check. That resource must hold a value
                    // Color.parseColor accepts, or the bind throws.
                    SyStatueColor=Color.parseColor(AppConfig.Companion.getResourceString(R.color.color_safe));
                }
                break;
            default:
                SyStatus = s_3.getString(R.string.s_symbol_offline);
                String offlineColorStr=String.valueOf(AppConfig.Companion.getResourceString(R.color.color_disable));
                if (s.s.g.w(offlineColorStr, "#", false, 2) && s.k.b.j(new Integer[]{7, 9}).contains(offlineColorStr.length())) {
                    SyStatueColor=Color.parseColor(offlineColorStr);
                }else{
                    SyStatueColor=Color.parseColor(AppConfig.Companion.getResourceString(R.color.color_safe));
                }
                break;
        }
        helper.B(R.id.sy_alias,item.getSyAlias());
        helper.B(R.id.sy_dir,item.getSyDir());
        helper.B(R.id.sy_statue,SyStatus);
        helper.C(R.id.sy_statue,SyStatueColor);
        // Only statuses 0 and 1 make this extra call on the status view. Queued and offline rows
        // skip it.
        if(s.k.b.j(new Integer[]{0, 1}).contains(item.getSyStatus())){
            helper.w(R.id.sy_statue);
        }
    }

    public SymbolAdapter(List<SymbolVo> data) {
        // The row layout is always list_symbol.
        super(R.layout.list_symbol,  data);
        h.f(data, "data");
    }
}
