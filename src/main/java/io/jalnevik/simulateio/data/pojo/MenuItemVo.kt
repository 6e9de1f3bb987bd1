/*
 * One menu entry: id, text and icon with their color strings, plus visibility (default true),
 * active state (default false) and an integer sort key.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenuItemVo(
    @SerializedName("miId")
    var miId: String? = null,
    @SerializedName("miText")
    var miText: String? = null,
    @SerializedName("miTextColor")
    var miTextColor: String? = null,
    @SerializedName("miIcon")
    var miIcon: String? = null,
    @SerializedName("miIconColor")
    var miIconColor: String? = null,
    @SerializedName("miVisible")
    var miVisible: Boolean = true,
    @SerializedName("miActive")
    var miActive: Boolean = false,
    @SerializedName("miSort")
    var miSort: Int = 0
)
