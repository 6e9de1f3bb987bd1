/*
 * Forwards each click to a fresh CandleBottomSheet.ActionClickListener built around the stored
 * sheet, translating this listener's kind into the inner listener's code. Kinds 0, 2, 3 and 4 pass
 * through unchanged, while 1 and 5 swap, so kind 1 becomes inner code 5 and kind 5 becomes inner
 * code 1.
 */
package unnamed;

import android.view.View;

import app.sheet.CandleBottomSheet;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; onClick handles only values 0 to 5.
     */
    public final int kind;
    /**
     * Cast to CandleBottomSheet on every click, so an object of another type fails there with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                new CandleBottomSheet.ActionClickListener(0, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            case 1: {
                // The inner listener receives 5 here, not 1, which is the swapped half of the
                // mapping.
                new CandleBottomSheet.ActionClickListener(5, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            case 2: {
                new CandleBottomSheet.ActionClickListener(2, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            case 3: {
                new CandleBottomSheet.ActionClickListener(3, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            case 4: {
                new CandleBottomSheet.ActionClickListener(4, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            case 5: {
                new CandleBottomSheet.ActionClickListener(1, (CandleBottomSheet) this.target).onClick(view);
                break;
            }
            // Any other kind throws a NullPointerException, since throwing null raises one.
            default: {
                throw null;
            }
        }
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
