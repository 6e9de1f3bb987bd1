package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.data.pojo.TreeVo
import java.util.Comparator

/**
 * Orders TreeVo by tickClose descending, since the arguments are swapped.
 */
class TreeTickCloseComparator<T> : Comparator<T> {
    /**
     * 比較兩個物件
     */
    override fun compare(p0: T, p1: T): Int {

        val alpha = p0 as TreeVo
        val omega = p1 as TreeVo
        return compareValues(omega.tickClose, alpha.tickClose)
    }
}
