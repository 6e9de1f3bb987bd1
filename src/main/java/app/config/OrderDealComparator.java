/*
 * Orders deals by queue number but subtracts one million for deals flagged "m", so manual deals
 * sort ahead of other deals.
 */
package app.config;

import io.jalnevik.simulateio.data.pojo.OrderDealVo;

import java.util.Comparator;
import java.util.Objects;

/**
 * Sorts order deals by queue number, moving deals flagged "m" ahead
 */
public final class OrderDealComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        OrderDealVo first = (OrderDealVo) a;
        // A manual deal with oqNo 5 gets key -999995, which sorts before an unflagged deal with
        // oqNo 3.
        Integer firstKey = first.getOqNo() - (Objects.equals(first.getOoFlag(), "m") ? 1_000_000 : 0);
        OrderDealVo second = (OrderDealVo) b;
        return Integer.compare(firstKey, second.getOqNo() - (Objects.equals(second.getOoFlag(), "m") ? 1_000_000 : 0));
    }
}
