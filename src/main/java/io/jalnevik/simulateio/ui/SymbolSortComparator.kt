/*
 * Sorts SymbolVo records ascending by sySort. Both arguments are cast to SymbolVo, so other
 * element types throw ClassCastException.
 */
package io.jalnevik.simulateio.ui

import io.jalnevik.simulateio.data.pojo.SymbolVo
import java.util.Comparator

class SymbolSortComparator<T> : Comparator<T> {
    /**
     * 比較兩個物件
     */
    override fun compare(a: T, b: T): Int {

        val alpha = a as SymbolVo
        val omega = b as SymbolVo
        return compareValues(alpha.sySort, omega.sySort)
    }
}
