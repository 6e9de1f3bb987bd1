/*
 * Orders MainVo objects ascending by getBaEndDate using Integer.compare; an argument that is not a
 * MainVo throws ClassCastException.
 */
package app.coroutines;

import io.jalnevik.simulateio.data.pojo.MainVo;

import java.util.Comparator;

public final class BaEndDateComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return Integer.compare(((MainVo) t).getBaEndDate(), ((MainVo) t2).getBaEndDate());
    }
}
