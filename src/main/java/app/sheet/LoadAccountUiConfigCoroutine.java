package app.sheet;

import io.jalnevik.simulateio.data.pojo.UiConfigVo;

import com.google.gson.Gson;

import app.config.UiConfigReadTypeToken;
import app.dao.ParameterDaoBase;

/**
 * Coroutine body that fills the account sheet's uiConfig from the parameter stored under the
 * sheet's screen name.
 */
public final class LoadAccountUiConfigCoroutine {
    public final AccountBottomSheet sheet;

    public LoadAccountUiConfigCoroutine(AccountBottomSheet sheet) {
        this.sheet = sheet;
    }

    // Loads the stored UI config of the screen, or a default one when none is stored
    public final void run() {
        ParameterDaoBase dao = sheet.dao;
        // The dao and the screen name must both be set before this runs. If either is null, the
        // call ends in an exception.
        if (dao == null) {
            throw null;
        }
        String screenName = sheet.getScreenName();
        if (screenName == null) {
            throw null;
        }
        String json = dao.findByKey(screenName).get(0).paValue;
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
