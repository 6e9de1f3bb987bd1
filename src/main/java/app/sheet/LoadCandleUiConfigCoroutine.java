package app.sheet;

import io.jalnevik.simulateio.data.pojo.UiConfigVo;

import app.config.UiConfigBackupTypeToken;

/**
 * Coroutine body that fills the candle sheet's uiConfig from the parameter stored under its
 * activity name.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.sheet.CandleBottomSheet$setupConfig$2", f = "CandleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class LoadCandleUiConfigCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final CandleBottomSheet sheet;

    public LoadCandleUiConfigCoroutine(CandleBottomSheet sheet, s.l.d completion) {
        super(2, completion);
        this.sheet = sheet;
    }

    // Returns a new instance bound to the given completion, with the scope taken from value. This
    // instance is left unchanged.
    @Override
    public final s.l.d<s.j> c(Object value, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        LoadCandleUiConfigCoroutine copy = new LoadCandleUiConfigCoroutine(sheet, completion);
        copy.scope = (n.a.e0) value;
        return (s.l.d<s.j>) (s.l.d) copy;
    }

    // Runs a new instance at once, so each call keeps its own scope and completion.
    @Override
    public final Object b(Object value, Object completionValue) {
        s.l.d completion = (s.l.d) completionValue;
        s.o.c.h.f(completion, "completion");
        LoadCandleUiConfigCoroutine copy = new LoadCandleUiConfigCoroutine(sheet, completion);
        copy.scope = (n.a.e0) value;
        return copy.f(s.j.a);
    }

    // Loads the stored UI config of the screen, or a default one when none is stored
    @Override
    public final Object f(Object value) {
        q.d.b.a.b.l.d.T(value);
        String json = s.k.b.d(CandleBottomSheet.getParameterDao(sheet).findByKey(CandleBottomSheet.getActivityName(sheet))).paValue;
        q.d.d.j gson = new q.d.d.j();
        UiConfigVo vo;
        // When no JSON is stored, uiConfig gets a UiConfigVo built from null, zero and false
        // values.
        if (json != null) {
            Object parsed = gson.c(json, new UiConfigBackupTypeToken().b);
            s.o.c.h.b(parsed, "fromJson(\n              \u2026>() {}.type\n            )");
            vo = (UiConfigVo) parsed;
        } else {
            vo = new UiConfigVo(null, null, 0.0, null, 0.0, null, 0.0, null, 0.0, 0, 0, 0, 0.0, 0, 0, null, null, false, null, false, null, false, null, 8388607, null);
        }
        s.o.c.h.b(vo, "with(Gson()) {\n         \u2026e\n            )\n        }");
        sheet.uiConfig = vo;
        return s.j.a;
    }
}
