// Stand-in for MPAndroidChart 3.1.0 BarLineScatterCandleBubbleRenderer (library not served here): the visible
// entry range of a data set.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** whether the entry lies within the animated share of its data set */
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        return e != null && set.getEntryIndex(e) >= 0
                && set.getEntryIndex(e) < set.getEntryCount() * mAnimator.getPhaseX();
    }

    /** indices of the first and last entries within the chart's visible x range */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            Entry low = dataSet.getEntryForXValue(chart.getLowestVisibleX(), Float.NaN);
            Entry high = dataSet.getEntryForXValue(chart.getHighestVisibleX(), Float.NaN);
            min = low == null ? 0 : Math.max(0, dataSet.getEntryIndex(low));
            max = high == null ? 0 : Math.max(min, dataSet.getEntryIndex(high));
            range = (int) ((max - min) * mAnimator.getPhaseX());
        }
    }
}
