// Stand-in for MPAndroidChart 3.1.0 MPPointD (library not served here); no pooling.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public static MPPointD getInstance(double x, double y) {
        MPPointD p = new MPPointD();
        p.x = x;
        p.y = y;
        return p;
    }
}
