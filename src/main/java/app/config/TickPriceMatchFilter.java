package app.config;

import io.jalnevik.simulateio.data.pojo.OrderQueueVo;
import io.jalnevik.simulateio.data.pojo.TickVo;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Keeps ticks closing at the order price, or every tick for orders flagged "m"
 */
public final class TickPriceMatchFilter implements Function1<TickVo, Boolean> {
    public final OrderQueueVo order;

    public TickPriceMatchFilter(OrderQueueVo order) {
        this.order = order;
    }

    @Override
    public Boolean invoke(TickVo tick) {
        // Prices use exact == equality, so a close must equal the order price exactly. Orders
        // flagged "m" skip the price test.
        return (tick.getTickClose() == order.getOqPrice()) || Objects.equals(order.getOqFlag(), "m");
    }
}
