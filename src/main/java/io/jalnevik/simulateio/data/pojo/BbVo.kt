/*
 * Holds one numbered record of center, top and bottom values plus a standard deviation, mapped by
 * Gson to JSON keys of the same names.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * New records start with bbIgnore set to true.
 */
@Keep
data class BbVo(
    @SerializedName(value = "bbSeq") var bbSeq: Int = 0,
    @SerializedName(value = "bbIgnore") var bbIgnore: Boolean = true,
    @SerializedName(value = "bbCenter") var bbCenter: Double = 0.0,
    @SerializedName(value = "bbTop") var bbTop: Double = 0.0,
    @SerializedName(value = "bbBottom") var bbBottom: Double = 0.0,
    @SerializedName(value = "bbStandardDeviation") var bbStandardDeviation: Double = 0.0
)
