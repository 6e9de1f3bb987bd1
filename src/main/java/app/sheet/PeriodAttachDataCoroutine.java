package app.sheet;

import app.config.AppConfig;
import app.resource.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Coroutine body that shows the sheet's periodLimit in the pe_text field.
 */
public final class PeriodAttachDataCoroutine {
    public final PeriodSheet sheet;

    public final void run() {
        PeriodSheet periodSheet = this.sheet;
        ((TextInputEditText) periodSheet.findCachedView(ResourceIds.pe_text)).setText(AppConfig.companion.formatDouble(periodSheet.periodLimit));
        TextInputEditText textInputEditText = (TextInputEditText) this.sheet.findCachedView(ResourceIds.pe_text);
        PeriodSheet periodSheet2 = this.sheet;
        // The tag gets the same formatted string as the text, so both start out equal.
        textInputEditText.setTag(AppConfig.companion.formatDouble(periodSheet2.periodLimit));
    }

    public PeriodAttachDataCoroutine(PeriodSheet periodBottomSheet) {
        this.sheet = periodBottomSheet;
    }
}
