package app.sheet;

import android.view.View;

/**
 * Sends every click to PeriodSheet.applyPeriod for the bound sheet.
 */
public final class SheetApplyClickListener implements View.OnClickListener {
    public final PeriodSheet sheet;

    public SheetApplyClickListener(PeriodSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.applyPeriod();
    }
}
