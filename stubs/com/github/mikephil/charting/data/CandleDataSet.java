// Stand-in for MPAndroidChart 3.1.0 CandleDataSet (library not served here): candle colours, paint styles, shadow.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = 3f;
    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    /**
     * Unset colours start at -1 here, but the library starts them at ColorTemplate.COLOR_SKIP,
     * which its candle renderer reads as not set.
     */
    protected int mNeutralColor = -1;
    protected int mIncreasingColor = -1;
    protected int mDecreasingColor = -1;
    protected int mShadowColor = -1;

    public CandleDataSet(List<CandleEntry> values, String label) { super(values, label); }

    /** width in dp */
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }

    public float getShadowWidth() { return mShadowWidth; }

    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }

    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }

    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }

    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }

    public void setNeutralColor(int color) { mNeutralColor = color; }

    public int getNeutralColor() { return mNeutralColor; }

    public void setIncreasingColor(int color) { mIncreasingColor = color; }

    public int getIncreasingColor() { return mIncreasingColor; }

    public void setDecreasingColor(int color) { mDecreasingColor = color; }

    public int getDecreasingColor() { return mDecreasingColor; }

    public void setShadowColor(int color) { mShadowColor = color; }

    public int getShadowColor() { return mShadowColor; }
}
