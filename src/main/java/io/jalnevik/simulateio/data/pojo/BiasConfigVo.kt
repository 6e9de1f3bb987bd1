package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

/**
 * Color defaults are read with getString on color resources, which lint flags, hence the
 * suppression. Every construction, Gson's included, reads App.instance, so the app instance must
 * exist first.
 */
@SuppressLint("ResourceType")
@Keep
data class BiasConfigVo(
    @SerializedName(value = "i1Label") var i1Label: String? = "bias1",
    @SerializedName(value = "i1Visible") var i1Visible: Boolean = true,
    @SerializedName(value = "i1Period") var i1Period: Int = 0,
    @SerializedName(value = "i1Color") var i1Color: String? = App.instance.resources.getString(
        R.color.color_primary
    ),
    @SerializedName(value = "i2Label") var i2Label: String? = "bias2",
    @SerializedName(value = "i2Visible") var i2Visible: Boolean = true,
    @SerializedName(value = "i2Period") var i2Period: Int = 0,
    @SerializedName(value = "i2Color") var i2Color: String? = App.instance.resources.getString(
        R.color.color_primary
    ),
    var assistColor: String? = App.instance.resources.getString(R.color.color_assist)
)
