package app.chart.render;

import com.github.mikephil.charting.animation.ChartAnimator;

import q.c.a.a.k.f;
import q.c.a.a.k.n_2;
import q.c.a.a.l.i;

/**
 * CombinedChartRenderer的替代实现。
 * <p>
 * 折线图使用LineValueRenderer绘制，K线图使用CandleHighlightRenderer绘制。
 */
public final class CombinedRenderer extends f {

    //region Constructors
    public CombinedRenderer(q.c.a.a.b.d chart, ChartAnimator animator, i viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 按绘制顺序创建各类型的渲染器。
     */
    @Override
    public void h() {
        // The list is rebuilt from scratch on every call. Without clearing it, each call would
        // append a second set of renderers.
        f.clear();

        // If g yields no chart, the renderer list stays empty and nothing is drawn.
        final q.c.a.a.b.d chart = (q.c.a.a.b.d) g.get();
        if (chart != null) {
            final q.c.a.a.b.d.a[] drawOrder = chart.getDrawOrder();

            for (final q.c.a.a.b.d.a type : drawOrder) {
                if (type == null) {
                    continue;
                }

                // Dispatch is on the enum ordinal, so reordering the draw-order constants changes
                // which renderer a type gets. Ordinals above 4 add nothing. A type listed twice
                // gets two renderers.
                final int rendererIndex = type.ordinal();
                switch (rendererIndex) {
                    case 0:
                        if (chart.getBarData() == null) {
                            // A type whose data is null is skipped without adding a renderer.
                            continue;
                        }
                        f.add(new q.c.a.a.k.b(chart, b, a_3));
                        break;
                    case 1:
                        if (chart.getBubbleData() == null) {
                            continue;
                        }
                        f.add(new q.c.a.a.k.d(chart, b, a_3));
                        break;
                    case 2:
                        if (chart.getLineData() == null) {
                            continue;
                        }
                        f.add(new LineValueRenderer(chart, b, a_3));
                        break;

                    case 3:
                        if (chart.getCandleData() == null) {
                            continue;
                        }
                        f.add(new CandleHighlightRenderer(chart, b, a_3));
                        break;

                    case 4:
                        if (chart.getScatterData() == null) {
                            continue;
                        }
                        f.add(new n_2(chart, b, a_3));
                        break;
                }
            }
        }
    }
    //endregion Functions
}
