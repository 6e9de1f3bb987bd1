/*
 * Keeps a group of target charts at the same zoom and scroll as one source chart. Every gesture
 * callback, from gesture start through taps, scale, translate, fling and gesture end, ends in
 * syncMatrices. syncMatrices copies the source ViewPortHandler's touch matrix into each visible
 * target and then has that target's handler refresh with it. Both fields are public and are read
 * afresh on every sync, so reassigning them takes effect at the next gesture event.
 */
package app.chart.render;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 同步所有chart，采用相同的仿射变换矩阵，实现相同的缩放平移等位置关系。
 */
public final class ChartSyncListener implements OnChartGestureListener {

    //region Fields
    public Chart<?> sourceChart;

    /**
     * Read in full on each sync. A target that is not VISIBLE at that moment keeps its old matrix
     * until a later event finds it visible.
     */
    public Chart<?>[] targetCharts;
    //endregion Fields

    //region Constructors
    public ChartSyncListener(final Chart<?> srcChart,
                             final Chart<?>[] dstCharts) {
        sourceChart = srcChart;
        targetCharts = dstCharts;
    }
    //endregion Constructors

    //region Functions

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        System.out.println("eyd...onChartGestureStart");

        syncMatrices();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        System.out.println("eyd...onChartDoubleTapped");

        syncMatrices();
    }

    @Override
    public void onChartScale(MotionEvent me, final float scaleX, final float scaleY) {
        System.out.println("eyd...onChartScale");

        syncMatrices();
    }

    @Override
    public void onChartTranslate(MotionEvent me, final float dX, final float dY) {
        System.out.println("eyd...onChartTranslate");

        syncMatrices();
    }

    @Override
    public void onChartFling(MotionEvent me1,
                  MotionEvent me2,
                  final float velocityX,
                  final float velocityY) {
        System.out.println("eyd...onChartFling");

        syncMatrices();
    }

    @Override
    public void onChartSingleTapped(final MotionEvent me) {
        System.out.println("eyd...onChartSingleTapped");

        syncMatrices();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        System.out.println("eyd...onChartGestureEnd");

        // Syncing again at gesture end copies whatever matrix the source holds once the gesture is
        // over, not just the one seen at the last scale or translate callback.
        syncMatrices();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        System.out.println("eyd...onChartLongPressed");

        syncMatrices();
    }

    public final void syncMatrices() {
        // 获取当前矩阵操作提供者
        final ViewPortHandler viewPortHandler = sourceChart.getViewPortHandler();
        final Matrix srcMatrix = viewPortHandler.getMatrixTouch();

        // getValues fills the nine entries of the 3x3 matrix in row order. The Matrix.M* constants
        // used below are indexes into this array.
        float[] matrix = new float[9];
        srcMatrix.getValues(matrix);

        // The source matrix is read once, so every target in this pass receives the same snapshot.
        Arrays.asList(targetCharts)
                .forEach(it -> {
                    // 不同步隐藏界面
                    if (it.getVisibility() == View.VISIBLE) {
                        // 获取目标图表的矩阵提供者
                        final ViewPortHandler handler = it.getViewPortHandler();
                        final Matrix dstMatrix = handler.getMatrixTouch();

                        // 获取目标图表原矩阵
                        float[] values = new float[9];
                        dstMatrix.getValues(values);

                        // All nine slots are overwritten, so the target ends up with the source's
                        // exact scale, skew, translation and perspective, and none of its own
                        // values survive.
                        values[Matrix.MSCALE_X] = matrix[Matrix.MSCALE_X];
                        values[Matrix.MSKEW_X] = matrix[Matrix.MSKEW_X];
                        values[Matrix.MTRANS_X] = matrix[Matrix.MTRANS_X];
                        values[Matrix.MSKEW_Y] = matrix[Matrix.MSKEW_Y];
                        values[Matrix.MSCALE_Y] = matrix[Matrix.MSCALE_Y];
                        values[Matrix.MTRANS_Y] = matrix[Matrix.MTRANS_Y];
                        values[Matrix.MPERSP_0] = matrix[Matrix.MPERSP_0];
                        values[Matrix.MPERSP_1] = matrix[Matrix.MPERSP_1];
                        values[Matrix.MPERSP_2] = matrix[Matrix.MPERSP_2];

                        // setValues only changes the Matrix object. The refresh call below is what
                        // applies it to the handler and the chart.
                        dstMatrix.setValues(values);
                        // 手动调用一次变换，会刷新整个视图

                        it.getViewPortHandler().refresh(dstMatrix, it, true);
                    }
                });
    }
    //endregion Functions
}
