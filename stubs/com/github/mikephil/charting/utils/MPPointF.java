// Stand-in for MPAndroidChart 3.1.0 MPPointF (library not served here); no pooling.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF p = new MPPointF();
        p.x = x;
        p.y = y;
        return p;
    }

    public static MPPointF getInstance(MPPointF copy) { return getInstance(copy.x, copy.y); }

    public static void recycleInstance(MPPointF instance) { }
}
