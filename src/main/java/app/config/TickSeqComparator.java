package app.config;

import io.jalnevik.simulateio.data.pojo.TickVo;

import java.util.Comparator;

/**
 * Compare {tickSeq} objects in order to sort ticks by sequence
 */
public final class TickSeqComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Both arguments must be TickVo, or the casts throw ClassCastException.
        return Integer.compare(
                ((TickVo) a).getTickSeq(),
                ((TickVo) b).getTickSeq()
        );
    }
}
