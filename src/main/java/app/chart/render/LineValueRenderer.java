package app.chart.render;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

import q.c.a.a.d.o_2;
import q.c.a.a.g.a.g;
import q.c.a.a.g.b.e;
import q.c.a.a.k.j;
import q.c.a.a.l.f;
import q.c.a.a.l.i;

/**
 * 折线图折点数值的绘制实现。
 */
public final class LineValueRenderer extends j {

    //region Constructors
    public LineValueRenderer(g chart, ChartAnimator animator, i viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 绘制各数据集可见范围内的数值和图标。
     */
    @Override
    public void e(Canvas c) {
        // Returns before any data set is touched when g() rejects the chart.
        if (!g(this.h_2)) {
            return;
        }

        List<e> dataSets = this.h_2.getLineData().i_2;
        for (int i = 0, count = dataSets.size(); i < count; ++i) {
            e dataSet = dataSets.get(i);
            if (!i(dataSet)) {
                continue;
            }

            // A data set needs at least one entry here. A count of 0 is skipped.
            if (dataSet.c0() < 1) {
                // 跳过空数据集
                continue;
            }

            a(dataSet);

            f trans = this.h_2.a(dataSet.Y());

            // The label is raised by 1.75 times m0(), halved when f0() is false. For example, m0()
            // of 4 gives an offset of 7, or 3 after integer halving.
            int valOffset = (int) (dataSet.m0() * 1.75f);
            if (!dataSet.f0()) {
                valOffset /= 2;
            }

            f.a(this.h_2, dataSet);

            // positions holds flat x,y pairs starting at entry f.a_3. j/2 is the pair number, so
            // the entry index is f.a_3 + j/2.
            float[] positions = trans.a(dataSet,
                    b.getPhaseX(), b.getPhaseY(),
                    f.a_3, f.b);

            q.c.a.a.e.d formatter = dataSet.b0();
            q.c.a.a.l.d iconsOffset = q.c.a.a.l.d.c(dataSet.d0());
            iconsOffset.g = q.c.a.a.l.h.d(iconsOffset.g);
            iconsOffset.h = q.c.a.a.l.h.d(iconsOffset.h);
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];

                // 超出右边界后不再绘制
                if (!a_3.h(x)) {
                    // The loop stops at the first x that fails a_3.h, so no later pair is drawn
                    // even if it would pass.
                    break;
                }

                if (a_3.g(x) && a_3.k(y)) {
                    o_2 entry = dataSet.k0(f.a_3 + j / 2);

                    if (dataSet.O()) {
                        String text = formatter.c(entry);
                        e.setColor(dataSet.n(j / 2));
                        c.drawText(text, x, y - valOffset, e);
                    }

                    if (entry.h != null && dataSet.B()) {
                        Drawable icon = entry.h;
                        float yValue = y + iconsOffset.h;

                        Object data = entry.g;
                        if (data != null) {
                            // When entry.g is set it must be an Integer, or the cast throws. It
                            // replaces iconsOffset.h. An icon 20 high with data 2 lands 28 below
                            // y.
                            yValue = icon.getIntrinsicHeight() * (Integer) data * 0.7f + y;
                        }

                        q.c.a.a.l.h.e(c, icon, (int) (x + iconsOffset.g), (int) yValue,
                                icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }
            }

            // iconsOffset is handed back once per data set and must not be read after this.
            q.c.a.a.l.d.i.c(iconsOffset);
        }
    }
    //endregion Functions
}
