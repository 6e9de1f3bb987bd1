/*
 * Reads the stored indicator list for the chart on display into the sheet's inName. Chart "c2" and
 * chart "c3" map to their own keys, and a null or any other id maps to C1_INDICATOR.
 */
package app.sheet;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoadIndicatorCoroutine {
    public final IndicatorFragment sheet;

    public LoadIndicatorCoroutine(IndicatorFragment sheet) {
        this.sheet = sheet;
    }

    // Loads the comma separated indicator names stored for the chart
    public final void run() {
        String key = "C1_INDICATOR";
        String chartId = sheet.getChartId();
        if (chartId != null) {
            switch(chartId) {
                case "c2":
                    key = "C2_INDICATOR";
                    break;
                case "c3":
                    key = "C3_INDICATOR";
                    break;
            }
        }

        String json = sheet.getParameterDao().findByKey(key).get(0).paValue;
        // The -1 limit keeps trailing empty entries, so "MA,RSI," gives MA, RSI and an empty name.
        sheet.inName = json != null ? new ArrayList<>(Arrays.asList(json.split(",", -1))) : new ArrayList<>();
    }
}
