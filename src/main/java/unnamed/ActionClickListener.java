package unnamed;

import android.view.View;

import app.sheet.CandleBottomSheet;

/**
 * One listener class serves several CandleBottomSheet buttons. kind picks the action (0 to 5), and
 * target must be a CandleBottomSheet or the cast fails.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CandleBottomSheet.toggleBuPicker((CandleBottomSheet) this.target);
                break;
            }
            case 1: {
                CandleBottomSheet.loadBlValues((CandleBottomSheet) this.target);
                break;
            }
            case 2: {
                CandleBottomSheet.toggleBpPicker((CandleBottomSheet) this.target);
                break;
            }
            case 3: {
                CandleBottomSheet.loadBpValues((CandleBottomSheet) this.target);
                break;
            }
            case 4: {
                CandleBottomSheet.toggleBlPicker((CandleBottomSheet) this.target);
                break;
            }
            case 5: {
                CandleBottomSheet.loadBuValues((CandleBottomSheet) this.target);
                break;
            }
            default: {
                // Any other kind throws NullPointerException, as throwing null does.
                throw null;
            }
        }
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
