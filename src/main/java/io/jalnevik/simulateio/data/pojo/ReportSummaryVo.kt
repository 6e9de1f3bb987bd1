/*
 * Holds a report summary as six nullable string fields, each null by default.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class ReportSummaryVo (
    var dhNo : String? = null,
    var uiConfig    : String?    = null,
    var i1Config    : String?    = null,
    var i2Config   : String?    = null,
    var i3Config   : String?    = null,
    var dhEquity   : String?    = null,
)
