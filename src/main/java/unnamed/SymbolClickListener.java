/*
 * Sends a click on a SymbolActivity view to one of three actions by the kind fixed at
 * construction: 0 picks a tree directory, 1 picks a symbol file and 2 shows the link dialog.
 */
package unnamed;

import android.view.View;

import io.jalnevik.simulateio.ui.SymbolActivity;

public final class SymbolClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((SymbolActivity) this.target).pickTreeDirectory();
                break;
            }
            case 1: {
                ((SymbolActivity) this.target).pickSymbolFile();
                break;
            }
            case 2: {
                ((SymbolActivity) this.target).showLinkDialog();
                break;
            }
            default: {
                // Any other kind raises NullPointerException through throw null.
                throw null;
            }
        }
    }

    public SymbolClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
