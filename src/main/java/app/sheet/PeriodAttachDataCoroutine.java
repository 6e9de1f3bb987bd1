/*
 * Shows the sheet's periodLimit in the pe_text field as text formatted by
 * AppConfig.companion.formatDouble, then stores the same formatted string as that field's tag.
 */
package app.sheet;

import app.config.AppConfig;
import app.resource.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;

public final class PeriodAttachDataCoroutine {
    public final PeriodSheet sheet;

    public final void run() {
        ((TextInputEditText) this.sheet.findCachedView(ResourceIds.pe_text)).setText(AppConfig.companion.formatDouble(this.sheet.periodLimit));
        TextInputEditText peText = (TextInputEditText) this.sheet.findCachedView(ResourceIds.pe_text);
        // The value is formatted again from the same periodLimit, so the tag matches the text just
        // set.
        peText.setTag(AppConfig.companion.formatDouble(this.sheet.periodLimit));
    }

    public PeriodAttachDataCoroutine(PeriodSheet periodSheet) {
        this.sheet = periodSheet;
    }
}
