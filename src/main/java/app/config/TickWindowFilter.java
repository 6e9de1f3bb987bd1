/*
 * Kotlin predicate used by OrderQueueFiller to restrict candidate ticks for one queued order. It
 * keeps only ticks inside the time window and with remaining surplus.
 */
package app.config;

import io.jalnevik.simulateio.data.pojo.OrderQueueVo;
import io.jalnevik.simulateio.data.pojo.TickVo;

import kotlin.jvm.functions.Function1;

/**
 * Keeps ticks between the order's time and the owner's tick time that still have surplus
 */
public final class TickWindowFilter implements Function1<TickVo, Boolean> {
    /**
     * Supplies the current tick whose time closes the window.
     */
    public final OrderQueueFiller owner;
    public final OrderQueueVo order;

    public TickWindowFilter(OrderQueueFiller owner, OrderQueueVo order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public Boolean invoke(TickVo tick) {
        long orderMillisecond = order.getOqMillisecond();
        long ownerTickMillisecond = owner.tick.getTickMillisecond();
        long tickMillisecond = tick.getTickMillisecond();
        // The window is inclusive at both ends. An order at 1000 ms with owner tick at 1500 ms
        // keeps a tick at 1500 ms only when its surplus is above zero.
        return (orderMillisecond <= tickMillisecond) && (ownerTickMillisecond >= tickMillisecond) && (tick.getTickSurplus() > 0.0);
    }
}
