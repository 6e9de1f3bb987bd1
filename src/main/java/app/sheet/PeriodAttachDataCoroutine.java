package app.sheet;

import app.config.AppConfig;
import app.resource.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Coroutine body that shows the sheet's periodLimit in the pe_text field.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.sheet.PeriodBottomSheet$attachDataToView$1", f = "PeriodBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class PeriodAttachDataCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final PeriodSheet sheet;

    @Override // s.o.b.p_2
    public final Object b(n.a.e0 coroutineScope, s.l.d<? super s.j> completion) {
        s.o.c.h.f(completion, "completion");
        PeriodSheet periodSheet = this.sheet;
        q.d.b.a.b.l.d.T(s.j.a);
        ((TextInputEditText) periodSheet.findCachedView(ResourceIds.pe_text)).setText(AppConfig.Companion.formatDouble$default(AppConfig.companion, periodSheet.periodLimit, null, null, 6));
        TextInputEditText textInputEditText = (TextInputEditText) periodSheet.findCachedView(ResourceIds.pe_text);
        s.o.c.h.b(textInputEditText, "pe_text");
        // The tag gets the same formatted string as the text, so both start out equal.
        textInputEditText.setTag(AppConfig.Companion.formatDouble$default(AppConfig.companion, periodSheet.periodLimit, null, null, 6));
        return s.j.a;
    }

    @Override
    public final Object f(Object obj) {
        q.d.b.a.b.l.d.T(obj);
        PeriodSheet periodSheet = this.sheet;
        ((TextInputEditText) periodSheet.findCachedView(ResourceIds.pe_text)).setText(AppConfig.Companion.formatDouble$default(AppConfig.companion, periodSheet.periodLimit, null, null, 6));
        TextInputEditText textInputEditText = (TextInputEditText) this.sheet.findCachedView(ResourceIds.pe_text);
        s.o.c.h.b(textInputEditText, "pe_text");
        PeriodSheet periodSheet2 = this.sheet;
        textInputEditText.setTag(AppConfig.Companion.formatDouble$default(AppConfig.companion, periodSheet2.periodLimit, null, null, 6));
        return s.j.a;
    }

    @Override
    public final s.l.d<s.j> c(Object obj, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        PeriodAttachDataCoroutine coroutine = new PeriodAttachDataCoroutine(this.sheet, completion);
        coroutine.scope = (n.a.e0) obj;
        return (s.l.d<s.j>) (s.l.d) coroutine;
    }

    public PeriodAttachDataCoroutine(PeriodSheet periodBottomSheet, s.l.d completion) {
        super(2, completion);
        this.sheet = periodBottomSheet;
    }
}
