package io.jalnevik.simulateio.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import q.c.a.a.b.d;
import q.c.a.a.d.m;
import q.c.a.a.d.o_2;

import s.o.c.h;

public final class SioCombinedChart extends d {
    public SioCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void h(Canvas canvas) {
        super.h(canvas);
        if (I != null && H && p()) {
            for (q.c.a.a.f.d highlight : F) {
                h.b(((m) g).j(highlight), "mData.getDataSetByHighlight(element)");
                o_2 dataSet = g.e(highlight);
                // A highlight whose lookup yields no data set is skipped, not drawn.
                if (dataSet == null) {
                    continue;
                }
                float[] pos = j(highlight);
                // Only a position passing y.e is drawn, at the right edge of y.b and the
                // highlight's vertical position.
                if (y.e(pos[0], pos[1])) {
                    I.a(dataSet, highlight);
                    I.b(canvas, y.b.right,
                            pos[1]);
                }
            }
        }
    }
}
