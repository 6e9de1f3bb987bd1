/*
 * Dialog button handler that cancels its dialog regardless of button index; it carries no state,
 * so INSTANCE can be shared.
 */
package app.coroutines;

import android.content.DialogInterface;

public final class CancelDialogListenerE implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerE INSTANCE = new CancelDialogListenerE();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
