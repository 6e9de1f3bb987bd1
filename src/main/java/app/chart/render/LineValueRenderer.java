package app.chart.render;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 折线图折点数值的绘制实现。
 */
public final class LineValueRenderer extends LineChartRenderer {

    //region Constructors
    public LineValueRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    //endregion Constructors

    //region Functions
    /**
     * 绘制各数据集可见范围内的数值和图标。
     */
    @Override
    public void drawValues(Canvas c) {
        // Returns before any data set is touched when isDrawingValuesAllowed() rejects the chart.
        if (!isDrawingValuesAllowed(this.mChart)) {
            return;
        }

        List<ILineDataSet> dataSets = this.mChart.getLineData().getDataSets();
        for (int i = 0, count = dataSets.size(); i < count; ++i) {
            ILineDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet)) {
                continue;
            }

            // A data set needs at least one entry here. A count of 0 is skipped.
            if (dataSet.getEntryCount() < 1) {
                // 跳过空数据集
                continue;
            }

            applyValueTextStyle(dataSet);

            Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

            // The label is raised by 1.75 times the radius, halved when circles are off. For example,
            // a radius of 4 gives an offset of 7, or 3 after integer halving.
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) {
                valOffset /= 2;
            }

            mXBounds.set(this.mChart, dataSet);

            // positions holds flat x,y pairs starting at entry mXBounds.min. j/2 is the pair number, so
            // the entry index is mXBounds.min + j/2.
            float[] positions = trans.generateTransformedValuesLine(dataSet,
                    mAnimator.getPhaseX(), mAnimator.getPhaseY(),
                    mXBounds.min, mXBounds.max);

            ValueFormatter formatter = dataSet.getValueFormatter();
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];

                // 超出右边界后不再绘制
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    // The loop stops at the first x that fails isInBoundsRight, so no later pair is drawn
                    // even if it would pass.
                    break;
                }

                if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsY(y)) {
                    Entry entry = dataSet.getEntryForIndex(mXBounds.min + j / 2);

                    if (dataSet.isDrawValuesEnabled()) {
                        String text = formatter.getPointLabel(entry);
                        mValuePaint.setColor(dataSet.getValueTextColor(j / 2));
                        c.drawText(text, x, y - valOffset, mValuePaint);
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        float yValue = y + iconsOffset.y;

                        Object data = entry.getData();
                        if (data != null) {
                            // When entry.getData() is set it must be an Integer, or the cast throws. It
                            // replaces iconsOffset.y. An icon 20 high with data 2 lands 28 below
                            // y.
                            yValue = icon.getIntrinsicHeight() * (Integer) data * 0.7f + y;
                        }

                        Utils.drawImage(c, icon, (int) (x + iconsOffset.x), (int) yValue,
                                icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }
            }

            // iconsOffset is handed back once per data set and must not be read after this.
            MPPointF.recycleInstance(iconsOffset);
        }
    }
    //endregion Functions
}
