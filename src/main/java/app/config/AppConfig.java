/*
 * Holds string constants read from app resources when the class loads, plus a Companion of helpers
 * for a private SharedPreferences file and for number formatting. Every helper reaches resources
 * or preferences through App.Companion.getInstance(). getPref and putPref share one file named by
 * getPrefsName(). Number formatting chains from formatDouble to formatDecimal and from formatInt
 * to formatIntValue, which swap in zeroText for an exact zero and put a space after each minus
 * sign.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.base.App;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppConfig {
    /**
     * getPref and putPref both open preferences under this name, so values written by one are read
     * by the other.
     */
    public static final String getPrefsName() {
        return "io.jalnevik.simulateio.prefs";
    }

    public static final String getTickPathKey() {
        return "tickPath";
    }

    /**
     * The single Companion instance that the static initializer uses to read resource strings.
     */
    public static final AppConfig.Companion companion = new AppConfig.Companion();

    public static final String cashSkuAd;
    public static final String cashSkuPeriod;

    public static final String freeSkuAd;
    public static final String freeSkuPeriod;

    static {
        // The static initializer reads resources through App.Companion.getInstance(), so AppConfig
        // must not be first used before that instance is available.
        String cashSkuAdValue = companion.getResourceString(R.string.cash_sku_ad);
        // getResourceString returns null only when the App instance has no Resources, so each of
        // the four SKU fields ends up as a non-null string.
        cashSkuAd = cashSkuAdValue == null ? "" : cashSkuAdValue;
        String cashSkuPeriodValue = companion.getResourceString(R.string.cash_sku_period);
        cashSkuPeriod = cashSkuPeriodValue == null ? "" : cashSkuPeriodValue;
        String freeSkuAdValue = companion.getResourceString(R.string.free_sku_ad);
        freeSkuAd = freeSkuAdValue == null ? "" : freeSkuAdValue;
        String freeSkuPeriodValue = companion.getResourceString(R.string.free_sku_period);
        freeSkuPeriod = freeSkuPeriodValue != null ? freeSkuPeriodValue : "";
        // The digit maps below are built but never kept.
        Map<String, String> intToString2 = new LinkedHashMap<String, String>();
        String digitsNew = App.Companion.getInstance().getResources().getString(R.string.s_0123456789);
        int iNew = 0;
        ArrayList arrayListNew = new ArrayList(digitsNew.length());
        while (iNew != digitsNew.length()) {
            char cNew = digitsNew.charAt(iNew);
            // Each index is stored as a decimal string key mapped to the character at that
            // position, so the key "3" holds the fourth character of the resource string.
            intToString2.put(String.valueOf(iNew ), String.valueOf( cNew ));
            iNew++;
        }
        Map<String, String> stringToInt2 = new LinkedHashMap<String, String>();
        digitsNew = App.Companion.getInstance().getResources().getString(R.string.s_0123456789);
        iNew = 0;
        arrayListNew = new ArrayList(digitsNew.length());
        while (iNew != digitsNew.length()) {
            char cNew = digitsNew.charAt(iNew);
            // If a character repeats in the resource string, put overwrites the earlier entry, so
            // the map keeps the last index at which that character appears.
            stringToInt2.put(String.valueOf(cNew), String.valueOf( iNew ));
            iNew++;
        }
    }

    public static final class Companion {

        public final String getPref(String key, String def) {
            // def is returned when the key is absent.
            Application instance = App.Companion.getInstance();
            String prefsName = getPrefsName();
            // A null result is turned into "".
            String value = instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, def);
            if (value == null) {
                value = "";
            }
            return value;
        }

        /**
         * The default pattern "0.##" and the default zeroText "0" apply, so 3.14159 formats as
         * "3.14".
         */
        public final String formatDouble(double number) {
            String format = "0.##";
            return formatDouble(number, format);
        }

        /**
         * The default zeroText "0" applies.
         */
        public final String formatDouble(double number, String format) {
            String zeroText = "0";
            return formatDecimal(number, format, zeroText);
        }

        /**
         * Same defaults as formatDouble, but the default pattern "0" prints whole numbers.
         */
        public final String formatInt(int number) {
            String format = "0";
            String zeroText = "0";
            return formatIntValue(number, format, zeroText);
        }

        /**
         * Math.floor rounds toward negative infinity, not toward zero. For example,
         * truncateTo(2.789, 2) floors 278.9 to 278 and returns 2.78, while truncateTo(-2.781, 2)
         * floors -278.1 to -279 and returns -2.79.
         */
        public final double truncateTo(double value, int digits) {
            double scale = Math.pow(10.0, digits);
            return Math.floor(value * scale) / scale;
        }

        public final void putPref(String key, String text) {
            Application instance = App.Companion.getInstance();
            String prefsName = getPrefsName();
            SharedPreferences sharedPrefs = instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key, text);
            // commit writes the change to storage synchronously, so a getPref that runs afterwards
            // sees the new value.
            editor.commit();
        }

        public final String formatDecimal(double number, String pattern, String zeroText) {
            String result;
            String replaced;
            // The substitution happens only when zeroText differs from "0". With the default "0",
            // zero still goes through the pattern, so "0.00" yields "0.00". Because -0.0 == 0.0,
            // negative zero takes this branch too.
            if (number == 0.0 && !"0".equals(zeroText)) {
                result = String.valueOf(zeroText);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat(pattern);
                String format = decimalFormat.format(number);
                // Every '-' in the formatted text becomes "- ", so -3.5 with "0.##" becomes "-
                // 3.5". This also applies to a hyphen that comes from a literal in the pattern.
                replaced = format.replace("-", "- ");
                result = replaced;
            }
            return result;
        }

        public final String formatIntValue(int number, String pattern, String zeroText) {
            String result;
            String replaced;
            // The integer version follows the same rule: formatIntValue(0, "0", "none") returns
            // "none", while a zeroText of "0" lets DecimalFormat format the zero.
            if (number == 0 && !"0".equals(zeroText)) {
                result = String.valueOf(zeroText);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat(pattern);
                String format = decimalFormat.format(Integer.valueOf(number));
                replaced = format.replace("-", "- ");
                result = replaced;
            }
            return result;
        }

        public final String getResourceString(int resId) {
            String result;
            Resources resources = App.Companion.getInstance().getResources();
            // A null result here is what the static initializer turns into an empty string.
            if (resources != null) {
                result = resources.getString(resId);
            } else {
                result = null;
            }
            return result;
        }

        public Companion() {
        }
    }
}
