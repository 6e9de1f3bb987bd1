/*
 * Reacts to a tap in the indicator type list by loading the stored settings for the indicator and
 * handing them to the matching bind method of IndicatorFragment. The stored JSON comes from the
 * sheet's inConfig row. Gson turns it into a config object using one type token per indicator, and
 * a new empty config takes its place when nothing is stored. The indicator chosen is the adapter's
 * first item, not the one at the tapped position.
 */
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
import app.list.IndicatorAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

public final class IndicatorTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final IndicatorFragment sheet;

    public IndicatorTypeClickListener(IndicatorFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // inConfig and the adapter must be set before any click; otherwise this ends in an
        // exception.
        TbParameter config = sheet.inConfig;
        // throw null raises a NullPointerException, the same as dereferencing the missing field.
        if (config == null) {
            throw null;
        }
        IndicatorAdapter inAdapter = sheet.inAdapter;
        if (inAdapter == null) {
            throw null;
        }
        List<String> data = inAdapter.getData();
        // The type comes from data.get(0) whatever the position is, so the tap only triggers the
        // reload; an empty list throws here.
        String type = data.get(0);
        // A null first item leaves the sheet untouched.
        if (type != null) {
            BbConfigVo bb;
            MaConfigVo ma, vma;
            CdpConfigVo cdp;
            RsiConfigVo rsi;
            WrConfigVo wr;
            BiasConfigVo bias;
            Gson gson;
            String json;
            // Each indicator falls back to its default config when none is stored
            switch (type) {
                // Every case reads the same inConfig.paValue, so the stored JSON is parsed as
                // whichever type was tapped. When nothing is stored, each case builds its VO from
                // zero, false and null values.
                case "BB":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        // JSON written for another indicator still parses if its shape fits,
                        // because Gson skips names the target type does not declare.
                        bb = gson.fromJson(json, new BbConfigTypeToken().getType());
                    } else {
                        bb = new BbConfigVo();
                    }
                    // If paValue holds the JSON literal null, Gson returns null, and that null is
                    // what the bind method receives.
                    sheet.bindBbConfig(bb);
                    break;
                case "MA":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        ma = gson.fromJson(json, new MaConfigTypeToken().getType());
                    } else {
                        ma = new MaConfigVo();
                    }
                    sheet.bindMaConfig(ma);
                    break;
                // VMA uses the same token and MaConfigVo as MA, so both read the same JSON shape
                // and differ only in the bind method they call.
                case "VMA":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        vma = gson.fromJson(json, new MaConfigTypeToken().getType());
                    } else {
                        vma = new MaConfigVo();
                    }
                    sheet.bindVmaConfig(vma);
                    break;
                case "CDP":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        cdp = gson.fromJson(json, new CdpConfigTypeToken().getType());
                    } else {
                        cdp = new CdpConfigVo();
                    }
                    sheet.bindCdpConfig(cdp);
                    break;
                case "RSI":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        rsi = gson.fromJson(json, new RsiConfigTypeToken().getType());
                    } else {
                        rsi = new RsiConfigVo();
                    }
                    sheet.bindRsiConfig(rsi);
                    break;
                // The label includes the percent sign, so the list must hold "W%R" exactly.
                case "W%R":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        wr = gson.fromJson(json, new WrConfigTypeToken().getType());
                    } else {
                        wr = new WrConfigVo();
                    }
                    sheet.bindWrConfig(wr);
                    break;
                case "BIAS":
                    json = config.paValue;
                    gson = new Gson();
                    if (json != null) {
                        bias = gson.fromJson(json, new BiasConfigTypeToken().getType());
                    } else {
                        bias = new BiasConfigVo();
                    }
                    sheet.bindBiasConfig(bias);
                    break;
            }
        }
    }
}
