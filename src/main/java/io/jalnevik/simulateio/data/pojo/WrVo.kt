/*
 * Holds one record of a sequence number, an ignore flag and a price, mapped by Gson under the
 * annotated JSON keys.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor; wrIgnore starts
 * true and both numbers start at zero.
 */
@Keep
data class WrVo(

        @SerializedName("wrSeq")
        var wrSeq: Int = 0,

        @SerializedName("wrIgnore")
        var wrIgnore: Boolean = true,

        @SerializedName("wrPrice")
        var wrPrice: Double = 0.0

)
