package app.chart.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;

import q.c.a.a.d.k;
import q.c.a.a.k.e;
import q.c.a.a.l.i;

/**
 * K线highlight显示Renderer。收到highlight后，计算选中点的位置并绘制高亮线，重绘chart。
 * <p>
 * Use by CombinedRenderer instance.
 */
public final class CandleHighlightRenderer extends e {
    //region Constructors
    public CandleHighlightRenderer(q.c.a.a.g.a.d chart, ChartAnimator animator, i viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 绘制选中点的高亮线，并记录其像素位置。
     */
    @Override
    public void d(Canvas c, q.c.a.a.f.d[] indices) {
        final q.c.a.a.g.a.d candleStickChart = this.h_2;

        final q.c.a.a.f.d[] xyIndices = indices;
        // Each highlight is handled on its own. Data sets that are missing or fail g0() are
        // skipped, as are entries rejected by h(), so only the remaining highlights are drawn.
        for (q.c.a.a.f.d high : xyIndices) {
            final q.c.a.a.g.b.c dataSet = candleStickChart.getCandleData().b(high.f);
            if (dataSet == null || !dataSet.g0()) {
                continue;
            }

            final k e = dataSet.y(high.a_3, high.b);

            // 跳过不在可见范围内的点
            if (!h(e, dataSet)) {
                continue;
            }

            final float x = e.i;
            // Y is scaled by the animator's phase. During an animation the marker follows the
            // partly grown value; at phase 1 it equals e.l.
            final float y = e.l * b.getPhaseY();

            // 更新Highlight位置
            final q.c.a.a.l.c pix = candleStickChart.a(dataSet.Y()).b(x, y);

            // The pixel position is written back into the highlight object before the line is
            // drawn.
            high.i = (float) pix.g;
            high.j = (float) pix.h;

            j(c, (float) pix.g, (float) pix.h, dataSet);
        }
    }
    //endregion Functions
}
