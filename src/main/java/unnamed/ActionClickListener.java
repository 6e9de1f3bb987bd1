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
                ((CandleBottomSheet) this.target).toggleBuPicker();
                break;
            }
            case 1: {
                ((CandleBottomSheet) this.target).loadBlValues();
                break;
            }
            case 2: {
                ((CandleBottomSheet) this.target).togglePeriodPicker();
                break;
            }
            case 3: {
                ((CandleBottomSheet) this.target).loadBpValues();
                break;
            }
            case 4: {
                ((CandleBottomSheet) this.target).toggleBlPicker();
                break;
            }
            case 5: {
                ((CandleBottomSheet) this.target).loadBuValues();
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
