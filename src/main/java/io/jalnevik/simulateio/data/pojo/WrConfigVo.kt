package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

/**
 * Every default color is read from resources through App.instance, so no instance may be built
 * before that context is set. getString is called on a color id, which is why the ResourceType
 * lint check is suppressed.
 */
@Keep
@SuppressLint("ResourceType")
data class WrConfigVo(

        @SerializedName("i1Label")
        var i1Label: String? = "wr1",

        @SerializedName("i1Visible")
        var i1Visible: Boolean = true,

        @SerializedName("i1Period")
        var i1Period: Int = 0,

        @SerializedName("i1Color")
        var i1Color: String? = App.instance.resources.getString(R.color.color_primary),

        @SerializedName("i2Label")
        var i2Label: String? = "wr2",

        @SerializedName("i2Visible")
        var i2Visible: Boolean = true,

        @SerializedName("i2Period")
        var i2Period: Int = 0,

        @SerializedName("i2Color")
        var i2Color: String? = App.instance.resources.getString(R.color.color_primary),

        var assistColor: String? = App.instance.resources.getString(R.color.color_assist)

)
