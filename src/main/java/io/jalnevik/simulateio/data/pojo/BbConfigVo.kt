package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint
import androidx.annotation.Keep
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import q.d.d.b0.b

/**
 * Default colors are read from App.instance, so building this with defaults before App.onCreate
 * throws. Color resources are read with getString, which lint reports as a resource type mismatch
 * that this annotation suppresses.
 */
@SuppressLint("ResourceType")
@Keep
data class BbConfigVo(
    @b("period") var period: Int = 20,
    @b("topMagnification") var topMagnification: Double = 2.0,
    @b("topLabel") var topLabel: String? = "bbt",
    @b("topVisible") var topVisible: Boolean = true,
    @b("topColor") var topColor: String? = App.instance.resources.getString(R.color.color_o3),
    @b("centerLabel") var centerLabel: String? = "bbc",
    @b("centerVisible") var centerVisible: Boolean = true,
    @b("centerColor") var centerColor: String? = App.instance.resources.getString(R.color.color_primary),
    @b("bottomMagnification") var bottomMagnification: Double = 2.0,
    @b("bottomLabel") var bottomLabel: String? = "bbb",
    @b("bottomVisible") var bottomVisible: Boolean = true,
    @b("bottomColor") var bottomColor: String? = App.instance.resources.getString(R.color.color_b3),
    var assistColor: String? = App.instance.resources.getString(R.color.color_assist),
    @b("dealLineLabel") var dealLineLabel: String? = "dl",
    @b("dealCursorLabel") var dealCursorLabel: String? = "dc"
)
