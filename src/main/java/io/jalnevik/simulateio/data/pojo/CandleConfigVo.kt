/*
 * Holds the candle display settings that Gson reads and writes under the @SerializedName keys.
 * Each color defaults to the string form of an app color resource, looked up through App.instance
 * whenever an instance is built.
 */
package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

@Keep
@SuppressLint("ResourceType")
data class CandleConfigVo(
    @SerializedName("label")
    var label: String? = "undefined",

    @SerializedName("visible")
    var visible: Boolean = true,

    @SerializedName("increasingColor")
    var increasingColor: String? = App.instance.resources.getString(R.color.color_increasing),

    @SerializedName("neutralColor")
    var neutralColor: String? = App.instance.resources.getString(R.color.color_neutral),

    @SerializedName("decreasingColor")
    var decreasingColor: String? = App.instance.resources.getString(R.color.color_decreasing),

    @SerializedName("shadowColor")
    var shadowColor: String? = App.instance.resources.getString(R.color.color_shadow),

    var assistColor: String? = App.instance.resources.getString(R.color.color_assist)

)
