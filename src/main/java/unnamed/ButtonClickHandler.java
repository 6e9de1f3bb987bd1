/*
 * Dispatches a click to one of six SymbolBottomSheet actions chosen by the kind fixed at
 * construction: even kinds 0, 2 and 4 save the date, symbol and time section, and odd kinds 1, 3
 * and 5 toggle the symbol, date and time groups.
 */
package unnamed;

import android.view.View;

import app.sheet.SymbolBottomSheet;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((SymbolBottomSheet) this.target).saveDate();
                return;
            }
            case 1: {
                ((SymbolBottomSheet) this.target).toggleSymbolGroup();
                return;
            }
            case 2: {
                ((SymbolBottomSheet) this.target).saveSymbol();
                return;
            }
            case 3: {
                ((SymbolBottomSheet) this.target).toggleDateGroup();
                return;
            }
            case 4: {
                ((SymbolBottomSheet) this.target).saveTimeSection();
                return;
            }
            case 5: {
                ((SymbolBottomSheet) this.target).toggleTimeGroup();
                return;
            }
            // Kinds outside 0 to 5 end in a NullPointerException, as throwing null raises one.
            default:
                throw null;
        }
    }

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
