package app.sheet;

import java.util.ArrayList;

/**
 * Coroutine body that fills the fragment's inNames from the parameter stored for its chart.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.sheet.IndicatorBottomSheet$setupIndicator$2", f = "IndicatorBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class LoadIndicatorCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final IndicatorFragment sheet;

    public LoadIndicatorCoroutine(IndicatorFragment sheet, s.l.d completion) {
        super(2, completion);
        this.sheet = sheet;
    }

    @Override
    public final s.l.d<s.j> c(Object value, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        LoadIndicatorCoroutine copy = new LoadIndicatorCoroutine(sheet, completion);
        copy.scope = (n.a.e0) value;
        return (s.l.d<s.j>) (s.l.d) copy;
    }

    // This runs the lookup inline on this instance rather than starting a new one. It repeats f,
    // so both bodies must change together.
    @Override
    public final Object b(Object value, Object completionValue) {
        s.l.d completion = (s.l.d) completionValue;
        s.o.c.h.f(completion, "completion");
        completion.getContext();
        n.a.e0 scope = (n.a.e0) value;
        q.d.b.a.b.l.d.T(s.j.a);

        // A null chart id, or any id other than "c2" and "c3", reads the C1_INDICATOR key.
        String key = "C1_INDICATOR";
        String chartId = sheet.chartId;
        if (chartId != null) {
            switch(chartId) {
                case "c2":
                    key = "C2_INDICATOR";
                    break;
                case "c3":
                    key = "C3_INDICATOR";
                    break;
            }
        }

        String json = s.k.b.d(IndicatorFragment.getParameterDao(sheet).findByKey(key)).paValue;
        // When nothing is stored, inNames is set to an empty list rather than left unset.
        sheet.inNames = json != null ? s.t.h.k(json, new String[]{","}, false, 0, 6) : new ArrayList<>();
        return s.j.a;
    }

    // Loads the comma separated indicator names stored for the chart
    @Override
    public final Object f(Object value) {
        q.d.b.a.b.l.d.T(value);

        String key = "C1_INDICATOR";
        String chartId = sheet.chartId;
        if (chartId != null) {
            switch(chartId) {
                case "c2":
                    key = "C2_INDICATOR";
                    break;
                case "c3":
                    key = "C3_INDICATOR";
                    break;
            }
        }

        String json = s.k.b.d(IndicatorFragment.getParameterDao(sheet).findByKey(key)).paValue;
        sheet.inNames = json != null ? s.t.h.k(json, new String[]{","}, false, 0, 6) : new ArrayList<>();
        return s.j.a;
    }
}
