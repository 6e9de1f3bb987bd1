/*
 * Builds the sub-renderers that a combined chart draws with, following the chart's draw order.
 * Bar, bubble and scatter data get the library's stock renderers. Line data gets LineValueRenderer
 * and candle data gets CandleHighlightRenderer, so those two types draw their values and
 * highlights in the custom way. A type is added only when the chart holds data of that type.
 */
package app.chart.render;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * CombinedChartRenderer的替代实现。
 * <p>
 * 折线图使用LineValueRenderer绘制，K线图使用CandleHighlightRenderer绘制。
 */
public final class CombinedRenderer extends CombinedChartRenderer {

    //region Constructors
    public CombinedRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 按绘制顺序创建各类型的渲染器。
     */
    @Override
    public void createRenderers() {
        // Clearing first means a repeated call rebuilds the list instead of appending to the one
        // from an earlier call.
        mRenderers.clear();

        // If mChart yields no chart, the renderer list stays empty and nothing is drawn.
        final CombinedChart chart = (CombinedChart) mChart.get();
        if (chart != null) {
            final CombinedChart.DrawOrder[] drawOrder = chart.getDrawOrder();

            // Renderers are appended in drawOrder sequence, so mRenderers keeps that order.
            for (final CombinedChart.DrawOrder type : drawOrder) {
                if (type == null) {
                    continue;
                }

                // A type listed twice gets two renderers.
                switch (type) {
                    // continue inside the switch applies to the for loop, so a type with no data
                    // moves on to the next draw type without adding a renderer. A type with no
                    // case here falls out of the switch and adds nothing.
                    case BAR:
                        if (chart.getBarData() == null) {
                            continue;
                        }
                        // Every sub-renderer gets this renderer's mAnimator and mViewPortHandler,
                        // so they all use the same animation phase and viewport.
                        mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                        break;
                    case BUBBLE:
                        if (chart.getBubbleData() == null) {
                            continue;
                        }
                        mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                        break;
                    case LINE:
                        if (chart.getLineData() == null) {
                            continue;
                        }
                        mRenderers.add(new LineValueRenderer(chart, mAnimator, mViewPortHandler));
                        break;

                    case CANDLE:
                        if (chart.getCandleData() == null) {
                            continue;
                        }
                        mRenderers.add(new CandleHighlightRenderer(chart, mAnimator, mViewPortHandler));
                        break;

                    case SCATTER:
                        if (chart.getScatterData() == null) {
                            continue;
                        }
                        mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                        break;
                }
            }
        }
    }
    //endregion Functions
}
