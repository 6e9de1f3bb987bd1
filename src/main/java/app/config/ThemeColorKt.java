package app.config;

import android.graphics.Color;

import io.jalnevik.simulateio.R;

import kotlin.collections.CollectionsKt;

/**
 * Resolves theme colors from color resource strings, so every lookup passes through parseHexColor
 * and its color_safe fallback.
 */
public final class ThemeColorKt {
    public static int primaryColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_primary));
    }

    public static int primaryLightColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_primary_light));
    }

    public static int assistColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_assist));
    }

    public static int buyColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_buy));
    }

    public static int sellColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_sell));
    }

    public static int surfaceColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_surface));
    }

    public static int onSurfaceColor() {
        return parseHexColor(AppConfig.Companion.resourceString(R.color.color_on_surface));
    }

    public static int transparentColor() {
        // Alpha 00 in the #AARRGGBB string makes this fully transparent, whatever the color
        // channels hold.
        return Color.parseColor("#00FFFFFF");
    }

    /**
     * Maps a resource name to its color. A null or unlisted name returns the primary color, so a
     * new color resource needs its own case here to be reachable by name.
     */
    public static int colorFromName(String name) {
        if (name != null) {
            switch (name) {
                case "color_primary":
                    return primaryColor();
                case "color_primary_light":
                    return primaryLightColor();
                case "color_assist":
                    return assistColor();
                case "color_buy":
                    return buyColor();
                case "color_sell":
                    return sellColor();
                case "color_neutral":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_neutral));
                case "color_primary_dark":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_primary_dark));
                case "color_secondary":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_secondary));
                case "color_secondary_light":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_secondary_light));
                case "color_secondary_dark":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_secondary_dark));
                case "color_increasing":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_increasing));
                case "color_decreasing":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_decreasing));
                case "color_on_primary":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_on_primary));
                case "color_on_secondary":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_on_secondary));
                case "color_background":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_background));
                case "color_background_light":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_background_light));
                case "color_on_background":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_on_background));
                case "color_surface":
                    return surfaceColor();
                case "color_surface_light":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_surface_light));
                case "color_on_surface":
                    return onSurfaceColor();
                case "color_shadow":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_shadow));
                case "color_disable":
                    return parseHexColor(AppConfig.Companion.resourceString(R.color.color_disable));
                case "color_transparent":
                    return transparentColor();
                default:
                    break;
            }
        }
        // Null and unmatched names both reach this line.
        return primaryColor();
    }

    /**
     * A bad value is replaced by color_safe, which must itself parse because it goes to
     * Color.parseColor unchecked.
     */
    public static int parseHexColor(String value) {
        // String.valueOf turns null into "null", which has no leading '#' and so takes the
        // color_safe fallback.
        String color = String.valueOf(value);
        // Values without a leading '#' or failing the 7/9 check fall back to color_safe
        return Color.parseColor(!color.startsWith("#")
                || !q.a.b.a.a.t(color, CollectionsKt.listOf(7, 9))
                ? AppConfig.Companion.resourceString(R.color.color_safe) : color);
    }
}
