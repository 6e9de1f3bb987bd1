// Stand-in for MPAndroidChart 3.1.0 CombinedChart (library not served here): bar, bubble, line, candle and
// scatter data in one chart, drawn in its draw order by a CombinedChartRenderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider,
        ScatterDataProvider, CandleDataProvider, BubbleDataProvider {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    protected DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    /**
     * Only the renderer is set up here, whereas the library's constructor also installs a
     * CombinedHighlighter and turns on full-bar highlighting.
     */
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** also rebuilds the renderer's per-type renderers for the new data */
    @Override
    public void setData(CombinedData data) {
        // MPAndroidChart also installs a fresh CombinedHighlighter at this point, but this stub
        // leaves highlighting as it was.
        super.setData(data);
        if (mRenderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) mRenderer).createRenderers();
        if (mRenderer != null) mRenderer.initBuffers();
    }

    public CombinedData getCombinedData() { return mData; }

    @Override public LineData getLineData() { return mData == null ? null : mData.getLineData(); }

    @Override public BarData getBarData() { return mData == null ? null : mData.getBarData(); }

    @Override public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }

    @Override public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }

    @Override public BubbleData getBubbleData() { return mData == null ? null : mData.getBubbleData(); }

    public DrawOrder[] getDrawOrder() { return mDrawOrder; }

    /** the order in which the data types are drawn; ignored when null or empty */
    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }
}
