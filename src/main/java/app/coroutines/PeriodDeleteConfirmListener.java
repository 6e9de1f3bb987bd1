/*
 * Dialog button handler that captures a PeriodActivity and one PeriodVo when built and, on any
 * click, passes both to the static PeriodActivity.removePeriod.
 */
package app.coroutines;

import android.content.DialogInterface;

import io.jalnevik.simulateio.data.pojo.PeriodVo;
import io.jalnevik.simulateio.ui.PeriodActivity;

public final class PeriodDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PeriodActivity activity;
    /**
     * Fixed at construction, so each period shown in a dialog needs its own listener.
     */
    public final PeriodVo period;

    public PeriodDeleteConfirmListener(PeriodActivity periodActivity, PeriodVo periodVo) {
        this.activity = periodActivity;
        this.period = periodVo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PeriodActivity.removePeriod(this.activity, this.period);
    }
}
