/*
 * Routes a click on a MainActivity view to openSymbol for kind 0 or to openTreeTrading for kinds 1
 * and 2, the kind being fixed at construction.
 */
package unnamed;

import android.view.View;

import io.jalnevik.simulateio.ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((MainActivity) this.target).openSymbol();
                break;
            }
            case 1: {
                ((MainActivity) this.target).openTreeTrading();
                break;
            }
            case 2: {
                ((MainActivity) this.target).openTreeTrading();
                break;
            }
            default: {
                // Any other kind throws NullPointerException through throw null.
                throw null;
            }
        }
    }

    public MainClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
