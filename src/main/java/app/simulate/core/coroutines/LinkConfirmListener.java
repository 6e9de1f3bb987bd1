package app.simulate.core.coroutines;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.SymbolActivity;

/**
 * Yes on the link notice of its SymbolActivity goes on to picking a day file on Google Drive, the
 * same pick as the download button.
 */
public final class LinkConfirmListener implements DialogInterface.OnClickListener {
    public final SymbolActivity activity;

    public LinkConfirmListener(SymbolActivity symbolActivity) {
        this.activity = symbolActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.pickSymbolFile();
    }
}
