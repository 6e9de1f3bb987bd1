/*
 * Holds one deal of a report as mutable fields, each numeric field defaulting to zero, plus an
 * expand flag that starts false.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class ReportDealVo(
    var diRn : Int = 0,
    var diOpenMillisecond : Long = 0L,
    var diOpenPrice : Double = 0.0,
    var diOpenContract : Int = 0,
    var diCloseMillisecond : Long = 0L,
    var diClosePrice : Double = 0.0,
    var diPointValue : Double = 0.0,
    var diCost: Double = 0.0,
    var diNetProfitLoss : Double = 0.0,
    var diFloatProfitLoss : Double = 0.0,
    var netProfitLossCum : Double = 0.0,
    var expand : Boolean = false    // 是否已展示详细
)
