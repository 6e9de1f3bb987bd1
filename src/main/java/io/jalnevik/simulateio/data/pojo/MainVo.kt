/*
 * Unannotated data holder whose nullable strings default to null and whose numbers default to
 * zero.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

/**
 * With no SerializedName, any Gson mapping would use the property names.
 */
@Keep
data class MainVo(
    var maLayout: String?=null,
    var baEndDate: Int = 0,
    var syName: String?=null,
    var syAlias: String?=null,

    var dhNo: String?=null,//部位
    var baUnit: String?=null,//單位

    var baPeriod: Int = 0,//週期

    var i1Name: String?=null,
    var i2Name: String?=null,
    var i3Name: String?=null,

    var netProfitLoss: Double=0.0
)
