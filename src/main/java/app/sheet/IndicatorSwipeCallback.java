package app.sheet;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Records where a drag starts and, when it ends, selects the indicator next to that start.
 */
public final class IndicatorSwipeCallback implements q.b.a.c.a.h.a {
    public final IndicatorFragment sheet;
    public int startPosition;
    public int targetPosition;

    public IndicatorSwipeCallback(IndicatorFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void c(RecyclerView.b0 viewHolder, int pos) {
        List<String> inName = sheet.inNames;
        if (inName == null) {
            s.o.c.h.l("inName");
            throw null;
        }
        q.b.a.c.a.c inAdapter = sheet.indicatorAdapter;
        if (inAdapter == null) {
            s.o.c.h.l("inAdapter");
            throw null;
        }
        List<Object> data = inAdapter.v;
        s.o.c.h.b(data, "inAdapter.data");
        // indexOf gives -1 when the item is not in inNames, so a left swipe then selects index 0.
        startPosition = inName.indexOf(s.k.b.d(data));
    }

    @Override
    public final void a(RecyclerView.b0 viewHolder, int i) {
        //don't implement
    }

    // Swiping left moves to the next position, swiping right to the previous one
    @Override
    public final void b(Canvas canvas, RecyclerView.b0 viewHolder, float dX, float dy, boolean isActive) {
        // For example, start 2 with dX -15 gives 3, and dX 0 keeps 2.
        targetPosition = startPosition + (dX < 0 ? 1 : (dX > 0 ? -1 : 0));
    }

    @Override
    public final void d(RecyclerView.b0 viewHolder, int pos) {
        // Uses the target from the last draw call, so a release with no draw in between selects
        // index 0.
        IndicatorFragment.selectIndex(sheet, targetPosition);
    }
}
