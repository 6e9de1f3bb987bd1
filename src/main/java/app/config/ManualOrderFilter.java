/*
 * Kotlin predicate used to pick out queued orders whose flag marks them as manual.
 */
package app.config;

import io.jalnevik.simulateio.data.pojo.OrderQueueVo;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Matches orders flagged "m"
 */
public final class ManualOrderFilter implements Function1<OrderQueueVo, Boolean> {
    /**
     * Stateless, so a single shared instance serves all callers.
     */
    public static final ManualOrderFilter INSTANCE = new ManualOrderFilter();

    @Override
    public Boolean invoke(OrderQueueVo order) {
        // Objects.equals keeps a null flag from throwing and treats it as not manual.
        return Objects.equals(order.getOqFlag(), "m");
    }
}
