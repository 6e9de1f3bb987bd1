package app.chart.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * K线highlight显示Renderer。收到highlight后，计算选中点的位置并绘制高亮线，重绘chart。
 * <p>
 * Use by CombinedRenderer instance.
 */
public final class CandleHighlightRenderer extends CandleStickChartRenderer {
    //region Constructors
    public CandleHighlightRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 绘制选中点的高亮线，并记录其像素位置。
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        final CandleDataProvider candleStickChart = this.mChart;

        // Each highlight is handled on its own. Data sets that are missing or not highlight-enabled
        // are skipped, as are entries rejected by isInBoundsX(), so only the remaining highlights
        // are drawn.
        for (Highlight high : indices) {
            final ICandleDataSet dataSet = candleStickChart.getCandleData().getDataSetByIndex(high.getDataSetIndex());
            if (dataSet == null || !dataSet.isHighlightEnabled()) {
                continue;
            }

            final CandleEntry e = dataSet.getEntryForXValue(high.getX(), high.getY());

            // 跳过不在可见范围内的点
            if (!isInBoundsX(e, dataSet)) {
                continue;
            }

            final float x = e.getX();
            // Y is scaled by the animator's phase. During an animation the marker follows the
            // partly grown value; at phase 1 it equals e.getClose().
            final float y = e.getClose() * mAnimator.getPhaseY();

            // 更新Highlight位置
            final MPPointD pix = candleStickChart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(x, y);

            // The pixel position is written back into the highlight object before the line is
            // drawn.
            high.setDraw((float) pix.x, (float) pix.y);

            drawHighlightLines(c, (float) pix.x, (float) pix.y, dataSet);
        }
    }
    //endregion Functions
}
