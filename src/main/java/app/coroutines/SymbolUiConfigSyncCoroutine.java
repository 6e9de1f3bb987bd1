package app.coroutines;

import app.config.UiConfigReadTypeToken;
import app.config.UiConfigTypeToken;
import app.dao.ParameterDaoBase;
import app.list.SymbolAdapter;
import com.google.gson.Gson;
import io.jalnevik.simulateio.data.pojo.SymbolVo;
import io.jalnevik.simulateio.data.pojo.UiConfigVo;
import io.jalnevik.simulateio.ui.SymbolActivity;

import java.util.Iterator;
import java.util.Objects;

/**
 * Coroutine body that repoints the stored TreeTradingActivity config to the first symbol of status
 * 1, when the config still names symbolName.
 */
public final class SymbolUiConfigSyncCoroutine {
    public final SymbolActivity activity;
    public final String symbolName;

    public final void run() {
        ParameterDaoBase parameterDao = this.activity.parameterDao;
        Object firstEnabled = null;
        // A null parameterDao skips all work and ends by throwing.
        if (parameterDao != null) {
            // The key read here must match the one written back below.
            String json = parameterDao.findByKey("TreeTradingActivity").get(0).paValue;
            Gson gson = new Gson();
            UiConfigVo uiConfigVo;
            if (json != null) {
                uiConfigVo = gson.fromJson(json, new UiConfigReadTypeToken().getType());
            } else {
                // No stored configuration yet: fall back to the defaults
                uiConfigVo = new UiConfigVo();
            }
            SymbolAdapter adapter = this.activity.syAdapter;
            // A null syAdapter ends by throwing after the lookup but before anything is saved.
            if (adapter != null) {
                // Pick the first symbol whose status is 1
                Iterator it = adapter.getData().iterator();
                // The first match wins; with no symbol of status 1, firstEnabled stays null and
                // nothing is written.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (((SymbolVo) next).getSyStatus() == 1) {
                        firstEnabled = next;
                        break;
                    }
                }
                SymbolVo symbolVo = (SymbolVo) firstEnabled;
                if (symbolVo != null) {
                    // A config that names a different symbol is left untouched and not saved.
                    if (Objects.equals(uiConfigVo.getSymbolName(), this.symbolName)) {
                        uiConfigVo.setSymbolName(symbolVo.getSyName());
                        uiConfigVo.setSymbolTickSize(symbolVo.getSyTickSize());
                        // Name and tick size are set before translatePeriod runs on the updated
                        // config.
                        uiConfigVo.translatePeriod(uiConfigVo);
                        // Written with UiConfigTypeToken, though it was read with
                        // UiConfigReadTypeToken.
                        String updatedJson = new Gson().toJson(uiConfigVo, new UiConfigTypeToken().getType());
                        ParameterDaoBase writeDao = this.activity.parameterDao;
                        if (writeDao != null) {
                            writeDao.updateValue("TreeTradingActivity", updatedJson);
                        } else {
                            throw null;
                        }
                    }
                    return;
                }
                return;
            }
            throw null;
        }
        throw null;
    }

    // symbolName is the symbol name the stored config must carry to be rewritten.
    public SymbolUiConfigSyncCoroutine(SymbolActivity symbolActivity, String symbolName) {
        this.activity = symbolActivity;
        this.symbolName = symbolName;
    }
}
