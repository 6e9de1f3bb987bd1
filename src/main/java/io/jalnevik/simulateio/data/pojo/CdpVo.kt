/*
 * Holds one record of a sequence number, an ignore flag and five doubles, which Gson reads and
 * writes under fixed JSON keys.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson uses the no-argument constructor and any key missing from
 * the JSON keeps its default here.
 */
@Keep
data class CdpVo(
    @SerializedName(CDP_SEQ) var cdpSeq: Int = 0,
    @SerializedName(CDP_IGNORE) var cdpIgnore: Boolean = true,
    @SerializedName(CDP_PRICE) var cdpPrice: Double = 0.0,
    @SerializedName(CDP_AH) var cdpAh: Double = 0.0,
    @SerializedName(CDP_NH) var cdpNh: Double = 0.0,
    @SerializedName(CDP_NL) var cdpNl: Double = 0.0,
    @SerializedName(CDP_AL) var cdpAl: Double = 0.0
) {
    companion object {
        private const val CDP_SEQ: String = "cdpSeq"
        private const val CDP_IGNORE: String = "cdpIgnore"
        private const val CDP_PRICE: String = "cdpPrice"
        private const val CDP_AH: String = "cdpAh"
        private const val CDP_NH: String = "cdpNh"
        private const val CDP_NL: String = "cdpNl"
        private const val CDP_AL: String = "cdpAl"
    }
}
