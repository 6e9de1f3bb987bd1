// Stand-in for MPAndroidChart 3.1.0 BaseDataSet + DataSet (library not served here): holds the entries, colours
// and flags of one data set and keeps its x/y bounds.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected boolean mVisible = true;
    protected ValueFormatter mValueFormatter;
    protected MPPointF mIconsOffset = MPPointF.getInstance(0f, 0f);
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    /**
     * The bounds are reset even when the list is empty, so an emptied set reports the sentinels;
     * the library returns early on an empty list and keeps the old bounds.
     */
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    @Override public float getYMin() { return mYMin; }

    @Override public float getYMax() { return mYMax; }

    @Override public float getXMin() { return mXMin; }

    @Override public float getXMax() { return mXMax; }

    @Override public int getEntryCount() { return mValues.size(); }

    public boolean addEntry(T e) {
        if (e == null) return false;
        if (mValues == null) mValues = new ArrayList<>();
        calcMinMax(e);
        return mValues.add(e);
    }

    public boolean removeEntry(int index) {
        mValues.remove(index);
        calcMinMax();
        return true;
    }

    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    /** The entry whose x is nearest to xValue; among entries at that x, the one nearest to closestToY. */
    @Override public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : mValues) {
            if (best == null) { best = e; continue; }
            float d = Math.abs(e.getX() - xValue), bestD = Math.abs(best.getX() - xValue);
            if (d < bestD || (d == bestD && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public List<Integer> getColors() { return mColors; }

    @Override public String getLabel() { return mLabel; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    @Override public boolean isDrawIconsEnabled() { return mDrawIcons; }

    @Override public void setVisible(boolean visible) { mVisible = visible; }

    @Override public boolean isVisible() { return mVisible; }

    /**
     * With no formatter set, this stub builds one that gives plain String.valueOf text, whereas
     * the library hands out its shared default formatter, which rounds to a fixed number of
     * decimals.
     */
    @Override public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }

    @Override public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    @Override public float getValueTextSize() { return mValueTextSize; }

    @Override public MPPointF getIconsOffset() { return mIconsOffset; }
}
