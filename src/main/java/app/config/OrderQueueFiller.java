package app.config;

import io.jalnevik.simulateio.data.pojo.OrderDealVo;
import io.jalnevik.simulateio.data.pojo.OrderQueueVo;
import io.jalnevik.simulateio.data.pojo.TickVo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Apply order matching with available ticks.
 *
 * For a queued order it keeps the ticks inside the order's time window that match its price,
 * takes the first of them by sequence and maps it with {@link OrderTickHandler}.
 */
public final class OrderQueueFiller implements Function1<OrderQueueVo, List<?>> {
    public final List<TickVo> ticks;
    public final TickVo tick;
    public final List<OrderDealVo> queueOrders;
    public final double surplus;

    public OrderQueueFiller(List<TickVo> ticks, TickVo tick, List<OrderDealVo> queueOrders, double surplus) {
        this.ticks = ticks;
        this.tick = tick;
        this.queueOrders = queueOrders;
        this.surplus = surplus;
    }

    @Override
    public List<?> invoke(OrderQueueVo q) {
        // The window filter runs before the price filter. Both are lazy, so no tick is tested
        // until the sort pulls them.
        Sequence<TickVo> matchingTicks = SequencesKt.filter(
                SequencesKt.filter(CollectionsKt.asSequence(ticks), new TickWindowFilter(this, q)),
                new TickPriceMatchFilter(q));
        // sortedWith gathers every match before take(1), so the list holds at most one mapped
        // tick. With no match, it is empty.
        Sequence<TickVo> firstTick = SequencesKt.take(SequencesKt.sortedWith(matchingTicks, new TickSeqComparator<TickVo>()), 1);
        return SequencesKt.toList(SequencesKt.map(firstTick, new OrderTickHandler(this, q)));
    }
}
