// Stand-in for MPAndroidChart 3.1.0 ChartInterface (library not served here).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    ChartData getData();

    int getMaxVisibleCount();
}
