/*
 * Flips whether one indicator line on a SioCombinedChart is shown, and keeps its legend text color
 * in step. Every public method runs the same order: cast the two views, flip one visibility flag
 * on the config object, color the legend from the new flag, find the first data set whose label
 * matches, set its visibility, then invalidate the chart view. The legend gets the line color when
 * the line is shown, the assist color when it is hidden, and a resource fallback when the chosen
 * string is not a "#"-prefixed value of 7 or 9 characters. The config object is the shared state:
 * the flag it holds after the call is the one the chart shows. The Bb and Cdp variants pick the
 * line by comparing l with the config's labels. The others switch on fixed id strings, and those
 * ids must also be the data set labels.
 */
package app.config;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.chart.SioCombinedChart;
import io.jalnevik.simulateio.data.pojo.BbConfigVo;
import io.jalnevik.simulateio.data.pojo.BiasConfigVo;
import io.jalnevik.simulateio.data.pojo.CdpConfigVo;
import io.jalnevik.simulateio.data.pojo.MaConfigVo;
import io.jalnevik.simulateio.data.pojo.RsiConfigVo;
import io.jalnevik.simulateio.data.pojo.WrConfigVo;

import java.util.Arrays;
import java.util.Objects;

/**
 * Toggles the visibility of a chart data set picked by its label and recolors the
 * matching legend text, using the assist color while the data set is hidden.
 */
final public class ChartLabelToggler {
    /**
     * Static instance of the nested Companion class, which declares no members, so nothing here
     * reads state from it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Both views are cast up front, so chartView must be a SioCombinedChart and legendView a TextView or this
     * throws ClassCastException before any flag changes. Labels are tried in the order top,
     * center, bottom. If two labels are equal, only the first one toggles.
     */
    public final void toggleBbLabel(View chartView, View legendView, BbConfigVo p, String l) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        if (Objects.equals(l, p.getTopLabel())) {
            p.setTopVisible(!p.getTopVisible());
            // The flag has already been flipped, so this reads the new state: a top line that was
            // visible is now hidden, and its legend takes the assist color.
            String color = String.valueOf(p.getTopVisible() ? p.getTopColor() : p.getAssistColor());
            // Only the prefix and the length are checked: "#RRGGBB" (7 characters) or "#AARRGGBB"
            // (9) go to Color.parseColor as they are, while "RRGGBB" or "#RGB" are replaced by the
            // color_safe resource string.
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            // Linear scan over every data set. chart.getData() must be non-null, and each item
            // must implement IBarLineScatterCandleBubbleDataSet or the cast throws
            // ClassCastException. The break keeps the first match, so if two data sets share the
            // label, only the first is shown or hidden.
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getTopLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            // When no data set carries the label, the flag and the legend color still change, but
            // nothing on the chart changes.
            if (dataSet != null) {
                dataSet.setVisible(p.getTopVisible());
            }
        } else if (Objects.equals(l, p.getCenterLabel())) {
            p.setCenterVisible(!p.getCenterVisible());
            String color = String.valueOf(p.getCenterVisible() ? p.getCenterColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getCenterLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getCenterVisible());
            }
        } else if (Objects.equals(l, p.getBottomLabel())) {
            p.setBottomVisible(!p.getBottomVisible());
            String color = String.valueOf(p.getBottomVisible() ? p.getBottomColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getBottomLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getBottomVisible());
            }
        }
        // Runs on every call, even when nothing matched, so the chart redraws with whatever
        // visibility its data sets now hold.
        chartView.invalidate();
    }

    /**
     * Toggles the "bias1" or "bias2" line. Both views are cast up front, so a wrong view type
     * throws before any flag changes.
     */
    public final void toggleBiasLabel(View chartView, View legendView, String id, BiasConfigVo p) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        // Starts from the I1 line's state. If id is null or matches no case, every flag stays
        // unchanged, yet the legend is still recolored from I1's current state and color.
        boolean lineVisible = p.getI1Visible();
        String lineColor = p.getI1Color();
        // A switch on a null String throws NullPointerException, which is why the null check comes
        // first.
        if (id != null) {
            switch (id) {
                case "bias1":
                    p.setI1Visible(!p.getI1Visible());
                    lineVisible = p.getI1Visible();
                    lineColor = p.getI1Color();
                    break;
                case "bias2":
                    p.setI2Visible(!p.getI2Visible());
                    lineVisible = p.getI2Visible();
                    lineColor = p.getI2Color();
                    break;
                default:
                    break;
            }
        }
        // Worked case: id "bias2" with I2 shown. The flag flips to false, so lineVisible is false
        // and the assist color is chosen. A null color string becomes the text "null" here, which
        // fails the "#" test and takes the fallback.
        String color = String.valueOf(!lineVisible ? p.getAssistColor() : lineColor);
        legend.setTextColor(Color.parseColor(!color.startsWith("#")
                || !Arrays.asList(7, 9).contains(color.length())
                ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
        ChartData data = chart.getData();
        Object found = null;
        for (Object item : data.getDataSets()) {
            IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
            // The lookup compares against id itself, not a label from the config. The chart's data
            // sets must therefore be labeled "bias1" and "bias2" for the toggle to reach them; a
            // null id would match a data set whose label is null.
            if (Objects.equals(candidate.getLabel(), id)) {
                found = item;
                break;
            }
        }
        // Receives the flipped flag, so a line shown before the call ends up hidden.
        IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
        if (dataSet != null) {
            dataSet.setVisible(lineVisible);
        }
        chartView.invalidate();
    }

    /**
     * Same steps as toggleBbLabel over five labels, tried in the order ah, nh, cdp, nl, al. The
     * first equal label wins, and the casts throw ClassCastException before any flag flips.
     */
    public final void toggleCdpLabel(View chartView, View legendView, CdpConfigVo p, String l) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        // Each branch reads its label again in the data-set lookup. The data set must carry
        // exactly the config's label, not merely something equal to l under another rule.
        if (Objects.equals(l, p.getAhLabel())) {
            p.setAhVisible(!p.getAhVisible());
            String color = String.valueOf(p.getAhVisible() ? p.getAhColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getAhLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getAhVisible());
            }
        } else if (Objects.equals(l, p.getNhLabel())) {
            p.setNhVisible(!p.getNhVisible());
            String color = String.valueOf(p.getNhVisible() ? p.getNhColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getNhLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getNhVisible());
            }
        } else if (Objects.equals(l, p.getCdpLabel())) {
            p.setCdpVisible(!p.getCdpVisible());
            String color = String.valueOf(p.getCdpVisible() ? p.getCdpColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getCdpLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getCdpVisible());
            }
        } else if (Objects.equals(l, p.getNlLabel())) {
            p.setNlVisible(!p.getNlVisible());
            String color = String.valueOf(p.getNlVisible() ? p.getNlColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getNlLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getNlVisible());
            }
        } else if (Objects.equals(l, p.getAlLabel())) {
            p.setAlVisible(!p.getAlVisible());
            String color = String.valueOf(p.getAlVisible() ? p.getAlColor() : p.getAssistColor());
            legend.setTextColor(Color.parseColor(!color.startsWith("#")
                    || !Arrays.asList(7, 9).contains(color.length())
                    ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
            ChartData data = chart.getData();
            Object found = null;
            for (Object item : data.getDataSets()) {
                IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
                if (Objects.equals(candidate.getLabel(), p.getAlLabel())) {
                    found = item;
                    break;
                }
            }
            IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
            if (dataSet != null) {
                dataSet.setVisible(p.getAlVisible());
            }
        }
        // Redraw so that the data-set visibility set above shows on screen.
        chartView.invalidate();
    }

    /**
     * Toggles one of five ids: "ma1", "ma2", "ma3", "vma1", "vma2". Any other id, or null, flips
     * nothing, but the legend still takes the I1 line's state and color.
     */
    public final void toggleMaLabel(View chartView, View legendView, String id, MaConfigVo p) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        // The I1 values are the result for unmatched ids; each matched case overwrites both
        // variables after flipping its flag.
        boolean lineVisible = p.getI1Visible();
        String lineColor = p.getI1Color();
        if (id != null) {
            switch (id) {
                case "ma1":
                    p.setI1Visible(!p.getI1Visible());
                    lineVisible = p.getI1Visible();
                    lineColor = p.getI1Color();
                    break;
                case "ma2":
                    p.setI2Visible(!p.getI2Visible());
                    lineVisible = p.getI2Visible();
                    lineColor = p.getI2Color();
                    break;
                case "ma3":
                    p.setI3Visible(!p.getI3Visible());
                    lineVisible = p.getI3Visible();
                    lineColor = p.getI3Color();
                    break;
                // "vma1" and "vma2" flip the same I1 and I2 flags as "ma1" and "ma2". On one
                // config object, toggling "vma1" therefore also changes what "ma1" reports.
                case "vma1":
                    p.setI1Visible(!p.getI1Visible());
                    lineVisible = p.getI1Visible();
                    lineColor = p.getI1Color();
                    break;
                case "vma2":
                    p.setI2Visible(!p.getI2Visible());
                    lineVisible = p.getI2Visible();
                    lineColor = p.getI2Color();
                    break;
                default:
                    break;
            }
        }
        // Shown lines use their own color and hidden ones the assist color, and the same
        // 7-or-9-character "#" check guards Color.parseColor.
        String color = String.valueOf(!lineVisible ? p.getAssistColor() : lineColor);
        legend.setTextColor(Color.parseColor(!color.startsWith("#")
                || !Arrays.asList(7, 9).contains(color.length())
                ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
        ChartData data = chart.getData();
        Object found = null;
        for (Object item : data.getDataSets()) {
            IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
            // The data set is found by the id string itself, so labels "ma1" through "vma2" must
            // be used when the chart's data sets are built.
            if (Objects.equals(candidate.getLabel(), id)) {
                found = item;
                break;
            }
        }
        IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
        if (dataSet != null) {
            dataSet.setVisible(lineVisible);
        }
        // Redraws the chart so the change is visible; this also runs for unmatched ids.
        chartView.invalidate();
    }

    /**
     * Toggles "rsi1" or "rsi2" with the same steps as toggleBiasLabel. Unmatched or null ids fall
     * back to the I1 state without flipping it.
     */
    public final void toggleRsiLabel(View chartView, View legendView, String id, RsiConfigVo p) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        boolean lineVisible = p.getI1Visible();
        String lineColor = p.getI1Color();
        if (id != null) {
            switch (id) {
                case "rsi1":
                    p.setI1Visible(!p.getI1Visible());
                    lineVisible = p.getI1Visible();
                    lineColor = p.getI1Color();
                    break;
                case "rsi2":
                    p.setI2Visible(!p.getI2Visible());
                    lineVisible = p.getI2Visible();
                    lineColor = p.getI2Color();
                    break;
                default:
                    break;
            }
        }
        // Worked case: id "rsi1" with I1 hidden. The flag flips to true, lineColor is I1's color,
        // and the legend shows it if it passes the prefix and length check.
        String color = String.valueOf(!lineVisible ? p.getAssistColor() : lineColor);
        legend.setTextColor(Color.parseColor(!color.startsWith("#")
                || !Arrays.asList(7, 9).contains(color.length())
                ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
        ChartData data = chart.getData();
        Object found = null;
        for (Object item : data.getDataSets()) {
            IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
            // Matching uses the id as the data set label; the first equal label wins because of
            // the break.
            if (Objects.equals(candidate.getLabel(), id)) {
                found = item;
                break;
            }
        }
        IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
        if (dataSet != null) {
            dataSet.setVisible(lineVisible);
        }
        // Invalidate after setting visibility so the next draw reflects the flipped flag.
        chartView.invalidate();
    }

    /**
     * Toggles "wr1" or "wr2" in the same way. Both views are cast before any flag changes, and an
     * id outside the switch only recolors the legend from I1.
     */
    public final void toggleWrLabel(View chartView, View legendView, String id, WrConfigVo p) {
        final SioCombinedChart chart = (SioCombinedChart) chartView;
        final TextView legend = (TextView) legendView;
        boolean lineVisible = p.getI1Visible();
        String lineColor = p.getI1Color();
        if (id != null) {
            switch (id) {
                case "wr1":
                    p.setI1Visible(!p.getI1Visible());
                    lineVisible = p.getI1Visible();
                    lineColor = p.getI1Color();
                    break;
                case "wr2":
                    p.setI2Visible(!p.getI2Visible());
                    lineVisible = p.getI2Visible();
                    lineColor = p.getI2Color();
                    break;
                default:
                    break;
            }
        }
        // The color comes from the flipped flag: hidden takes the assist color, shown takes the
        // line color, and any value failing the "#" and length test is replaced by the color_safe
        // resource string.
        String color = String.valueOf(!lineVisible ? p.getAssistColor() : lineColor);
        legend.setTextColor(Color.parseColor(!color.startsWith("#")
                || !Arrays.asList(7, 9).contains(color.length())
                ? AppConfig.companion.getResourceString(R.color.color_safe) : color));
        ChartData data = chart.getData();
        Object found = null;
        for (Object item : data.getDataSets()) {
            IDataSet candidate = (IBarLineScatterCandleBubbleDataSet) item;
            // Scans the chart's data sets for the label equal to id. The chart data must be
            // non-null, and each item must implement IBarLineScatterCandleBubbleDataSet.
            if (Objects.equals(candidate.getLabel(), id)) {
                found = item;
                break;
            }
        }
        IDataSet dataSet = (IBarLineScatterCandleBubbleDataSet) found;
        if (dataSet != null) {
            dataSet.setVisible(lineVisible);
        }
        // Always invalidates, whether or not a data set was found.
        chartView.invalidate();
    }

    public static final class Companion {
    }
}
