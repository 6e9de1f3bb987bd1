package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.widget.TextView
import app.config.AppConfig
import app.config.CalendarText
import app.config.MaCalculator
import app.resource.ResourceIds
import app.ui.storage.StorageActivity
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BbVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.CdpVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import kotlin.math.pow

class TreeTradingActivity : StorageActivity() {

    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    lateinit var c1MaConfig: MaConfigVo
    lateinit var c1BbConfig: BbConfigVo
    lateinit var c1CdpConfig: CdpConfigVo

    var symbolCode: String? = null

    /**
     * These chart sets must be built before the first tick arrives; the companion function
     * dereferences them without checks.
     */
    lateinit var c1d1Set: CandleDataSet
    lateinit var c1d2Sets: java.util.ArrayList<ILineDataSet>
    lateinit var c1d2Set0: LineDataSet
    lateinit var c1d2Set1: LineDataSet
    lateinit var c1d2Set2: LineDataSet
    lateinit var c1d2Set3: LineDataSet
    lateinit var c1d2Set4: LineDataSet
    lateinit var c1d2Set5: LineDataSet
    lateinit var dealCursorSet: LineDataSet

    /** 接收tick数据，推送到表盘数据 */
    companion object {
        /**
         * Called with the activity passed in as self, so every lateinit field it reads must
         * already be set or Kotlin throws UninitializedPropertyAccessException. It touches views,
         * so it has to run on the main thread.
         */
        @JvmStatic
        fun updateChartWithTick(self: TreeTradingActivity, tickVo: TickVo) {

             /*-------- 数据拼装 --------*/
            /**
             * 根据 barSeq 是否已经存在 来判断是更新最新还是新增柱状图
             */
            val candleDataSet = self.c1d1Set
            // Set0 holds the close-price line; Set1 to Set5 are reused by whichever indicator is
            // selected.
            val c1Dataset = self.c1d2Set0
            // Replace-or-append keyed on barSeq. An entry's index in the set must equal its
            // barSeq, and barSeq must be either the last index (update the forming bar) or
            // entryCount (a new bar), because addEntry always appends at the end.
            if (candleDataSet.entryCount > tickVo.barSeq) candleDataSet.removeEntry(tickVo.barSeq)
            candleDataSet.addEntry(CandleEntry(tickVo.barSeq.toFloat(), tickVo.barHigh.toFloat(), tickVo.barLow.toFloat(), tickVo.barOpen.toFloat(), tickVo.barClose.toFloat(), tickVo))
            if (c1Dataset.entryCount > tickVo.barSeq) c1Dataset.removeEntry(tickVo.barSeq)
            c1Dataset.addEntry(Entry(tickVo.barSeq.toFloat(), tickVo.barClose.toFloat(), tickVo))

            self.findViewById<TextView>(ResourceIds.s_last).text = CalendarText.formatTime(tickVo.tickMillisecond)
            // The string resource holds a "_v" placeholder; the "#,##0.##" pattern gives grouping
            // and at most two decimals, so 1234.5 shows as "1,234.5".
            self.findViewById<TextView>(ResourceIds.c1_close).text = App.instance.resources.getString(R.string.s_price_c).replace("_v", AppConfig.formatDecimal(tickVo.barClose, "#,##0.##", "-"))
            self.findViewById<TextView>(ResourceIds.c1_close).setTextColor(tickVo.barColor)

            val c1Chart = self.findViewById<SioCombinedChart>(ResourceIds.c1_chart)

            /** 根据选中的指标更新指标线 */
            when (self.uiConfig.c1Indicator) {
                "MA" -> {
                    // MA fills only Set1 to Set3; Set4 and Set5 keep whatever they last held.
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i1), self.c1d1Set, self.c1d2Set1, self.c1MaConfig.i1Period, self.c1MaConfig.i1Color)
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i2), self.c1d1Set, self.c1d2Set2, self.c1MaConfig.i2Period, self.c1MaConfig.i2Color)
                    self.drawMaLine(self.findViewById<TextView>(ResourceIds.c1_i3), self.c1d1Set, self.c1d2Set3, self.c1MaConfig.i3Period, self.c1MaConfig.i3Color)
                }
                "BB" -> {
                    val candleDataSet = self.c1d1Set
                    val ch = self.c1d2Set1
                    val cm = self.c1d2Set2
                    val cl = self.c1d2Set3
                    val bbConfig = self.c1BbConfig
                    candleDataSet.values?.lastOrNull()?.also { tick ->
                        val maCalculator = MaCalculator()
                        val count = bbConfig.period
                        val ticks = candleDataSet.values
                        val bbVo = if (ticks.isEmpty()) {
                            BbVo()
                        } else {
                            // Only the last period bars feed the bands. With fewer bars than the
                            // period, all three bands collapse onto the last close, e.g. period 20
                            // with 5 bars gives top = center = bottom = close.
                            val subList = ticks.takeLast(count)
                            val lastTick = subList.last()
                            if (subList.size < count) {
                                BbVo().apply {
                                    this.bbSeq = lastTick.x.toInt()
                                    this.bbCenter = lastTick.close.toDouble()
                                    this.bbTop = this.bbCenter
                                    this.bbBottom = this.bbCenter
                                }
                            } else {
                                BbVo().also { item ->
                                    val closePrice = subList.map { it.close }
                                    // 计算平均值
                                    val average = closePrice.sum().toDouble() / subList.size
                                    // 计算方差
                                    var variance = 0.0
                                    // Population variance (divides by n, not n-1). Closes 10, 12,
                                    // 14 give mean 12, variance 8/3 ≈ 2.667 and deviation ≈ 1.633.
                                    subList.map { variance += (it.close - average).pow(2.0) }

                                    // 方差 开根号 = 标准方差
                                    val standardDeviation = kotlin.math.sqrt(variance / subList.size)

                                    // 中轨 = MA计算的均线，顶部轨 = 中轨 + 标准方差 * 顶部倍数，底部轨 = 中轨 - 标准方差 * 底部倍数
                                    item.bbSeq = lastTick.x.toInt()
                                    // Only a full window clears bbIgnore; the short-window and
                                    // empty branches keep the BbVo default, which decides whether
                                    // the labels below get updated.
                                    item.bbIgnore = false

                                    // The center comes from MaCalculator over the candle values,
                                    // not from the average used for the deviation above.
                                    item.bbCenter = maCalculator.calculateMa(ticks, count).maPrice
                                    // 标准方差
                                    item.bbStandardDeviation = AppConfig.truncateTo(standardDeviation, 6)

                                    // The deviation is kept to 6 decimals, but the bands are
                                    // truncated to 2. Center 12, deviation 1.633 and multiplier 2
                                    // give a top of 15.26.
                                    item.bbTop = AppConfig.truncateTo(item.bbCenter + item.bbStandardDeviation * bbConfig.topMagnification, 2)

                                    item.bbBottom = AppConfig.truncateTo(item.bbCenter - item.bbStandardDeviation * bbConfig.bottomMagnification, 2)
                                }
                            }
                        }

                        // Same replace-or-append rule as the candles, keyed on the last candle's x
                        // so the band points line up with their bar.
                        if (ch.entryCount > tick.x.toInt()) {
                            ch.removeEntry(tick.x.toInt())
                        }
                        ch.addEntry(Entry(tick.x, bbVo.bbTop.toFloat(), bbVo))
                        if (cm.entryCount > tick.x.toInt()) {
                            cm.removeEntry(tick.x.toInt())
                        }
                        cm.addEntry(Entry(tick.x, bbVo.bbCenter.toFloat(), bbVo))
                        if (cl.entryCount > tick.x.toInt()) {
                            cl.removeEntry(tick.x.toInt())
                        }
                        cl.addEntry(Entry(tick.x, bbVo.bbBottom.toFloat(), bbVo))

                        // Only "#RRGGBB" or "#AARRGGBB" lengths pass; anything else falls back to
                        // color_safe. The digits themselves are left to Color.parseColor, which
                        // throws IllegalArgumentException on a string it cannot read.
                        val topColor = bbConfig.topColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val topColorHex = Color.parseColor(topColor)

                        val centerColor = bbConfig.centerColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val centerColorHex = Color.parseColor(centerColor)

                        val bottomColor = bbConfig.bottomColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val bottomColorHex = Color.parseColor(bottomColor)

                        val unColor = self.getColor(android.R.color.transparent)
                        // One color per entry, sized to the count after the add. Positions below
                        // the period are transparent so the collapsed lead-in isn't drawn. Period
                        // 20 hides entries 1 to 19 and shows from 20 on.
                        ch.colors = (1..ch.entryCount+0).map { if (it < bbConfig.period) unColor else topColorHex }
                        cm.colors = (1..cm.entryCount+0).map { if (it < bbConfig.period) unColor else centerColorHex }
                        cl.colors = (1..cl.entryCount+0).map { if (it < bbConfig.period) unColor else bottomColorHex }

                        if (!bbVo.bbIgnore) {
                            self.findViewById<TextView>(ResourceIds.c1_i1).text = App.instance.resources.getString(R.string.s_bb_top).replace("_v", AppConfig.formatDecimal(bbVo.bbTop, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i2).text = App.instance.resources.getString(R.string.s_bb_center).replace("_v", AppConfig.formatDecimal(bbVo.bbCenter, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i3).text = App.instance.resources.getString(R.string.s_bb_bottom).replace("_v", AppConfig.formatDecimal(bbVo.bbBottom, "#,##0.##", "-"))
                        }
                    }
                }
                "CDP" -> {
                    val candleDataSet = self.c1d1Set
                    val ah = self.c1d2Set1
                    val nh = self.c1d2Set2
                    val pp = self.c1d2Set3
                    val nl = self.c1d2Set4
                    val al = self.c1d2Set5
                    val cdpConfig = self.c1CdpConfig
                    // CDP always looks at exactly two bars: the first is treated as the previous
                    // day and the second as the current one.
                    val count = 2
                    candleDataSet.values?.lastOrNull()?.also { tick ->
                        var cdpAh = 0.0
                        var cdpNh = 0.0
                        var cdpPrice = 0.0
                        var cdpNl = 0.0
                        var cdpAl = 0.0

                        val ticks = candleDataSet.values
                        val cdpVo = if (ticks.isEmpty()) {
                            CdpVo()
                        } else {
                            val subList = ticks.takeLast(count)
                            val lastTick = subList.last()
                            // With a single bar all five levels equal its close, so the lines sit
                            // flat on the price.
                            if (subList.size < count) {
                                CdpVo().apply {
                                    this.cdpSeq = lastTick.x.toInt()
                                    // 最新价
                                    this.cdpPrice = lastTick.close.toDouble()
                                    // 昨日数据，范围小于两条数据，则取当前行收盘价
                                    this.cdpAh = this.cdpPrice
                                    this.cdpNh = this.cdpPrice
                                    this.cdpNl = this.cdpPrice
                                    this.cdpAl = this.cdpPrice
                                }
                            } else {
                                CdpVo().also { item ->
                                    // 昨日最高价
                                    val yesterdayHigh = subList.first().high
                                    // 昨日最低价
                                    val yesterdayLow = subList.first().low
                                    // 昨日收盘价
                                    val yesterdayClose = subList.first().close

                                    // 抹头均价
                                    item.cdpSeq = lastTick.x.toInt()
                                    // As with the bands, only the two-bar branch clears cdpIgnore.
                                    item.cdpIgnore = false
                                    // CDP = (H + L + 2C) / 4, truncated to 2 decimals. H 110, L
                                    // 90, C 100 give 100. The four levels built from it are not
                                    // truncated: AH 120, NH 110, NL 90, AL 80.
                                    item.cdpPrice = AppConfig.truncateTo((yesterdayHigh + yesterdayLow + yesterdayClose * 2.0) / 4, 2)
                                    // 昨日波动幅度
                                    item.cdpAh = item.cdpPrice + (yesterdayHigh - yesterdayLow)
                                    item.cdpNh = item.cdpPrice * 2 - yesterdayLow
                                    item.cdpNl = item.cdpPrice * 2 - yesterdayHigh
                                    item.cdpAl = item.cdpPrice - (yesterdayHigh - yesterdayLow)
                                }
                            }
                        }
                        // The local copies are always overwritten from cdpVo; their zero starting
                        // values are never drawn.
                        cdpAh = cdpVo.cdpAh
                        cdpNh = cdpVo.cdpNh
                        cdpPrice = cdpVo.cdpPrice
                        cdpNl = cdpVo.cdpNl
                        cdpAl = cdpVo.cdpAl

                        // Each of the five lines uses the same replace-or-append keyed on the last
                        // candle's x.
                        if (ah.entryCount > tick.x.toInt()) {
                            ah.removeEntry(tick.x.toInt())
                        }
                        ah.addEntry(Entry(tick.x, cdpAh.toFloat(), cdpVo))

                        if (nh.entryCount > tick.x.toInt()) {
                            nh.removeEntry(tick.x.toInt())
                        }
                        nh.addEntry(Entry(tick.x, cdpNh.toFloat(), cdpVo))

                        if (pp.entryCount > tick.x.toInt()) {
                            pp.removeEntry(tick.x.toInt())
                        }
                        pp.addEntry(Entry(tick.x, cdpPrice.toFloat(), cdpVo))

                        if (nl.entryCount > tick.x.toInt()) {
                            nl.removeEntry(tick.x.toInt())
                        }
                        nl.addEntry(Entry(tick.x, cdpNl.toFloat(), cdpVo))

                        if (al.entryCount > tick.x.toInt()) {
                            al.removeEntry(tick.x.toInt())
                        }
                        al.addEntry(Entry(tick.x, cdpAl.toFloat(), cdpVo))

                        val ahColor = cdpConfig.ahColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val ahColorHex = Color.parseColor(ahColor)

                        val nhColor = cdpConfig.nhColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val nhColorHex = Color.parseColor(nhColor)

                        val ppColor = cdpConfig.cdpColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val ppColorHex = Color.parseColor(ppColor)

                        val nlColor = cdpConfig.nlColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val nlColorHex = Color.parseColor(nlColor)

                        val alColor = cdpConfig.alColor.toString().run {
                            if (this.startsWith("#")) {
                                if (this.length in listOf(7, 9)) {
                                    return@run this
                                }
                            }
                            return@run AppConfig.getResourceString(R.color.color_safe)
                        }
                        val alColorHex = Color.parseColor(alColor)

                        val unColor = self.getColor(android.R.color.transparent)
                        // The transparent lead-in follows cdpConfig.period, independent of the
                        // fixed two-bar window used for the values.
                        ah.colors = (1..ah.entryCount+0).map { if (it < cdpConfig.period) unColor else ahColorHex }
                        nh.colors = (1..nh.entryCount+0).map { if (it < cdpConfig.period) unColor else nhColorHex }
                        pp.colors = (1..pp.entryCount+0).map { if (it < cdpConfig.period) unColor else ppColorHex }
                        nl.colors = (1..pp.entryCount+0).map { if (it < cdpConfig.period) unColor else nlColorHex }
                        al.colors = (1..pp.entryCount+0).map { if (it < cdpConfig.period) unColor else alColorHex }

                        // Labels c1_i4 and c1_i5 are written only here, so they keep their last
                        // CDP text after switching to another indicator.
                        if (!cdpVo.cdpIgnore) {
                            self.findViewById<TextView>(ResourceIds.c1_i1).text = App.instance.resources.getString(R.string.s_cdp_ah).replace("_v", AppConfig.formatDecimal(cdpVo.cdpAh, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i2).text = App.instance.resources.getString(R.string.s_cdp_nh).replace("_v", AppConfig.formatDecimal(cdpVo.cdpNh, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i3).text = App.instance.resources.getString(R.string.s_cdp).replace("_v", AppConfig.formatDecimal(cdpVo.cdpPrice, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i4).text = App.instance.resources.getString(R.string.s_cdp_nl).replace("_v", AppConfig.formatDecimal(cdpVo.cdpNl, "#,##0.##", "-"))
                            self.findViewById<TextView>(ResourceIds.c1_i5).text = App.instance.resources.getString(R.string.s_cdp_al).replace("_v", AppConfig.formatDecimal(cdpVo.cdpAl, "#,##0.##", "-"))
                        }
                    }
                }
            }

            // 渲染图表
            c1Chart.combinedData.setData(CandleData(self.c1d1Set))
            // Candles and lines are set separately on the same CombinedData, so both must be set
            // before the refresh.
            c1Chart.combinedData.setData(LineData(self.c1d2Sets))
            c1Chart.refresh()
            // Pins the viewport to exactly 40 bars whatever the data size.
            c1Chart.setVisibleXRange(40F, 40F)
            // Scrolls toward the newest bar so the latest tick stays in view.
            c1Chart.moveViewToX(self.c1d1Set.entryCount.toFloat())

        }
    }

}
