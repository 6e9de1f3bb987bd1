/*
 * Applies one queued order to a tick. It either adds a new deal to the filler's queueOrders or
 * closes the first still-open deal there, stamping it with the tick's sequence, bar, time and
 * close.
 */
package app.config

import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.TickVo

class OrderTickHandler(private val position: OrderQueueFiller,
                       private val queue: OrderQueueVo) : (TickVo) -> Any? {

    override fun invoke(tick: TickVo): Any? {
        // Flag "m" fills on any tick, while "q" needs the close at or past oqPrice. Suffix "b"
        // marks a positive contract and "s" a negative one.
        val orderType = if (queue.oqFlag == "m" && queue.oqContract > 0) "mb"
        else if (queue.oqFlag == "m" && queue.oqContract < 0) "ms"
        else if (queue.oqFlag == "q" && queue.oqContract > 0 && tick.tickClose >= queue.oqPrice) "qb"
        else if (queue.oqFlag == "q" && queue.oqContract < 0 && tick.tickClose <= queue.oqPrice) "qs"
        else ""
        // Deals with ocSeq 0 are open. Open deals of +2 and +1 give 3, so a "qs" order closes and
        // an "mb" order opens.
        val contractSum = position.queueOrders.filter { it.ocSeq == 0 }.sumBy { it.ooContract }
        // "o" opens a new deal, anything else closes the oldest open one
        val action = if (contractSum == 0 && orderType.isNotEmpty() ||
                contractSum > 0 && orderType.endsWith("b") ||
                contractSum < 0 && orderType.endsWith("s")) "o"
        else if (contractSum > 0 && orderType.endsWith("s") ||
                contractSum < 0 && orderType.endsWith("b")) "c"
        else ""
        if (action == "o") {
            tick.tickSurplus += -1.0
            // Appending "d" stops the flag from equalling "m" or "q", so later ticks get an empty
            // order type.
            queue.oqFlag += "d"
            return (position.queueOrders as ArrayList<OrderDealVo>).add(OrderDealVo(
                    oqNo = queue.oqNo,
                    oqItem = queue.oqItem,
                    ooSeq = tick.tickSeq,
                    ooBar = tick.barSeq,
                    ooMillisecond = tick.tickMillisecond,
                    ooPrice = tick.tickClose,
                    ooContract = queue.oqContract))
        } else {
            tick.tickSurplus += -1.0
            queue.oqFlag += "d"
            // Only the first deal under OrderDealComparator is stamped. The result is a list of
            // Unit, which is empty if no deal is open.
            return position.queueOrders.filter { it.ocSeq == 0 }.run {
                sortedWith(OrderDealComparator()).take(1).map {
                    it.ocSeq = tick.tickSeq
                    it.ocBar = tick.barSeq
                    it.ocMillisecond = tick.tickMillisecond
                    it.ocPrice = tick.tickClose
                    it.ocCost = position.surplus
                }
            }
        }
    }

}
