package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

/**
 * The ResourceType lint check is suppressed because color resources are read with getString. Those
 * color defaults go through App.instance whenever they are not supplied. SerializedName pins each
 * JSON key so a property rename cannot change it. assistColor has no SerializedName, so its key
 * follows the property name.
 */
@SuppressLint("ResourceType")
@Keep
data class RsiConfigVo (
    @SerializedName("i1Label")     var i1Label     : String?    = "rsi1",
    @SerializedName("i1Visible")   var i1Visible   : Boolean    = true,
    @SerializedName("i1Period")    var i1Period    : Int        = 0,              //  A线计算器周期
    @SerializedName("i1Color")     var i1Color     : String?    = App.instance.resources.getString(R.color.color_primary),    //  A线计算器周期颜色

    @SerializedName("i2Label")     var i2Label     : String?    = "rsi2",
    @SerializedName("i2Visible")   var i2Visible   : Boolean    = true,
    @SerializedName("i2Period")    var i2Period    : Int        = 0,
    @SerializedName("i2Color")     var i2Color     : String?    = App.instance.resources.getString(R.color.color_primary),

    var assistColor : String?    = App.instance.resources.getString(R.color.color_assist)
)
