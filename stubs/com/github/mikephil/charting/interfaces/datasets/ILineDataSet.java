// Stand-in for MPAndroidChart 3.1.0 ILineDataSet (library not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    float getCircleRadius();

    boolean isDrawCirclesEnabled();
}
