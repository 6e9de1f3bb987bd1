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
                Entry entry = mData.getEntryForHighlight(highlight);
                // A highlight whose lookup yields no entry is skipped, not drawn.
                if (entry == null) {
                    continue;
                }
                float[] pos = getMarkerPosition(highlight);
                // Only a position passing isInBounds is drawn, at the right edge of contentRect and the
                // highlight's vertical position.
                if (mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    mMarker.refreshContent(entry, highlight);
                    mMarker.draw(canvas, mViewPortHandler.getContentRect().right,
                            pos[1]);
                }
            }
        }
    }
}
