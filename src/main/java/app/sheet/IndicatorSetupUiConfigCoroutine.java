package app.sheet;

import app.config.UiConfigBackupTypeToken;
import app.dao.ParameterDaoBase;
import io.jalnevik.simulateio.data.pojo.UiConfigVo;

/**
 * Coroutine body that loads the stored UI config for the sheet's activityTag into
 * fragment.uiConfig, or uses defaults when nothing is stored.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.sheet.IndicatorBottomSheet$setupUiConfig$2", f = "IndicatorBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class IndicatorSetupUiConfigCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final IndicatorFragment sheet;

    @Override // s.o.b.p_2
    public final Object b(n.a.e0 coroutineScope, s.l.d<? super s.j> completion) {
        s.o.c.h.f(completion, "completion");
        IndicatorSetupUiConfigCoroutine coroutine = new IndicatorSetupUiConfigCoroutine(this.sheet, completion);
        coroutine.scope = coroutineScope;
        return coroutine.f(s.j.a);
    }

    @Override
    public final Object f(Object obj) {
        q.d.b.a.b.l.d.T(obj);
        IndicatorFragment fragment = this.sheet;
        ParameterDaoBase dao = IndicatorFragment.getParameterDao(fragment);
        String str = fragment.activityTag;
        // A null activityTag never reaches the lookup; that path ends by throwing.
        if (str != null) {
            String json = s.k.b.d(dao.findByKey(str)).c;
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
            // Both branches yield a UiConfigVo, so this cast holds.
            fragment.uiConfig = (UiConfigVo) config;
            return s.j.a;
        }
        s.o.c.h.l("activityName");
        throw null;
    }

    @Override
    public final s.l.d<s.j> c(Object obj, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        IndicatorSetupUiConfigCoroutine coroutine = new IndicatorSetupUiConfigCoroutine(this.sheet, completion);
        coroutine.scope = (n.a.e0) obj;
        return (s.l.d<s.j>) (s.l.d) coroutine;
    }

    public IndicatorSetupUiConfigCoroutine(IndicatorFragment indicatorBottomSheet, s.l.d completion) {
        super(2, completion);
        this.sheet = indicatorBottomSheet;
    }
}
