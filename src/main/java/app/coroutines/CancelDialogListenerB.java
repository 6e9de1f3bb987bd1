/*
 * Dialog button handler that cancels its dialog whatever button was pressed; it keeps no state, so
 * INSTANCE can be shared.
 */
package app.coroutines;

import android.content.DialogInterface;

public final class CancelDialogListenerB implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerB INSTANCE = new CancelDialogListenerB();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
