// Stand-in for MPAndroidChart 3.1.0 ViewPortHandler (library not served here): the content area of a chart and
// its zoom/scroll matrix, kept within the allowed scale and the content bounds.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() { return mChartWidth > 0 && mChartHeight > 0; }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() { return mContentRect.left; }

    public float offsetRight() { return mChartWidth - mContentRect.right; }

    public float offsetTop() { return mContentRect.top; }

    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public RectF getContentRect() { return mContentRect; }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    public float getScaleX() { return mScaleX; }

    /** takes newMatrix as the touch matrix, within the limits, and hands the result back in newMatrix */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    /**
     * Y scale is only kept at 1 or more, lacking the library's Y limits, and there are no drag
     * offsets, so panning stops at the content edges.
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(mValues);
        mScaleX = Math.min(Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        float width = content.width(), height = content.height();
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], -width * (mScaleX - 1f)), 0f);
        mValues[Matrix.MTRANS_Y] = Math.max(Math.min(mValues[Matrix.MTRANS_Y], height * (mScaleY - 1f)), 0f);
        matrix.setValues(mValues);
    }

    /** moves the touch matrix so that the given pixel lands on the top left corner of the content */
    public void centerViewPort(float[] transformedPts, View view) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(-(transformedPts[0] - offsetLeft()), -(transformedPts[1] - offsetTop()));
        refresh(save, view, true);
    }

    public void fitScreen() {
        mMinScaleX = 1f;
        mMatrixTouch.reset();
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    /** scales that break no limit (infinite or NaN ones) are ignored */
    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        // The library skips this guard, storing NaN or infinite scales as given after lifting min
        // to 1 and mapping a max of 0 to no limit.
        if (Float.isNaN(minScaleX) || Float.isInfinite(minScaleX) || Float.isNaN(maxScaleX)) return;
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX == 0f || Float.isInfinite(maxScaleX) ? Float.MAX_VALUE : maxScaleX;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMinimumScaleX(float xScale) { setMinMaxScaleX(xScale, mMaxScaleX); }

    public void setMaximumScaleX(float xScale) { setMinMaxScaleX(mMinScaleX, xScale); }

    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }

    /**
     * The library truncates y to two decimals for the bottom test, so y just below the bottom can
     * pass there, not here.
     */
    public boolean isInBoundsY(float y) { return mContentRect.top <= y && y <= mContentRect.bottom; }

    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }

    public boolean isInBoundsRight(float x) { return mContentRect.right >= x - 1; }
}
