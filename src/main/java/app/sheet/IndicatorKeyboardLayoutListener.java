/*
 * Watches global layout passes of the indicator screen and switches it between an editing mode,
 * while the soft keyboard is up, and a normal mode. Editing mode turns off item swiping and hides
 * the apply and default buttons. Leaving it restores both and moves focus to the sh_dummy field.
 * The sheet's changed flag records the current mode, so a layout pass only acts when the mode
 * flips.
 */
package app.sheet;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.list.IndicatorAdapter;
import app.resource.ResourceIds;

public final class IndicatorKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final IndicatorFragment sheet;

    public IndicatorKeyboardLayoutListener(View view, IndicatorFragment sheet) {
        this.view = view;
        this.sheet = sheet;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible frame ends above 70% of the view height
        double ratio = ((double)rect.bottom)/((double)view.getHeight());
        // For example, a frame bottom of 1000 in a 2000 px view gives 0.5 and enters editing mode.
        if (ratio < 0.7) {
            if (!sheet.changed) {
                sheet.changed = true;
                IndicatorAdapter inAdapter = sheet.inAdapter;
                if (inAdapter == null) {
                    // throw null raises a NullPointerException when the adapter is not yet set.
                    throw null;
                }
                inAdapter.disableSwipeItem();
                TextView inApply = (TextView)sheet.findCachedView(ResourceIds.in_apply);
                inApply.setVisibility(View.GONE);
                TextView inDefault = (TextView)sheet.findCachedView(ResourceIds.in_default);
                inDefault.setVisibility(View.GONE);
            }
        } else {
            if (sheet.changed) {
                sheet.changed = false;
                IndicatorAdapter inAdapter = sheet.inAdapter;
                if (inAdapter == null) {
                    throw null;
                }
                inAdapter.enableSwipeItem();
                TextView inApply = (TextView)sheet.findCachedView(ResourceIds.in_apply);
                inApply.setVisibility(View.VISIBLE);
                TextView inDefault = (TextView)sheet.findCachedView(ResourceIds.in_default);
                inDefault.setVisibility(View.VISIBLE);
                ((TextInputEditText)sheet.findCachedView(ResourceIds.sh_dummy)).requestFocus();
            }
        }
    }
}
