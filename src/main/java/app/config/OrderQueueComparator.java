/*
 * Orders queue items by a combined integer key, so queue number dominates and item number breaks
 * ties.
 */
package app.config;

import io.jalnevik.simulateio.data.pojo.OrderQueueVo;

import java.util.Comparator;

/**
 * Sorts order queue items by queue number, then by item
 */
public final class OrderQueueComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        OrderQueueVo first = (OrderQueueVo) a;
        // Queue number 2, item 7 gives key 2000007. This ordering holds while item stays below one
        // million.
        Integer firstKey = first.getOqItem() + first.getOqNo() * 1000000;
        OrderQueueVo second = (OrderQueueVo) b;
        return Integer.compare(firstKey, second.getOqItem() + second.getOqNo() * 1000000);
    }
}
