/*
 * Sorts TreeVo records by tickClose, highest first, because the second argument is compared before
 * the first. Each argument is cast to TreeVo.
 */
package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.data.pojo.TreeVo
import java.util.Comparator

class TreeTickCloseComparator<T> : Comparator<T> {
    /**
     * 比較兩個物件
     */
    override fun compare(a: T, b: T): Int {

        val alpha = a as TreeVo
        val omega = b as TreeVo
        return compareValues(omega.tickClose, alpha.tickClose)
    }
}
