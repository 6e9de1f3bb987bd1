/*
 * Pairs an activity name with its menu items; the list has no default and may be null.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenuVo(
    @SerializedName("activityName")
    var activityName: String? = null,
    @SerializedName("menuItem")
    var menuItem: List<MenuItemVo>?
)
