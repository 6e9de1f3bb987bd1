/*
 * Holds one trading date's section range and trading start and end times. Every field defaults to
 * zero.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class SymbolDateVo(
    var sdDate: Int = 0, // 日期
    var sdSectionBegin: Int = 0, // 區間開始
    var sdSectionEnd: Int = 0, // 區間結束
    var sdTimeBegin: Long = 0L, // 交易開始時間
    var sdTimeEnd: Long = 0L, // 交易結束時間
)
