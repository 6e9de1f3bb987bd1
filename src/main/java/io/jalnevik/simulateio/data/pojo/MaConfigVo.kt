/*
 * Stores settings for three indicators, each with a label, a visibility flag, a period and a color
 * string. It also holds an assist color and labels for the deal line and deal cursor. Gson reads
 * and writes these under the keys in the companion object. Each color default is read from app
 * resources whenever an instance is built without that argument, so App.instance must already be
 * set up.
 */
package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

@SuppressLint("ResourceType")
@Keep
data class MaConfigVo(
    @SerializedName(I1_LABEL) var i1Label: String? = "i1",
    @SerializedName(I1_VISIBLE) var i1Visible: Boolean = true,
    @SerializedName(I1_PERIOD) var i1Period: Int = 0,
    @SerializedName(I1_COLOR) var i1Color: String? = App.instance.resources.getString(R.color.color_primary),
    @SerializedName(I2_LABEL) var i2Label: String? = "i2",
    @SerializedName(I2_VISIBLE) var i2Visible: Boolean = true,
    @SerializedName(I2_PERIOD) var i2Period: Int = 0,
    @SerializedName(I2_COLOR) var i2Color: String? = App.instance.resources.getString(R.color.color_primary),
    @SerializedName(I3_LABEL) var i3Label: String? = "i3",
    @SerializedName(I3_VISIBLE) var i3Visible: Boolean = true,
    @SerializedName(I3_PERIOD) var i3Period: Int = 0,
    @SerializedName(I3_COLOR) var i3Color: String? = App.instance.resources.getString(R.color.color_primary),
    var assistColor: String? = App.instance.resources.getString(R.color.color_assist),
    @SerializedName(DL_LABEL) var dealLineLabel: String? = "dl",
    @SerializedName(DC_LABEL) var dealCursorLabel: String? = "dc"
) {
    companion object {
        private const val I1_LABEL : String = "i1Label"
        private const val I1_VISIBLE : String = "i1Visible"
        private const val I1_PERIOD : String = "i1Period"
        private const val I1_COLOR : String = "i1Color"

        private const val I2_LABEL : String = "i2Label"
        private const val I2_VISIBLE : String = "i2Visible"
        private const val I2_PERIOD : String = "i2Period"
        private const val I2_COLOR : String = "i2Color"

        private const val I3_LABEL : String = "i3Label"
        private const val I3_VISIBLE : String = "i3Visible"
        private const val I3_PERIOD : String = "i3Period"
        private const val I3_COLOR : String = "i3Color"

        /**
         * These keys match the property names, while the default label values are the short
         * strings "dl" and "dc".
         */
        private const val DL_LABEL : String = "dealLineLabel"
        private const val DC_LABEL : String = "dealCursorLabel"
    }
}
