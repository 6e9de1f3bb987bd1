/*
 * Gson-mapped record of a sequence number, an ignore flag that defaults to true, and a price.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaVo(
    @SerializedName("maSeq")
    var maSeq: Int = 0,
    @SerializedName("maIgnore")
    var maIgnore: Boolean = true, //是否忽略
    @SerializedName("maPrice")
    var maPrice: Double = 0.0//單價
)
