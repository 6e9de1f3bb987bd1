/*
 * Dialog button handler holding a PeriodActivity; any button press calls the static
 * PeriodActivity.loadMenuData on that activity, and the button index is ignored.
 */
package app.coroutines;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.PeriodActivity;

public final class PeriodActivityConfirmListener implements DialogInterface.OnClickListener {
    public final PeriodActivity activity;

    public PeriodActivityConfirmListener(PeriodActivity periodActivity) {
        this.activity = periodActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PeriodActivity.loadMenuData(this.activity);
    }
}
