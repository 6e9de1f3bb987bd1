/*
 * Declares the key-based parameter operations that a subclass supplies. It uses them, together
 * with Gson, to turn a UiConfigVo into and out of the JSON value kept under the key
 * TreeTradingActivity.
 */
package app.dao;

import com.google.gson.Gson;

import java.util.List;

import app.data.table.TbParameter;
import io.jalnevik.simulateio.data.pojo.UiConfigVo;

public abstract class ParameterDaoBase {

    public abstract List<TbParameter> findByKey(String key);

    public abstract void updateValue(String key, String value);

    public abstract void clear(String key);

    public abstract void reset(String key);

    /**
     * The replay screen's config, stored as JSON under its activity name.
     */
    public UiConfigVo getUiConfig() {
        // Only the first row's paValue is parsed. With no row for the key, get(0) throws
        // IndexOutOfBoundsException.
        return new Gson().fromJson(findByKey("TreeTradingActivity").get(0).paValue, UiConfigVo.class);
    }

    public void saveUiConfig(UiConfigVo uiConfig) {
        updateValue("TreeTradingActivity", new Gson().toJson(uiConfig));
    }
}
