/*
 * Dialog button handler bound to a ReportActivity; any click calls the static
 * ReportActivity.removeReport on it with no other argument, so the activity alone decides what is
 * removed.
 */
package app.coroutines;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.ReportActivity;

public final class ReportDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ReportActivity activity;

    public ReportDeleteConfirmListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReportActivity.removeReport(this.activity);
    }
}
