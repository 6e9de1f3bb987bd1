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
        ParameterDaoBase parameterDaoBase = this.activity.treeDao;
        Object obj2 = null;
        // A null treeDao skips all work and ends by throwing.
        if (parameterDaoBase != null) {
            // The key read here must match the one written back below.
            String json = parameterDaoBase.findByKey("TreeTradingActivity").get(0).paValue;
            Gson gson = new Gson();
            Object config;
            if (json != null) {
                config = gson.fromJson(json, new UiConfigReadTypeToken().getType());
            } else {
                // No stored configuration yet: fall back to the defaults
                config = new UiConfigVo();
            }
            UiConfigVo uiConfigVo = (UiConfigVo) config;
            SymbolAdapter adapter = this.activity.syAdapter;
            // A null syAdapter ends by throwing after the lookup but before anything is saved.
            if (adapter != null) {
                // Pick the first symbol whose status is 1
                Iterator it = adapter.getData().iterator();
                // The first match wins; with no symbol of status 1, obj2 stays null and nothing is
                // written.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (((SymbolVo) next).getSyStatus() == 1) {
                        obj2 = next;
                        break;
                    }
                }
                SymbolVo symbolVo = (SymbolVo) obj2;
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
                        ParameterDaoBase parameterDaoBase2 = this.activity.treeDao;
                        if (parameterDaoBase2 != null) {
                            parameterDaoBase2.updateValue("TreeTradingActivity", updatedJson);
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

    // str is the symbol name the stored config must carry to be rewritten.
    public SymbolUiConfigSyncCoroutine(SymbolActivity symbolActivity, String str) {
        this.activity = symbolActivity;
        this.symbolName = str;
    }
}
