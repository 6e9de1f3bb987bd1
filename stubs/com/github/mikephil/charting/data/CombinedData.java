// Stand-in for MPAndroidChart 3.1.0 CombinedData (library not served here): bar, line and candle data of one
// chart; its data sets are all of theirs, in the order line, bar, scatter, candle, bubble.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() { super(); }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }

    public BarData getBarData() { return mBarData; }

    public ScatterData getScatterData() { return mScatterData; }

    public CandleData getCandleData() { return mCandleData; }

    public BubbleData getBubbleData() { return mBubbleData; }

    public List<ChartData> getAllData() {
        List<ChartData> all = new ArrayList<>();
        for (ChartData d : new ChartData[]{mLineData, mBarData, mScatterData, mCandleData, mBubbleData}) {
            if (d != null) all.add(d);
        }
        return all;
    }

    @Override
    protected void calcMinMax() {
        mDataSets = new ArrayList<>();
        for (ChartData d : getAllData()) {
            d.notifyDataChanged();
            mDataSets.addAll(d.getDataSets());
        }
        super.calcMinMax();
    }

    /** highlights made by the project name a set by its index among all sets of this data */
    public IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
        return getDataSetByIndex(highlight.getDataSetIndex());
    }
}
