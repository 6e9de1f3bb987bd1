/*
 * A mutable record whose fields default to zero or null, with oqItem at 1; openString and
 * closeString render subsets of it as key=value text.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class OrderDealVo(
    var oqNo: Int = 0,
    var oqItem: Int = 1,
    var ooSeq: Int = 0,
    var ooBar: Int = 0,
    var ooMillisecond: Long = 0,
    var ooPrice: Double = 0.0,
    var ooContract: Int = 0,
    var ooFlag: String? = null,
    var ocSeq: Int = 0,
    var ocBar: Int = 0,
    var ocMillisecond: Long = 0,
    var ocPrice: Double = 0.0,
    var ocPointValue: Double = 0.0,
    var ocCost: Double = 0.0,
    var odRn: Int = 0,
    var odNetProfitLoss: Double = 0.0,
    var odCumProfitLoss: Double = 0.0,
    var odFloatProfitLoss: Double = 0.0) {
    /**
     * Prints the same pairs as openString plus ocSeq and ocPrice; a null ooFlag prints as of=null.
     */
    fun closeString(): String {
        return "qn=$oqNo, qi=$oqItem, os=$ooSeq, op=$ooPrice, oc=$ooContract, of=$ooFlag, cs=$ocSeq, cp=$ocPrice"
    }

    fun openString(): String {
        return "qn=$oqNo, qi=$oqItem, os=$ooSeq, op=$ooPrice, oc=$ooContract, of=$ooFlag"
    }
}
