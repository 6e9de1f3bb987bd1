/*
 * Orders strings by numeric value, treating any string that does not parse as a double as 0.0.
 */
package io.jalnevik.simulateio.ui

import kotlin.comparisons.compareValues

class NumericComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val aNumber = a.toDoubleOrNull() ?: 0.0
        val bNumber = b.toDoubleOrNull() ?: 0.0
        return compareValues(aNumber, bNumber)
    }
}
