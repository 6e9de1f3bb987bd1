/*
 * Loads an IndicatorFragment's UI configuration. It looks up the parameter row keyed by the
 * fragment's activity tag and parses its JSON value with Gson into a UiConfigVo. When the value is
 * null it uses a fresh UiConfigVo instead. The result is stored in fragment.uiConfig.
 */
package app.sheet;

import com.google.gson.Gson;

import app.config.UiConfigReadTypeToken;
import app.dao.ParameterDaoBase;
import io.jalnevik.simulateio.data.pojo.UiConfigVo;

public final class IndicatorSetupUiConfigCoroutine {
    public final IndicatorFragment sheet;

    public final void run() {
        IndicatorFragment fragment = this.sheet;
        ParameterDaoBase dao = fragment.getParameterDao();
        String activityTag = fragment.getActivityTag();
        // A null tag skips the lookup and ends in throw null, which raises a NullPointerException.
        if (activityTag != null) {
            // Only the first row for the key is used; an empty result list throws
            // IndexOutOfBoundsException.
            String json = dao.findByKey(activityTag).get(0).paValue;
            Gson gson = new Gson();
            UiConfigVo config;
            if (json != null) {
                config = gson.fromJson(json, new UiConfigReadTypeToken().getType());
            } else {
                // No stored configuration yet: fall back to the defaults
                config = new UiConfigVo();
            }
            fragment.uiConfig = config;
            return;
        }
        throw null;
    }

    public IndicatorSetupUiConfigCoroutine(IndicatorFragment indicatorFragment) {
        this.sheet = indicatorFragment;
    }
}
