package app.sheet;

import io.jalnevik.simulateio.data.pojo.UiConfigVo;

import com.google.gson.Gson;

import app.config.UiConfigReadTypeToken;

/**
 * Coroutine body that fills the candle sheet's uiConfig from the parameter stored under its
 * activity name.
 */
public final class LoadCandleUiConfigCoroutine {
    public final CandleBottomSheet sheet;

    public LoadCandleUiConfigCoroutine(CandleBottomSheet sheet) {
        this.sheet = sheet;
    }

    // Loads the stored UI config of the screen, or a default one when none is stored
    public final void run() {
        String json = sheet.tbParameterDao.findByKey(sheet.activityName).get(0).paValue;
        Gson gson = new Gson();
        UiConfigVo vo;
        // When no JSON is stored, uiConfig gets a UiConfigVo built from null, zero and false
        // values.
        if (json != null) {
            vo = gson.fromJson(json, new UiConfigReadTypeToken().getType());
        } else {
            vo = new UiConfigVo();
        }
        sheet.uiConfig = vo;
    }
}
