/*
 * A mutable record defaulting to zero, with oqItem at 1 and oqFlag at "q"; queueString prints
 * every field but oqBar and oqMillisecond as key=value pairs.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class OrderQueueVo(
    var oqNo: Int = 0,
    var oqItem: Int = 1,
    var oqSeq: Int = 0,
    var oqBar: Int = 0,
    var oqMillisecond: Long = 0,
    var oqPrice: Double = 0.0,
    var oqContract: Int = 0,
    var oqFlag: String? = "q") {
    fun queueString(): String {
        return "qn=$oqNo, qi=$oqItem, qs=$oqSeq, qp=$oqPrice, qc=$oqContract, qf=$oqFlag"
    }

}
