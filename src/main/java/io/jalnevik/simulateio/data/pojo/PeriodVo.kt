/*
 * A mutable record of three nullable strings, all defaulting to null.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class PeriodVo(var unit: String? = null, var period: String? = null, var periodText : String? = null)
