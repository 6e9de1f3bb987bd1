package app.coroutines;

import app.config.UiConfigBackupTypeToken;
import app.config.UiConfigTypeToken;
import app.dao.ParameterDaoBase;
import io.jalnevik.simulateio.data.pojo.SymbolVo;
import io.jalnevik.simulateio.data.pojo.UiConfigVo;
import io.jalnevik.simulateio.ui.SymbolActivity;

import java.util.Iterator;

/**
 * Coroutine body that repoints the stored TreeTradingActivity config to the first symbol of status
 * 1, when the config still names symbolName.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.ui.SymbolActivity$syncUiConfig$2", f = "SymbolActivity.kt", l = {}, m = "invokeSuspend")
public final class SymbolUiConfigSyncCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final SymbolActivity activity;
    public final String symbolName;

    @Override // s.o.b.p_2
    public final Object b(n.a.e0 coroutineScope, s.l.d<? super s.j> completion) {
        s.o.c.h.f(completion, "completion");
        SymbolUiConfigSyncCoroutine coroutine = new SymbolUiConfigSyncCoroutine(this.activity, this.symbolName, completion);
        coroutine.scope = coroutineScope;
        return coroutine.f(s.j.a);
    }

    @Override
    public final Object f(Object obj) {
        q.d.b.a.b.l.d.T(obj);
        ParameterDaoBase parameterDaoBase = this.activity.treeDao;
        Object obj2 = null;
        // A null treeDao skips all work and ends by throwing.
        if (parameterDaoBase != null) {
            // The key read here must match the one written back below.
            String json = s.k.b.d(parameterDaoBase.findByKey("TreeTradingActivity")).c;
            q.d.d.j gson = new q.d.d.j();
            Object config;
            if (json != null) {
                config = gson.c(json, new UiConfigBackupTypeToken().b);
                s.o.c.h.b(config, "fromJson(\n              …>() {}.type\n            )");
            } else {
                // No stored configuration yet: fall back to the defaults
                config = new UiConfigVo(null, null, 0.0d, null, 0.0d, null, 0.0d, null, 0.0d, 0, 0, 0, 0.0d, 0, 0, null, null, false, null, false, null, false, null, 8388607, null);
            }
            s.o.c.h.b(config, "with(Gson()) {\n         …e\n            )\n        }");
            UiConfigVo uiConfigVo = (UiConfigVo) config;
            q.b.a.c.a.c adapter = this.activity.syAdapter;
            // A null syAdapter ends by throwing after the lookup but before anything is saved.
            if (adapter != null) {
                // Pick the first symbol whose status is 1
                Iterator it = adapter.v.iterator();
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
                    if (s.o.c.h.a(uiConfigVo.getSymbolName(), this.symbolName)) {
                        uiConfigVo.setSymbolName(symbolVo.getSyName());
                        uiConfigVo.setSymbolTickSize(symbolVo.getSyTickSize());
                        // Name and tick size are set before translatePeriod runs on the updated
                        // config.
                        uiConfigVo.translatePeriod(uiConfigVo);
                        s.o.c.h.f(uiConfigVo, "p");
                        // Written with UiConfigTypeToken, though it was read with
                        // UiConfigBackupTypeToken.
                        String updatedJson = new q.d.d.j().f(uiConfigVo, new UiConfigTypeToken().b);
                        s.o.c.h.b(updatedJson, "toJson(p, object : TypeT…en<UiConfigVo>() {}.type)");
                        s.o.c.h.b(updatedJson, "with(Gson()) {\n         …gVo>() {}.type)\n        }");
                        ParameterDaoBase parameterDaoBase2 = this.activity.treeDao;
                        if (parameterDaoBase2 != null) {
                            parameterDaoBase2.updateValue("TreeTradingActivity", updatedJson);
                        } else {
                            s.o.c.h.l("tbParameterDao");
                            throw null;
                        }
                    }
                    return s.j.a;
                }
                return s.j.a;
            }
            s.o.c.h.l("syAdapter");
            throw null;
        }
        s.o.c.h.l("tbParameterDao");
        throw null;
    }

    @Override
    public final s.l.d<s.j> c(Object obj, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        SymbolUiConfigSyncCoroutine coroutine = new SymbolUiConfigSyncCoroutine(this.activity, this.symbolName, completion);
        coroutine.scope = (n.a.e0) obj;
        return (s.l.d<s.j>) (s.l.d) coroutine;
    }

    // str is the symbol name the stored config must carry to be rewritten.
    public SymbolUiConfigSyncCoroutine(SymbolActivity symbolActivity, String str, s.l.d completion) {
        super(2, completion);
        this.activity = symbolActivity;
        this.symbolName = str;
    }
}
