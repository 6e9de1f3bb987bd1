/*
 * Holds mutable state: a type, a date and time section, min/max and begin/end date pairs, and an
 * optional file Uri with a grant flag.
 */
package io.jalnevik.simulateio.data.pojo

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class CalendarVo(
    var caType: Int = 1,
    var caDate: Int = 0,
    var caTimeSection: Int = 0,
    var caFile: Uri? = null,
    var caFileGrant: Boolean = false,
    var caMinDate: Int = 0,
    var caMaxDate: Int = 0,
    var caEnable: Boolean = false,
    var caDateBegin: Int = 0,
    var caDateEnd: Int = 0,
    var caCheck: Boolean = false
)
