/*
 * Carries one tick together with the bar it falls in, as a mutable data class mapped by Gson; tick
 * fields use one-letter JSON keys, bar fields keep their names, and two methods render either half
 * as text.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TickVo(
    @SerializedName("s") var tickSeq: Int = 0,
    @SerializedName("m") var tickMillisecond: Long = 0,
    @SerializedName("y") var tickCloseRef: Double = 0.0,
    @SerializedName("c") var tickClose: Double = 0.0,
    @SerializedName("v") var tickVolume: Double = 0.0,
    var tickSurplus: Double = 0.0,
    @SerializedName("barSeq") var barSeq: Int = 0,
    @SerializedName("barGroup") var barGroup: Long = 0,
    @SerializedName("barOpen") var barOpen: Double = 0.0,
    @SerializedName("barHigh") var barHigh: Double = 0.0,
    @SerializedName("barLow") var barLow: Double = 0.0,
    @SerializedName("barClose") var barClose: Double = 0.0,
    @SerializedName("barVolume") var barVolume: Double = 0.0,
    @SerializedName("barElapse") var barElapse: Double = 0.0,
    var barColor: Int = 0
) {
    /**
     * Leaves out barGroup, barElapse and barColor.
     */
    fun barString(): String {
        return "s=" + tickSeq +
                ", m=" + tickMillisecond +
                ", barOpen=" + barOpen +
                ", barHigh=" + barHigh +
                ", barLow=" + barLow +
                ", barClose=" + barClose +
                ", barVolume=" + barVolume
    }

    /**
     * Leaves out tickCloseRef.
     */
    fun tickString(): String {
        return "s=" + tickSeq +
                ", m=" + tickMillisecond +
                ", c=" + tickClose +
                ", v=" + tickVolume +
                ", su=" + tickSurplus
    }
}
