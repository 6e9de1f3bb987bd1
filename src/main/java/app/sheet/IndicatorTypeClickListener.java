package app.sheet;

import android.view.View;

import io.jalnevik.simulateio.data.pojo.BbConfigVo;
import io.jalnevik.simulateio.data.pojo.BiasConfigVo;
import io.jalnevik.simulateio.data.pojo.CdpConfigVo;
import io.jalnevik.simulateio.data.pojo.MaConfigVo;
import io.jalnevik.simulateio.data.pojo.RsiConfigVo;
import io.jalnevik.simulateio.data.pojo.WrConfigVo;

import java.util.List;

import app.config.BbConfigTypeToken;
import app.config.BiasConfigTypeToken;
import app.config.CdpConfigTypeToken;
import app.config.MaConfigTypeToken;
import app.config.RsiConfigTypeToken;
import app.config.WrConfigTypeToken;
import app.data.table.TbParameter;

/**
 * Parses the fragment's stored config as the type of the tapped entry and binds it through the
 * matching bind method.
 */
public final class IndicatorTypeClickListener implements q.b.a.c.a.c.c_2 {
    public final IndicatorFragment sheet;

    public IndicatorTypeClickListener(IndicatorFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void  a(q.b.a.c.a.c<Object, q.b.a.c.a.e> adapter, View view, int position) {
        // defaultConfig and the adapter must be set before any click; otherwise this ends in an
        // exception.
        TbParameter config = sheet.defaultConfig;
        if (config == null) {
            s.o.c.h.l("inConfig");
            throw null;
        }
        q.b.a.c.a.c inAdapter = sheet.indicatorAdapter;
        if (inAdapter == null) {
            s.o.c.h.l("inAdapter");
            throw null;
        }
        List<Object> data = inAdapter.v;
        s.o.c.h.b(data, "inAdapter.data");
        String type = (String) s.k.b.d(data);
        // A null type does nothing. The string switch is exact and case-sensitive, so a name
        // outside the cases, such as "bb", also binds nothing.
        if (type != null) {
            BbConfigVo bb;
            MaConfigVo ma, vma;
            CdpConfigVo cdp;
            RsiConfigVo rsi;
            WrConfigVo wr;
            BiasConfigVo bias;
            q.d.d.j gson;
            String json;
            Object parsed;
            // Each indicator falls back to its default config when none is stored
            switch (type) {
                // Every case reads the same defaultConfig.paValue, so the stored JSON is parsed as
                // whichever type was tapped. When nothing is stored, each case builds its VO from
                // zero, false and null values.
                case "BB":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new BbConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        bb = (BbConfigVo) parsed;
                    } else {
                        bb = new BbConfigVo(0, 0.0, null, false, null, null, false, null, 0.0, null, false, null, null, null, null, 32767, null);
                    }
                    s.o.c.h.b(bb, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindBbConfig(bb);
                    break;
                case "MA":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new MaConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        ma = (MaConfigVo) parsed;
                    } else {
                        ma = new MaConfigVo(null, false, 0, null, null, false, 0, null, null, false, 0, null, null, null, null, 32767, null);
                    }
                    s.o.c.h.b(ma, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindMaConfig(ma);
                    break;
                // VMA reuses MaConfigTypeToken and MaConfigVo but binds through bindVmaConfig, so
                // MA and VMA read the same JSON shape.
                case "VMA":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new MaConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        vma = (MaConfigVo) parsed;
                    } else {
                        vma = new MaConfigVo(null, false, 0, null, null, false, 0, null, null, false, 0, null, null, null, null, 32767, null);
                    }
                    s.o.c.h.b(vma, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindVmaConfig(vma);
                    break;
                case "CDP":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new CdpConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        cdp = (CdpConfigVo) parsed;
                    } else {
                        cdp = new CdpConfigVo(0, null, false, null, null, false, null, null, false, null, null, false, null, null, false, null, null, null, null, 524287, null);
                    }
                    s.o.c.h.b(cdp, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindCdpConfig(cdp);
                    break;
                case "RSI":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new RsiConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        rsi = (RsiConfigVo) parsed;
                    } else {
                        rsi = new RsiConfigVo(null, false, 0, null, null, false, 0, null, null, 511, null);
                    }
                    s.o.c.h.b(rsi, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindRsiConfig(rsi);
                    break;
                // The label is the literal "W%R", percent sign included.
                case "W%R":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new WrConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        wr = (WrConfigVo) parsed;
                    } else {
                        wr = new WrConfigVo(null, false, 0, null, null, false, 0, null, null, 511, null);
                    }
                    s.o.c.h.b(wr, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindWrConfig(wr);
                    break;
                case "BIAS":
                    json = config.paValue;
                    gson = new q.d.d.j();
                    if (json != null) {
                        parsed = gson.c(json, new BiasConfigTypeToken().b);
                        s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
                        bias = (BiasConfigVo) parsed;
                    } else {
                        bias = new BiasConfigVo(null, false, 0, null, null, false, 0, null, null, 511, null);
                    }
                    s.o.c.h.b(bias, "with(Gson()) {\n         \u2026e\n            )\n        }");
                    sheet.bindBiasConfig(bias);
                    break;
            }
        }
    }
}
