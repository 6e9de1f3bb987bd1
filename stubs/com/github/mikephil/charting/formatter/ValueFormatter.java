// Stand-in for MPAndroidChart 3.1.0 ValueFormatter (library not served here): turns a value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }

    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }
}
