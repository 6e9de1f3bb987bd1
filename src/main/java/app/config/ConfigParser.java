/*
 * Turns JSON text into the indicator configuration objects for moving average, bias, RSI, WR,
 * Bollinger-style BB and CDP. Every method follows the same pattern. It builds a fresh Gson,
 * deserializes into its own config type through an anonymous TypeToken, and falls back to a
 * default-constructed instance when the input is null. The methods share no state and need no call
 * order, so any one can be used alone.
 */
package app.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.BbConfigVo;
import io.jalnevik.simulateio.data.pojo.BiasConfigVo;
import io.jalnevik.simulateio.data.pojo.CdpConfigVo;
import io.jalnevik.simulateio.data.pojo.MaConfigVo;
import io.jalnevik.simulateio.data.pojo.RsiConfigVo;
import io.jalnevik.simulateio.data.pojo.WrConfigVo;

/**
 * A set of functions used to parse configuration entries
 */
public final class ConfigParser {
    /**
     * Returns an MA config parsed from the JSON, or a default MaConfigVo when the input is null.
     */
    public final MaConfigVo parseMaConfig(String json) {
        Gson gson = new Gson();
        MaConfigVo config;
        // A null input is the only case routed to defaults. Any non-null string, including
        // malformed JSON, goes to Gson and can throw from there.
        if (json != null) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime for Gson to
            // bind fields against.
            config = gson.fromJson(
                    json,
                    new TypeToken<MaConfigVo>() {}.getType()
            );
        } else {
            // Default construction means callers never have to handle a null config for a missing
            // entry.
            config = new MaConfigVo();
        }
        return config;
    }

    public final BiasConfigVo parseBiasConfig(String json) {
        Gson gson = new Gson();
        BiasConfigVo config;
        if (json != null) {
            config = gson.fromJson(
                    json,
                    new TypeToken<BiasConfigVo>() {}.getType()
            );
        } else {
            config = new BiasConfigVo();
        }
        return config;
    }

    public final RsiConfigVo parseRsiConfig(String json) {
        Gson gson = new Gson();
        RsiConfigVo config;
        if (json != null) {
            config = gson.fromJson(
                    json,
                    new TypeToken<RsiConfigVo>() {}.getType()
            );
        } else {
            config = new RsiConfigVo();
        }
        return config;
    }

    public final WrConfigVo parseWrConfig(String json) {
        Gson gson = new Gson();
        WrConfigVo config;
        if (json != null) {
            config = gson.fromJson(
                    json,
                    new TypeToken<WrConfigVo>() {}.getType()
            );
        } else {
            config = new WrConfigVo();
        }
        return config;
    }

    public final BbConfigVo parseBbConfig(String json) {
        Gson gson = new Gson();
        BbConfigVo config;
        if (json != null) {
            config = gson.fromJson(
                    json,
                    new TypeToken<BbConfigVo>() {}.getType()
            );
        } else {
            config = new BbConfigVo();
        }
        return config;
    }

    public final CdpConfigVo parseCdpConfig(String json) {
        Gson gson = new Gson();
        CdpConfigVo config;
        if (json != null) {
            config = gson.fromJson(
                    json,
                    new TypeToken<CdpConfigVo>() {}.getType()
            );
        } else {
            config = new CdpConfigVo();
        }
        return config;
    }
}
