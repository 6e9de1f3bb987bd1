/*
 * Bundles a category string with five nullable views that make up one indicator's layout,
 * visibility, color and period controls.
 */
package io.jalnevik.simulateio.data.pojo

import android.view.View

import androidx.annotation.Keep

@Keep
data class IndicatorViewVo(
    var ivCategory: String = "",
    var ivLayout: View? = null,
    var ivVisible: View? = null,
    var ivColor: View? = null,
    var ivPeriod: View? = null,
    var ivPeriodLayout: View? = null
)
