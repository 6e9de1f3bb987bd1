/*
 * Turns a swipe on the indicator list into a move to the neighbouring indicator. The start of the
 * swipe records where the shown indicator sits in the sheet's inName list. Each move updates the
 * target from the swipe direction, and the finished swipe selects that target.
 */
package app.sheet;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

import app.list.IndicatorAdapter;

public final class IndicatorSwipeCallback implements OnItemSwipeListener {
    public final IndicatorFragment sheet;
    public int startPosition;
    public int targetPosition;

    public IndicatorSwipeCallback(IndicatorFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        List<String> inName = sheet.inName;
        if (inName == null) {
            throw null;
        }
        IndicatorAdapter inAdapter = sheet.inAdapter;
        if (inAdapter == null) {
            throw null;
        }
        List<String> data = inAdapter.getData();
        startPosition = inName.indexOf(data.get(0));
    }

    @Override
    public final void clearView(RecyclerView.ViewHolder viewHolder, int i) {
        //don't implement
    }

    // Swiping left moves to the next position, swiping right to the previous one
    @Override
    public final void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dy, boolean isActive) {
        // With startPosition 2, a dX of -40 gives 3, a dX of 15 gives 1 and a dX of 0 gives 2;
        // only the last move before the swipe ends counts.
        targetPosition = startPosition + (dX < 0 ? 1 : (dX > 0 ? -1 : 0));
    }

    @Override
    public final void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        sheet.selectIndex(targetPosition);
    }
}
