package app.sheet

// Orders the stored values by their numeric value
internal class StringComparator : Comparator<String> {
    /**
     * Non-numeric strings become null, which compareValues sorts first; "9" precedes "10".
     */
    override fun compare(a: String, b: String): Int = compareValues(a.toDoubleOrNull(), b.toDoubleOrNull())
}
