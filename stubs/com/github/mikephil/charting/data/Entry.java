// Stand-in for MPAndroidChart 3.1.0 Entry (library not served here): one x/y point with optional icon and data.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private final float x;
    private final float y;
    private Object mData;
    private Drawable mIcon;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        mData = data;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y, data);
        mIcon = icon;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public Object getData() { return mData; }

    public Drawable getIcon() { return mIcon; }
}
