/*
 * Holds one numbered price entry with explicit Gson key names; a new entry starts with biasIgnore
 * set to true.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiasVo(
    @SerializedName(value = "biasSeq") var biasSeq: Int = 0,
    @SerializedName(value = "biasIgnore") var biasIgnore: Boolean = true,
    @SerializedName(value = "biasPrice") var biasPrice: Double = 0.0
)
