/*
 * Dialog button handler that cancels its dialog whichever button is pressed; without state, the
 * single INSTANCE can be reused anywhere.
 */
package app.coroutines;

import android.content.DialogInterface;

public final class CancelDialogListenerD implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerD INSTANCE = new CancelDialogListenerD();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
