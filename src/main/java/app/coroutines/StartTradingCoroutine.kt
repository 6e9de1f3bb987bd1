/*
 * Reads a tick file, assigns each tick to a bar by the chosen grouping mode, then replays the
 * ticks into the activity's charts at a controlled pace. TickLoader splits the ticks into hours 8
 * to 13 and all other hours and stamps barGroup and tickSurplus on each tick. The outer
 * invokeSuspend runs that load on Dispatchers.Default and stores the result in activity.tickVos.
 * It then walks the bars in order, fills each tick's bar fields and sends a thinned subset of
 * ticks to the charts with delays. All shared state lives on the activity: tickVos, playState,
 * chart data sets and indicator configs, and playback waits while playState is not STATE_PLAYING.
 */
package app.coroutines

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.config.AppConfig
import app.config.TickFileReader
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sign

/**
 * mode selects how ticks are grouped, and groupRange is read by that mode as a price spread ("r"),
 * seconds ("s"), a tick count ("t") or a volume ("v"). groupSize picks the session returned: 1
 * gives other hours, 3 gives hours 8 to 13, and any other value returns the full list, with 4 also
 * stamping both sessions.
 */
class StartTradingCoroutine(private val activity: TreeTradingActivity, private val mode: String, private val filePath: String, private val groupRange: Double, private val groupSize: Int, private val rangeFactor: Double) {

    inner class TickLoader {
        /**
         * Returns an empty list when filePath is empty or mode matches no branch. The filtered
         * lists hold the same TickVo objects as finalList, so with groupSize 4 the stamps from
         * both filters show up on the returned finalList.
         */
        fun invokeSuspend(): List<TickVo> {

            when (mode) {
                "r" -> { // 모든 틱
                    val tfr = TickFileReader()
                    // Checked before the content resolver opens any stream.
                    if (filePath.isEmpty()) return listOf()
                    val finalList: List<TickVo> = tfr.read(App.instance.contentResolver.openInputStream(Uri.parse(filePath)))
                    var tList: List<TickVo> = arrayListOf()
                    // Stamping happens only when this session is wanted alone (1) or together with
                    // the other (4).
                    if (listOf(1, 4).contains(groupSize)) {
                        var sPrice: Double
                        var ePrice: Double
                        var group: Long
                        tList = finalList.filter { tickVo: TickVo ->
                            val c = Calendar.getInstance()
                            c.timeInMillis = tickVo.tickMillisecond
                            // The hour is read in the default time zone, and ticks before 8:00 or
                            // from 14:00 on land in this session.
                            8 > c.get(Calendar.HOUR_OF_DAY) || 13 < c.get(Calendar.HOUR_OF_DAY)
                        }
                        if (tList.isNotEmpty()) {
                            sPrice = tList.first().tickClose
                            ePrice = tList.first().tickClose
                            group = 1L
                            // A bar grows until its close-price spread exceeds groupRange. For
                            // example, with groupRange 0.5 and closes 10.0, 10.3, 10.6, the third
                            // tick makes the spread 0.6, so it starts group 2 and the high and low
                            // reset to 10.6.
                            tList.forEach { tickVo: TickVo ->
                                sPrice = max(sPrice, tickVo.tickClose)
                                ePrice = min(ePrice, tickVo.tickClose)
                                if (sPrice - ePrice > groupRange) {
                                    group++
                                    sPrice = tickVo.tickClose
                                    ePrice = tickVo.tickClose
                                }
                                tickVo.barGroup = group
                                // In every mode tickSurplus starts equal to the tick's own volume.
                                tickVo.tickSurplus = tickVo.tickVolume
                            }
                        }
                    }
                    var tList2: List<TickVo> = arrayListOf()
                    if (listOf(3, 4).contains(groupSize)) {
                        var sPrice: Double
                        var ePrice: Double
                        var group: Long
                        tList2 = finalList.filter { tickVo: TickVo ->
                            val c = Calendar.getInstance()
                            c.timeInMillis = tickVo.tickMillisecond
                            // Complement of the filter above: hours 8 through 13 inclusive.
                            8 <= c.get(Calendar.HOUR_OF_DAY) && 13 >= c.get(Calendar.HOUR_OF_DAY)
                        }
                        if (tList2.isNotEmpty()) {
                            sPrice = tList2.first().tickClose
                            ePrice = tList2.first().tickClose
                            // Second-session ids start at 100000 so they stay apart from
                            // first-session ids when both are stamped on one list (groupSize 4).
                            group = 100000L
                            tList2.forEach { tickVo: TickVo ->
                                sPrice = max(sPrice, tickVo.tickClose)
                                ePrice = min(ePrice, tickVo.tickClose)
                                if (sPrice - ePrice > groupRange) {
                                    group++
                                    sPrice = tickVo.tickClose
                                    ePrice = tickVo.tickClose
                                }
                                tickVo.barGroup = group
                                tickVo.tickSurplus = tickVo.tickVolume
                            }
                        }
                    }
                    // Any groupSize other than 1 or 3 returns every tick read.
                    return when (groupSize) {
                        1 -> tList
                        3 -> tList2
                        else -> finalList
                    }
                }
                "s" -> { // 초
                    val tfr = TickFileReader()
                    // Fractional ranges are truncated, so 2.9 seconds becomes 2.
                    val rangeInt = groupRange.toInt()
                    if (filePath.isEmpty()) return listOf()
                    val finalList: List<TickVo> = tfr.read(App.instance.contentResolver.openInputStream(Uri.parse(filePath)))
                    var tList: ArrayList<TickVo> = arrayListOf()
                    if (listOf(1, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 > c.get(Calendar.HOUR_OF_DAY) || 13 < c.get(Calendar.HOUR_OF_DAY)) tList.add(it)
                        }
                        if (tList.isNotEmpty()) {
                            val startCalendar = Calendar.getInstance()
                            startCalendar.timeInMillis = tList.first().tickMillisecond
                            val endCalendar = Calendar.getInstance()
                            endCalendar.timeInMillis = startCalendar.timeInMillis
                            // Bucket end times are capped at 14 hours after the session's first
                            // tick, so any later tick joins the final capped bucket.
                            endCalendar.add(Calendar.MINUTE, 14 * 60)
                            val groupCalendar = Calendar.getInstance()
                            tList.forEach {
                                val tickCalendar = Calendar.getInstance()
                                tickCalendar.timeInMillis = it.tickMillisecond
                                // With ranges above one second, the tick is pushed one second
                                // later before rounding up. This places a tick that lies exactly
                                // on a boundary in the next bucket.
                                if (rangeInt > 1) tickCalendar.add(Calendar.SECOND, 1)
                                // Elapsed seconds are divided by the range and rounded up. For
                                // example, with rangeInt 5, a tick 7 s after start becomes 8 s,
                                // 8/5 = 1.6 and ceil gives 2, so its bucket ends at start + 10 s.
                                // With rangeInt 1, the same tick gets start + 7 s.
                                val groupByRangeInt = ceil((tickCalendar.timeInMillis - startCalendar.timeInMillis) / 1000F / rangeInt).toInt()
                                groupCalendar.timeInMillis = startCalendar.timeInMillis
                                groupCalendar.add(Calendar.SECOND, groupByRangeInt * rangeInt)
                                // barGroup here is an epoch-millisecond bucket end, not a counter.
                                // It stays as a timestamp because the replay loop leaves "s" ids
                                // unchanged.
                                it.barGroup = (if (groupCalendar.timeInMillis > endCalendar.timeInMillis) endCalendar else groupCalendar).timeInMillis
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    var tList2: ArrayList<TickVo> = arrayListOf()
                    if (listOf(3, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 <= c.get(Calendar.HOUR_OF_DAY) && 13 >= c.get(Calendar.HOUR_OF_DAY)) tList2.add(it)
                        }
                        if (tList2.isNotEmpty()) {
                            val startCalendar = Calendar.getInstance()
                            startCalendar.timeInMillis = tList2.first().tickMillisecond
                            val endCalendar = Calendar.getInstance()
                            endCalendar.timeInMillis = startCalendar.timeInMillis
                            // This session's cap is 5 hours after its first tick.
                            endCalendar.add(Calendar.MINUTE, 5 * 60)
                            val groupCalendar = Calendar.getInstance()
                            tList2.forEach {
                                val tickCalendar = Calendar.getInstance()
                                tickCalendar.timeInMillis = it.tickMillisecond
                                if (rangeInt > 1) tickCalendar.add(Calendar.SECOND, 1)
                                val groupByRangeInt = ceil((tickCalendar.timeInMillis - startCalendar.timeInMillis) / 1000F / rangeInt).toInt()
                                groupCalendar.timeInMillis = startCalendar.timeInMillis
                                groupCalendar.add(Calendar.SECOND, groupByRangeInt * rangeInt)
                                it.barGroup = (if (groupCalendar.timeInMillis > endCalendar.timeInMillis) endCalendar else groupCalendar).timeInMillis
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    return when (groupSize) {
                        1 -> tList
                        3 -> tList2
                        else -> finalList
                    }
                }
                "t" -> { // n틱
                    val tfr = TickFileReader()
                    val rangeInt = groupRange.toInt()
                    if (filePath.isEmpty()) return listOf()
                    val finalList: List<TickVo> = tfr.read(App.instance.contentResolver.openInputStream(Uri.parse(filePath)))
                    var tList: ArrayList<TickVo> = arrayListOf()
                    if (listOf(1, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 > c.get(Calendar.HOUR_OF_DAY) || 13 < c.get(Calendar.HOUR_OF_DAY)) tList.add(it)
                        }
                        if (tList.isNotEmpty()) {
                            // Subtracting one makes the first tick's offset 1, so it falls into
                            // bar 1.
                            val startSeq = tList.first().tickSeq - 1
                            tList.forEach {
                                // The sequence offset is grouped in blocks of rangeInt. For
                                // example, with rangeInt 3 and a first tickSeq of 101, seqs 101 to
                                // 103 give 1/3 to 1, which round up to bar 1, and 104 gives 4/3,
                                // which rounds up to 2.
                                it.barGroup = ceil((it.tickSeq - startSeq).toDouble() / rangeInt).toLong()
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    var tList2: ArrayList<TickVo> = arrayListOf()
                    if (listOf(3, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 <= c.get(Calendar.HOUR_OF_DAY) && 13 >= c.get(Calendar.HOUR_OF_DAY)) tList2.add(it)
                        }
                        if (tList2.isNotEmpty()) {
                            val startSeq = tList2.first().tickSeq - 1
                            tList2.forEach {
                                // The same numbering as above, shifted by 100000 to keep the
                                // sessions' ids apart.
                                it.barGroup = 100000L + ceil((it.tickSeq - startSeq).toDouble() / rangeInt).toLong()
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    return when (groupSize) {
                        1 -> tList
                        3 -> tList2
                        else -> finalList
                    }
                }
                "v" -> {

                    // 체결량
                    val tfr = TickFileReader()
                    val rangeInt = groupRange.toInt()
                    if (filePath.isEmpty()) return listOf()
                    val finalList: List<TickVo> = tfr.read(App.instance.contentResolver.openInputStream(Uri.parse(filePath)))
                    var tList: ArrayList<TickVo> = arrayListOf()
                    if (listOf(1, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 > c.get(Calendar.HOUR_OF_DAY) || 13 < c.get(Calendar.HOUR_OF_DAY)) tList.add(it)
                        }
                        if (tList.isNotEmpty()) {
                            // Volume is summed until it exceeds rangeInt. The tick that crosses
                            // the limit opens the next bar, and the sum restarts from 0 without
                            // that tick's volume. For example, with a limit of 100, volumes 60 and
                            // 50 give 110, so the second tick starts group 2.
                            var sumVolume = 0.0
                            var group = 1L
                            tList.forEach {
                                sumVolume += it.tickVolume
                                if (sumVolume > rangeInt) {
                                    group++
                                    sumVolume = 0.0
                                }
                                it.barGroup = group
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    var tList2: ArrayList<TickVo> = arrayListOf()
                    if (listOf(3, 4).contains(groupSize)) {
                        finalList.forEach {
                            val c = Calendar.getInstance()
                            c.timeInMillis = it.tickMillisecond
                            if (8 <= c.get(Calendar.HOUR_OF_DAY) && 13 >= c.get(Calendar.HOUR_OF_DAY)) tList2.add(it)
                        }
                        if (tList2.isNotEmpty()) {
                            var sumVolume = 0.0
                            var group = 100000L
                            tList2.forEach {
                                sumVolume += it.tickVolume
                                if (sumVolume > rangeInt) {
                                    group++
                                    sumVolume = 0.0
                                }
                                it.barGroup = group
                                it.tickSurplus = it.tickVolume
                            }
                        }
                    }
                    return when (groupSize) {
                        1 -> tList
                        3 -> tList2
                        else -> finalList
                    }
                }
            }
            // Reached only for a mode with no branch.
            return listOf()
        }
    }

    /**
     * Changes views directly, so it must run on the activity's UI thread, and only the file
     * parsing is moved off it. Touch on the three charts is turned off before replay.
     */
    suspend fun invokeSuspend() {

            activity.findViewById<SioCombinedChart>(R.id.c1_chart).setTouchEnabled(false)
            activity.findViewById<SioCombinedChart>(R.id.c2_chart).setTouchEnabled(false)
            activity.findViewById<SioCombinedChart>(R.id.c3_chart).setTouchEnabled(false)

            // Cleared first so the activity holds no ticks from an earlier run while the new file
            // loads.
            activity.tickVos = arrayListOf()
            val tl = TickLoader()
            // Suspends until parsing finishes, and the assignment to activity.tickVos happens on a
            // Default-dispatcher thread.
            withContext(Dispatchers.Default) { activity.tickVos = tl.invokeSuspend() }

            // 조정
            if (listOf(activity.STATE_READY).contains(activity.playState)) {
                // Only a start from STATE_READY resets equity, applies candle visibility and
                // switches the buttons to the playing layout, with pause shown and play and more
                // hidden.
                activity.equityVo = EquityVo()
                activity.c1d1Set.isVisible = activity.c1CandleConfig.visible
                activity.playState = activity.STATE_PLAYING

                activity.findViewById<View>(R.id.view_wait).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.pb_play).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.pb_play).setColorFilter(activity.getColor(android.R.color.transparent))
                activity.findViewById<ImageView>(R.id.pb_pause).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.pb_pause).setColorFilter(activity.getColor(R.color.color_primary))
                activity.findViewById<ImageView>(R.id.pb_more).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.pb_more).setColorFilter(activity.getColor(android.R.color.transparent))
            }

            // Multiplier that sets how many ticks are skipped between drawn ones. It is
            // recalculated after each bar from how long that bar took.
            var qsGap = 1.6

            val aaa = activity.tickVos
            // distinctBy keeps the first tick of each group in list order, so groupIndex numbers
            // the bars 0, 1, 2… and becomes barSeq.
            val bbb = aaa.distinctBy { it.barGroup }

            bbb.forEachIndexed { groupIndex, rrr: TickVo ->
                val tick = activity.tickVos.first { it.barGroup == rrr.barGroup }

                // The first close of the bar serves as its open, and each tick's colour compares
                // against it.
                var firstClose = tick.tickClose
                var tradingHigh = 0.0
                // High and low are seeded at 0 and 999999 so that a first close between them
                // replaces both. Volume is also seeded from the 0.0 high.
                var tradingLow = 999999.0
                var tradingVol = tradingHigh

                // Collected before the loop below rewrites barGroup, because afterwards these
                // ticks would no longer match rrr.barGroup.
                val filterTick = activity.tickVos.filter { it.barGroup == rrr.barGroup }
                // The bar's latest tick time. The fallback 0 only applies to an empty list, which
                // cannot happen since rrr itself matches.
                val tickMillis = filterTick.map { it.tickMillisecond }.max() ?: 0L

                val qCount = filterTick.size
                val sCount = qCount.toDouble()
                // gCount is the target time per bar in milliseconds. For example, with rangeFactor
                // 1 and 200 ticks, qsRange is 5 ms, qsGap0 is raised to the 50 ms floor, 1000/50 =
                // 20 ticks fit, and 200/20 × 1.6 gives tickStep 16.
                val gCount = 1000 * rangeFactor
                val qsRange = gCount / sCount
                val qsGap0 = max(50L, qsRange.toLong())
                // only every tickStep-th tick of the bar is drawn, plus its first and last tick
                val tickStep = round(sCount / (gCount / qsGap0) * qsGap)
                val edgeIndexes = listOf(0, qCount - 1)
                // Taken at the bar's start, so the elapsed time measured afterwards includes
                // drawing, delays and any paused time.
                val timeGap = Calendar.getInstance()

                // Outside "s" mode each tick's group id is replaced by the bar's last timestamp,
                // after the group was already collected. The bar fields then accumulate tick by
                // tick, so each tick carries the bar as it looked at that moment.
                filterTick.forEachIndexed { it, tickVo ->

                    if (mode != "s") tickVo.barGroup = tickMillis

                    tickVo.barSeq = groupIndex
                    tickVo.barOpen = firstClose
                    // The high and low are running values, not the final extremes of the whole
                    // bar.
                    tradingHigh = max(tradingHigh, tickVo.tickClose)
                    tickVo.barHigh = tradingHigh
                    tradingLow = min(tradingLow, tickVo.tickClose)
                    tickVo.barLow = tradingLow
                    tickVo.barClose = tickVo.tickClose

                    tradingVol += tickVo.tickVolume
                    tickVo.barVolume = tradingVol
                    // The sign of close minus open (−1, 0 or 1), plus 1, picks colour index 0
                    // (below the open), 1 (equal) or 2 (above).
                    tickVo.barColor = App.colors.get(sign(tickVo.tickClose - firstClose).toInt() + 1)

                    // All ticks are drawn when tickStep is 1 or less. Otherwise only indexes that
                    // are multiples of ceil(tickStep) are drawn, plus the first and last ticks, so
                    // the bar's close is always shown.
                    if (tickStep <= 1.0 || (tickStep > 1 && it % ceil(tickStep) == 0.0) || edgeIndexes.contains(it)) {
                        TreeTradingActivity.updateChartWithTick(activity, tickVo)

                        // The lower chart's data is rebuilt only for the four named indicators,
                        // and an unknown value still refreshes it with the existing sets.
                        if (activity.uiConfig.c2Indicator != "OFF") {
                            val chart = activity.findViewById<SioCombinedChart>(R.id.c2_chart)
                            when (activity.uiConfig.c2Indicator) {
                                "RSI" -> {
                                    activity.addBarPoint(tickVo, activity.c2BarSet)
                                    activity.updateRsi(activity.findViewById<TextView>(R.id.c2_i1), activity.c1d1Set, activity.c2I1Set, activity.c2RsiConfig.i1Period, activity.c2RsiConfig.i1Color.toString())
                                    activity.updateRsi(activity.findViewById<TextView>(R.id.c2_i2), activity.c1d1Set, activity.c2I2Set, activity.c2RsiConfig.i2Period, activity.c2RsiConfig.i2Color.toString())
                                }
                                "W%R" -> {
                                    activity.addBarPoint(tickVo, activity.c2BarSet)
                                    activity.drawWrLine(activity.findViewById<TextView>(R.id.c2_i1), activity.c1d1Set, activity.c2I1Set, activity.c2WrConfig.i1Period, activity.c2WrConfig.i1Color)
                                    activity.drawWrLine(activity.findViewById<TextView>(R.id.c2_i2), activity.c1d1Set, activity.c2I2Set, activity.c2WrConfig.i2Period, activity.c2WrConfig.i2Color)
                                }
                                "VMA" -> {
                                    // Volume bars are indexed by barSeq, so the entry at that
                                    // index is removed and re-added with the bar's cumulative
                                    // volume.
                                    val s = activity.c2BarSet
                                    // replace the entry of the current bar
                                    if (s.entryCount > tickVo.barSeq) s.removeEntry(tickVo.barSeq)
                                    s.addEntry(BarEntry(tickVo.barSeq.toFloat(), tickVo.barVolume.toFloat(), tickVo))
                                    // Colours are rebuilt for all entries from the TickVo stored
                                    // in each entry's data.
                                    s.colors = s.values.map { (it.data as TickVo).barColor }
                                    // The label template's "_v" placeholder is filled with the
                                    // formatted bar volume.
                                    activity.findViewById<TextView>(R.id.c2_last).text = App.instance.resources.getString(R.string.s_volume)
                                        .replace("_v", AppConfig.companion.formatDecimal(tickVo.barVolume, "#,##0.##", "-"))
                                    activity.drawMaLine(activity.findViewById<TextView>(R.id.c2_i1), activity.c2BarSet, activity.c2I1Set, activity.c2VmaConfig.i1Period, activity.c2VmaConfig.i1Color)
                                    activity.drawMaLine(activity.findViewById<TextView>(R.id.c2_i2), activity.c2BarSet, activity.c2I2Set, activity.c2VmaConfig.i2Period, activity.c2VmaConfig.i2Color)
                                }
                                "BIAS" -> {
                                    activity.addBarPoint(tickVo, activity.c2BarSet)
                                    activity.updateBiasIndicator(activity.findViewById<TextView>(R.id.c2_i1), activity.c1d1Set, activity.c2I1Set, activity.c2BiasConfig.i1Period, activity.c2BiasConfig.i1Color.toString())
                                    activity.updateBiasIndicator(activity.findViewById<TextView>(R.id.c2_i2), activity.c1d1Set, activity.c2I2Set, activity.c2BiasConfig.i2Period, activity.c2BiasConfig.i2Color.toString())
                                }
                            }
                            // The bar and line data are swapped in on every drawn tick, and
                            // notifyDataSetChanged makes the chart re-read them.
                            chart.combinedData.setData(BarData(activity.c2BarSet))
                            chart.combinedData.setData(LineData(activity.c2d2Sets))
                            chart.notifyDataSetChanged()
                            // Keeps a 40-bar window and scrolls it to the newest entry.
                            chart.setVisibleXRange(40F, 40F)
                            chart.moveViewToX(activity.c2BarSet.entryCount.toFloat())
                        }

                        activity.updateTreeTicks(tickVo)
                        // Only drawn ticks wait, so skipped ticks are processed without delay.
                        delay(qsGap0)
                    }

                    // wait while trading is paused
                    while (activity.playState != activity.STATE_PLAYING) {
                        // Polls once a second, and this check follows every tick, drawn or not, so
                        // a pause holds the replay within the current bar.
                        delay(1000)
                    }
                }

                // The next multiplier scales by how long this bar took compared with gCount. For
                // example, 2000 ms against 1000 ms turns 1.6 into 3.2, which doubles the tickStep
                // for a bar of the same tick count.
                qsGap = (Calendar.getInstance().timeInMillis - timeGap.timeInMillis) / gCount * qsGap
            }

            // Runs once, after the last bar has been replayed.
            TreeTradingActivity.updateChartRanges(activity)
        }
}
