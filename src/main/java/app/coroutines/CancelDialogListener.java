/*
 * Dialog button handler that cancels its dialog whichever button index arrives; it holds no state,
 * so INSTANCE can be shared.
 */
package app.coroutines;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
