package io.jalnevik.simulateio.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public final class SioCombinedChart extends CombinedChart {
    public SioCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        super.drawMarkers(canvas);
        if (mMarker != null && mDrawMarkers && valuesToHighlight()) {
            for (Highlight highlight : mIndicesToHighlight) {
                Entry dataSet = mData.getEntryForHighlight(highlight);
                // A highlight whose lookup yields no data set is skipped, not drawn.
                if (dataSet == null) {
                    continue;
                }
                float[] pos = getMarkerPosition(highlight);
                // Only a position passing y.e is drawn, at the right edge of y.b and the
                // highlight's vertical position.
                if (mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    mMarker.refreshContent(dataSet, highlight);
                    mMarker.draw(canvas, mViewPortHandler.getContentRect().right,
                            pos[1]);
                }
            }
        }
    }
}
