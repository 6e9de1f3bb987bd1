/*
 * Removes one period value from the active menu item's period list. It stores the remaining values
 * on the IO dispatcher, sorted numerically and joined with commas. When that item backs the
 * configured period or bar lifecycle and the current value is no longer listed, it switches to the
 * smallest remaining value and saves the whole config as JSON. The activity then rebuilds its
 * period view.
 */
package app.coroutines

import io.jalnevik.simulateio.data.pojo.MenuItemVo
import io.jalnevik.simulateio.data.pojo.PeriodVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.ui.PeriodActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PeriodRemoveCoroutine(
    private val activity: PeriodActivity,
    private val period: PeriodVo?,
) {
    suspend fun invokeSuspend() {
        // Returns without changing anything when no menu item is active; a null entry in the
        // adapter data throws here.
        val activeMi = activity.miAdapter.getData().firstOrNull { mi: MenuItemVo? -> mi!!.miActive } ?: return
        val miId = activeMi.miId ?: return
        // Remaining periods without the removed one and the "+" placeholders
        val mutablePeriods = activity.peAdapter.data.map { pe -> pe as PeriodVo }
            .filter { pe -> !listOf("+", "+?", period?.period).contains(pe.period) }

        val mutableListOf = mutableListOf<String?>()
        for (element in mutablePeriods) {
            mutableListOf.add(element.period)
        }

        // Sorts by numeric value, so "5","15","1.5" becomes "1.5","5","15", which lets first()
        // below pick the smallest value.
        val sorted = mutableListOf.sortedWith(PeriodValueComparator())
        withContext(Dispatchers.IO) {
            activity.tbParameterDao!!.updateValue(miId, sorted.joinToString(","))
            val utIdPrefix = when (activity.uiConfig!!.unit) {
                "m" -> "PERIOD_MINUTE"
                "s" -> "PERIOD_SECOND"
                "t" -> "PERIOD_TICK"
                "v" -> "PERIOD_VOLUME"
                "r" -> "PERIOD_RANGE"
                else -> ""
            }

            // If the configured value was removed, fall back to the smallest remaining one
            if (miId == utIdPrefix) {
                val sortedValues = sorted.map { it?.toDouble() }
                if (!sortedValues.contains(activity.uiConfig!!.period)) {
                    // For example, if "5" and "15" remain and the period was 10, the period
                    // becomes 5.0.
                    activity.uiConfig!!.period = sorted.first()?.toDouble() ?: 0.0
                    activity.uiConfig!!.translatePeriod(activity.uiConfig!!)
                } else return@withContext;

            } else if (miId == "BAR_LIFECYCLE") {
                val sortedValues = sorted.map { it?.toDouble() }
                if (!sortedValues.contains(activity.uiConfig!!.barLifecycle)) {
                    activity.uiConfig!!.barLifecycle = sorted.first()?.toDouble() ?: 0.0
                    activity.uiConfig!!.translatePeriod(activity.uiConfig!!)
                } else return@withContext
            } else
                return@withContext

            // Reached only after a fallback value was written; the early returns above skip this
            // save.
            activity.tbParameterDao!!.updateValue(
                "TreeTradingActivity",
                Gson().toJson(activity.uiConfig!!, object : TypeToken<UiConfigVo>() {}.type)
            )
        }
        // Runs after withContext ends, back on the caller's dispatcher, for every path that gets
        // past the menu-item checks.
        activity.setupPeriod()
    }

    /**
     * Compares strings as doubles, treating null or non-numeric strings as 0.0, so they sort
     * before any positive value.
     */
    class PeriodValueComparator : Comparator<String?> {
        override fun compare(p0: String?, p1: String?): Int {
            val value1 = (p0?.toDoubleOrNull() ?: 0.0)
            val value2 = (p1?.toDoubleOrNull() ?: 0.0)
            return value1.compareTo(value2)
        }
    }

}
