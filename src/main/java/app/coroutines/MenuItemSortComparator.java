/*
 * Orders MenuItemVo entries ascending by getMiSort; an argument that is not a MenuItemVo throws
 * ClassCastException.
 */
package app.coroutines;

import io.jalnevik.simulateio.data.pojo.MenuItemVo;

import java.util.Comparator;

public final class MenuItemSortComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return Integer.compare(((MenuItemVo) t).getMiSort(), ((MenuItemVo) t2).getMiSort());
    }
}
