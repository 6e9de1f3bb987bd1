/*
 * Holds the settings for a cdp overlay: a period that defaults to 2, a label, visibility flag and
 * color for each of the ah, nh, cdp, nl and al lines, and labels for dl and dc. Each color default
 * is an app color resource read as a string through App.instance, so every construction touches
 * App.instance.
 */
package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

@Keep
@SuppressLint("ResourceType")
data class CdpConfigVo(
    @SerializedName("period")
    var period: Int = 2,

    @SerializedName("ahLabel")
    var ahLabel: String? = "ah",

    @SerializedName("ahVisible")
    var ahVisible: Boolean = true,

    @SerializedName("ahColor")
    var ahColor: String? = App.instance.resources.getString(R.color.color_o3),

    @SerializedName("nhLabel")
    var nhLabel: String? = "nh",

    @SerializedName("nhVisible")
    var nhVisible: Boolean = true,

    @SerializedName("nhColor")
    var nhColor: String? = App.instance.resources.getString(R.color.color_o1),

    @SerializedName("cdpLabel")
    var cdpLabel: String? = "cdp",

    @SerializedName("cdpVisible")
    var cdpVisible: Boolean = true,

    @SerializedName("cdpColor")
    var cdpColor: String? = App.instance.resources.getString(R.color.color_primary),

    @SerializedName("nlLabel")
    var nlLabel: String? = "nl",

    @SerializedName("nlVisible")
    var nlVisible: Boolean = true,

    @SerializedName("nlColor")
    var nlColor: String? = App.instance.resources.getString(R.color.color_b1),

    @SerializedName("alLabel")
    var alLabel: String? = "al",

    @SerializedName("alVisible")
    var alVisible: Boolean = true,

    @SerializedName("alColor")
    var alColor: String? = App.instance.resources.getString(R.color.color_b3),

    var assistColor: String? = App.instance.resources.getString(R.color.color_assist),

    @SerializedName("dealLineLabel")
    var dealLineLabel: String? = "dl",

    @SerializedName("dealCursorLabel")
    var dealCursorLabel: String? = "dc"

)
