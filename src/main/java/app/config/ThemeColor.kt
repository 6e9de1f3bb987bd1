package app.config;

import android.graphics.Color;

import io.jalnevik.simulateio.R;

/*
 * Resolves theme colors from color resource strings, so every lookup passes through parseHexColor
 * and its color_safe fallback.
 */
fun primaryColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_primary))
}

fun primaryLightColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_primary_light))
}

fun assistColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_assist))
}

fun buyColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_buy))
}

fun sellColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_sell))
}

fun surfaceColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_surface))
}

fun onSurfaceColor(): Int {
    return parseHexColor(AppConfig.companion.getResourceString(R.color.color_on_surface))
}

fun transparentColor(): Int {
    // Alpha 00 in the #AARRGGBB string makes this fully transparent, whatever the color
    // channels hold.
    return Color.parseColor("#00FFFFFF");
}

/**
 * Maps a resource name to its color. A null or unlisted name returns the primary color, so a
 * new color resource needs its own case here to be reachable by name.
 */
fun colorFromName(name: String?): Int {
    if (name != null) {
        when (name) {
            "color_primary" ->
                return primaryColor();
            "color_primary_light" ->
                return primaryLightColor();
            "color_assist" ->
                return assistColor();
            "color_buy" ->
                return buyColor();
            "color_sell" ->
                return sellColor();
            "color_neutral" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_neutral))
            "color_primary_dark" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_primary_dark))
            "color_secondary" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_secondary))
            "color_secondary_light" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_secondary_light))
            "color_secondary_dark" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_secondary_dark))
            "color_increasing" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_increasing))
            "color_decreasing" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_decreasing))
            "color_on_primary" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_on_primary))
            "color_on_secondary" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_on_secondary))
            "color_background" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_background))
            "color_background_light" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_background_light))
            "color_on_background" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_on_background))
            "color_surface" ->
                return surfaceColor();
            "color_surface_light" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_surface_light))
            "color_on_surface" ->
                return onSurfaceColor();
            "color_shadow" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_shadow))
            "color_disable" ->
                return parseHexColor(AppConfig.companion.getResourceString(R.color.color_disable))
            "color_transparent" ->
                return transparentColor();
            else -> {
            }
        }
    }
    // Null and unmatched names both reach this line.
    return primaryColor();
}

/**
 * A bad value is replaced by color_safe, which must itself parse because it goes to
 * Color.parseColor unchecked.
 */
fun parseHexColor(value: String?): Int {
    // String.valueOf turns null into "null", which has no leading '#' and so takes the
    // color_safe fallback.
    val color = value.toString()
    // Values without a leading '#' or failing the 7/9 check fall back to color_safe
    return Color.parseColor(if (!color.startsWith("#")
            || !listOf(7, 9).contains(color.length)
            ) AppConfig.companion.getResourceString(R.color.color_safe) else color)
}
