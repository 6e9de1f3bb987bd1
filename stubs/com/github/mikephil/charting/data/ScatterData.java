// Stand-in for MPAndroidChart 3.1.0 ScatterData (library not served here); the project never fills one.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class ScatterData extends ChartData<IBarLineScatterCandleBubbleDataSet<Entry>> {
}
