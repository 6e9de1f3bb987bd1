/*
 * Holds one RSI record per bar, mapped to fixed JSON keys. rsiIgnore defaults to true, and every
 * number defaults to zero.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RsiVo(
    @SerializedName("rsiSeq")
    var rsiSeq: Int = 0, // rsi 序號
    @SerializedName("rsiIgnore")
    var rsiIgnore: Boolean = true, // 是否忽略
    @SerializedName("rsiChange")
    var rsiChange: Double = 0.0, // 正數漲、負數跌
    @SerializedName("rsiUpAverage")
    var rsiUpAverage: Double = 0.0,
    @SerializedName("rsiDownAverage")
    var rsiDownAverage: Double = 0.0,
    @SerializedName("rsiRs")
    var rsiRs: Double = 0.0, // RS
    @SerializedName("rsiPrice")
    var rsiPrice: Double = 0.0, // rsi 對應的 bar 價格
)
