// Stand-in for MPAndroidChart 3.1.0 Transformer (library not served here): value <-> pixel mapping of one axis,
// through the value scale, the viewport's touch matrix and the content offsets.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    /**
     * Unlike the library, this also fills the offset matrix, with no inverted axis, which the
     * library does in prepareMatrixOffset, and zeroes NaN scales too, where the library zeroes
     * only infinite ones.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF content = mViewPortHandler.getContentRect();
        float scaleX = content.width() / deltaX, scaleY = content.height() / deltaY;
        if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) scaleX = 0f;
        if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) scaleY = 0f;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(content.left, content.bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        Matrix inverse = new Matrix();
        for (Matrix m : new Matrix[]{mMatrixOffset, mViewPortHandler.getMatrixTouch(), mMatrixValueToPx}) {
            if (m.invert(inverse)) inverse.mapPoints(pixels);
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        pixelsToValue(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    /** pixel x/y pairs of the entries min..max (the share phaseX of them), y scaled by phaseY */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int min, int max) {
        // A new array each call; the library reuses one buffer.
        float[] points = new float[((int) ((max - min) * phaseX) + 1) * 2];
        for (int j = 0; j < points.length; j += 2) {
            Entry e = data.getEntryForIndex(j / 2 + min);
            if (e != null) {
                points[j] = e.getX();
                points[j + 1] = e.getY() * phaseY;
            }
        }
        pointValuesToPixel(points);
        return points;
    }
}
