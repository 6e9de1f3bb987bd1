/*
 * Runs on each global layout pass to track whether the soft keyboard covers the period sheet, and
 * keeps the result in the sheet's applied flag. When the keyboard goes away, focus also moves to
 * the sh_dummy field.
 */
package app.sheet;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.textfield.TextInputEditText;

import app.resource.ResourceIds;

public final class SheetKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final PeriodSheet sheet;

    public SheetKeyboardLayoutListener(View view, PeriodSheet sheet) {
        this.view = view;
        this.sheet = sheet;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above 70% of the view height
        double ratio = ((double)rect.bottom)/((double)view.getHeight());
        // For example, a frame bottom of 800 in a 1600 px view gives 0.5, so applied becomes true;
        // a bottom of 1500 gives about 0.94 and takes the else branch.
        if (ratio < 0.7) {
            if (!sheet.applied) {
                sheet.applied = true;
            }
        } else {
            if (sheet.applied) {
                sheet.applied = false;

                ((TextInputEditText)sheet.findCachedView(ResourceIds.sh_dummy)).requestFocus();
            }
        }
    }
}
