// Stand-in for MPAndroidChart 3.1.0 YAxis (library not served here): label position, zero line and the space
// above/below the data in percent of its range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    protected boolean mDrawZeroLine = false;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }

    public float getSpaceTop() { return mSpacePercentTop; }

    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }

    public float getSpaceBottom() { return mSpacePercentBottom; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Resetting reversed bounds to 0 is this stub's own step; MPAndroidChart's YAxis takes the
        // bounds as passed.
        if (dataMin > dataMax) dataMin = dataMax = 0f;
        if (dataMax == dataMin) {
            dataMax += 1f;
            dataMin -= 1f;
        }
        float range = dataMax - dataMin;
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : dataMin - range / 100f * mSpacePercentBottom;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : dataMax + range / 100f * mSpacePercentTop;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
