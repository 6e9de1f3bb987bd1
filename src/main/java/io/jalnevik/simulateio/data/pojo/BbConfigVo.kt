/*
 * Holds display settings for three lines (top, center and bottom), plus labels for a deal line and
 * a deal cursor. Gson maps each annotated property to the JSON key of the same name. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint
import androidx.annotation.Keep
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson uses it,
 * applying these defaults for absent keys. The color defaults read color resources as strings
 * through App.instance, so building one before App.onCreate throws.
 */
@SuppressLint("ResourceType")
@Keep
data class BbConfigVo(
    @SerializedName("period") var period: Int = 20,
    @SerializedName("topMagnification") var topMagnification: Double = 2.0,
    @SerializedName("topLabel") var topLabel: String? = "bbt",
    @SerializedName("topVisible") var topVisible: Boolean = true,
    @SerializedName("topColor") var topColor: String? = App.instance.resources.getString(R.color.color_o3),
    @SerializedName("centerLabel") var centerLabel: String? = "bbc",
    @SerializedName("centerVisible") var centerVisible: Boolean = true,
    @SerializedName("centerColor") var centerColor: String? = App.instance.resources.getString(R.color.color_primary),
    @SerializedName("bottomMagnification") var bottomMagnification: Double = 2.0,
    @SerializedName("bottomLabel") var bottomLabel: String? = "bbb",
    @SerializedName("bottomVisible") var bottomVisible: Boolean = true,
    @SerializedName("bottomColor") var bottomColor: String? = App.instance.resources.getString(R.color.color_b3),
    var assistColor: String? = App.instance.resources.getString(R.color.color_assist),
    @SerializedName("dealLineLabel") var dealLineLabel: String? = "dl",
    @SerializedName("dealCursorLabel") var dealCursorLabel: String? = "dc"
)
