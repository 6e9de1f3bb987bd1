package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.graphics.Paint
import app.config.AppConfig
import app.config.theme.ThemeColors
import app.ui.storage.StorageActivity
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo

import java.util.ArrayList

/**
 * Activity that builds the trading chart's data sets. All the config fields must be assigned
 * before setupChartData runs; reading an unassigned lateinit field throws
 * UninitializedPropertyAccessException.
 */
class TreeTradingActivity : StorageActivity() {

    lateinit var uiConfig: UiConfigVo
    lateinit var c1CandleConfig: CandleConfigVo
    lateinit var c1PriceConfig: MaConfigVo
    lateinit var c1MaConfig: MaConfigVo

    lateinit var c1BbConfig: BbConfigVo

    lateinit var c1CdpConfig: CdpConfigVo
    /**
     * The data set fields below are assigned only by setupChartData. indicatorSet4 and
     * indicatorSet5 are assigned only in the "CDP" branch, so with "BB" or "MA" they stay
     * unassigned.
     */
    lateinit var c1d1Set: CandleDataSet
    lateinit var c1d2Sets: ArrayList<ILineDataSet>
    lateinit var indicatorSet1: LineDataSet
    lateinit var c1Dataset: LineDataSet
    lateinit var indicatorSet2: LineDataSet
    lateinit var indicatorSet3: LineDataSet
    lateinit var indicatorSet4: LineDataSet
    lateinit var indicatorSet5: LineDataSet
    lateinit var cdpDataset: LineDataSet
    lateinit var dealCursorSet: LineDataSet

    // Builds the candle data set and the line sets of the selected indicator and attaches them to the chart data.
    fun setupChartData(chartDatas: CombinedData) {
        // The same axis value is given to every data set built here, so changing it once moves the
        // candles and all the indicator lines together.
        val useThisAxisDependency = YAxis.AxisDependency.RIGHT
        val candleEntries = ArrayList<CandleEntry>()
        // The candle set starts with one all-zero candle at x 0 rather than empty.
        candleEntries.add(CandleEntry(0f, 0f, 0f, 0f, 0f))
        c1d1Set = CandleDataSet(candleEntries, "p")
        c1d1Set.apply {
            this.f = useThisAxisDependency

            // Configured colors that are not "#RRGGBB" or "#AARRGGBB" fall back to the safe color
            val increasingHex = c1CandleConfig.increasingColor.toString()
            // Only the "#" prefix and the length are checked, and the digits are left to
            // Color.parseColor. For example, "#FF0000" (7 chars) and "#80FF0000" (9 chars) are
            // used as given, while "#F00" or "red" falls back. If the config value is null,
            // toString gives "null", which also falls back.
            this.I = Color.parseColor(
                if (!increasingHex.startsWith("#") || !listOf(7, 9).contains(increasingHex.length)) ThemeColors.colorString(R.color.color_safe)
                else increasingHex
            )
            this.F = Paint.Style.FILL

            val neutralHex = c1CandleConfig.neutralColor.toString()
            this.H = Color.parseColor(
                if (!neutralHex.startsWith("#") || !listOf(7, 9).contains(neutralHex.length)) ThemeColors.colorString(R.color.color_safe)
                else neutralHex
            )

            val decreasingHex = c1CandleConfig.decreasingColor.toString()
            this.J = Color.parseColor(
                if (!decreasingHex.startsWith("#") || !listOf(7, 9).contains(decreasingHex.length)) ThemeColors.colorString(R.color.color_safe)
                else decreasingHex
            )
            this.G = Paint.Style.FILL

            val shadowHex = c1CandleConfig.shadowColor.toString()
            this.K = Color.parseColor(
                if (!shadowHex.startsWith("#") || !listOf(7, 9).contains(shadowHex.length)) ThemeColors.colorString(R.color.color_safe)
                else shadowHex
            )

            this.B = Utils.d(0.7f)
            this.n = false
            this.m = false
            this.q_3 = false
        }
        chartDatas.l = CandleData(c1d1Set)
        chartDatas.h()
        // The match is exact and case sensitive. Any value other than "BB", "MA" or "CDP" attaches
        // only the candle data, and every line-set field stays unassigned.
        when (uiConfig.c1Indicator) {
            "BB" -> {
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.topLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1BbConfig.topVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.centerLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1BbConfig.centerVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.bottomLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1BbConfig.bottomVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.dealLineLabel).apply {
                        this.f = useThisAxisDependency
                        this.w0(AppConfig.onSurfaceColor())
                        this.D0(AppConfig.onSurfaceColor())
                        this.E0(3f)
                        this.O = true
                        this.P = false
                        this.m = false
                        this.g = false
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1BbConfig.dealCursorLabel).apply{
                        this.f = useThisAxisDependency
                        // This color has alpha 00, so it is fully transparent whatever the RGB
                        // digits are.
                        this.w0(Color.parseColor("#00FFFFFF"))
                        this.n = true
                        this.O = false
                        this.m = false
                        this.g = false
                    })
                }
                // Sets are found by label, so a label must match exactly one set. If no set
                // matches, first throws NoSuchElementException. If the price label equals an
                // indicator label, the earlier set in the list (the price set) wins, and both
                // fields point to it. The cast always succeeds because every set added above is a
                // LineDataSet.
                c1Dataset = c1d2Sets.first { it.I() == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    // The price line's color goes through the same "#" and length fallback as the
                    // candle colors. It is applied after the list is built, which is why the set
                    // is found here by its label.
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.w0(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) ThemeColors.colorString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                indicatorSet1 = c1d2Sets.first { it.I() == c1BbConfig.topLabel } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.I() == c1BbConfig.centerLabel } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.I() == c1BbConfig.bottomLabel } as LineDataSet
                cdpDataset = c1d2Sets.first { it.I() == c1BbConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.I() == c1BbConfig.dealCursorLabel } as LineDataSet
                // The line sets are attached only after every field lookup above has succeeded. A
                // failed lookup leaves the earlier candle-only data in place.
                chartDatas.j = LineData(c1d2Sets)
                chartDatas.h()
            }
            "MA" -> {
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i1Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1MaConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i2Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1MaConfig.i2Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.i3Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1MaConfig.i3Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.dealLineLabel).apply {
                        this.f = useThisAxisDependency
                        this.w0(AppConfig.onSurfaceColor())
                        this.D0(AppConfig.onSurfaceColor())
                        this.E0(3f)
                        this.O = true
                        this.P = false
                        this.m = false
                        this.g = false
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1MaConfig.dealCursorLabel).apply {
                        this.f = useThisAxisDependency
                        // As in the "BB" branch, the cursor set gets a zero-alpha color.
                        this.w0(Color.parseColor("#00FFFFFF"))
                        this.n = true
                        this.O = false
                        this.m = false
                        this.g = false
                    })
                }
                // The same label rule applies here: an MA label equal to the price label resolves
                // to the price set.
                c1Dataset = c1d2Sets.first { it.I() == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.w0(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) ThemeColors.colorString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                indicatorSet1 = c1d2Sets.first { it.I() == c1MaConfig.i1Label } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.I() == c1MaConfig.i2Label } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.I() == c1MaConfig.i3Label } as LineDataSet
                // The deal line and cursor are found by their MA labels, so these labels must
                // differ from each other and from i1Label through i3Label.
                cdpDataset = c1d2Sets.first { it.I() == c1MaConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.I() == c1MaConfig.dealCursorLabel } as LineDataSet
                chartDatas.j = LineData(c1d2Sets)
                chartDatas.h()
            }
            "CDP" -> {
                c1d2Sets = arrayListOf<ILineDataSet>().also {
                    it.add(LineDataSet(ArrayList<Entry>(), c1PriceConfig.i1Label).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1PriceConfig.i1Visible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.ahLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1CdpConfig.ahVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.nhLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1CdpConfig.nhVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.cdpLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1CdpConfig.cdpVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.nlLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1CdpConfig.nlVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.alLabel).apply {
                        this.f = useThisAxisDependency
                        this.O = false
                        this.m = false
                        this.g = false
                        this.q_3 = c1CdpConfig.alVisible
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.dealLineLabel).apply {
                        this.f = useThisAxisDependency
                        this.w0(AppConfig.onSurfaceColor())
                        this.D0(AppConfig.onSurfaceColor())
                        this.E0(3f)
                        this.O = true
                        this.P = false
                        this.m = false
                        this.g = false
                    })
                    it.add(LineDataSet(ArrayList<Entry>(), c1CdpConfig.dealCursorLabel).apply{
                        this.f = useThisAxisDependency
                        this.w0(Color.parseColor("#00FFFFFF"))
                        this.n = true
                        this.O = false
                        this.m = false
                        this.g = false
                    })
                }
                // The same label rule applies here: any CDP label equal to the price label
                // resolves to the price set.
                c1Dataset = c1d2Sets.first { it.I() == c1PriceConfig.i1Label } as LineDataSet
                c1Dataset.apply {
                    val i1Hex = c1PriceConfig.i1Color.toString()
                    this.w0(Color.parseColor(
                        if (!i1Hex.startsWith("#") || !listOf(7, 9).contains(i1Hex.length)) ThemeColors.colorString(R.color.color_safe)
                        else i1Hex
                    ))
                }
                indicatorSet1 = c1d2Sets.first { it.I() == c1CdpConfig.ahLabel } as LineDataSet
                indicatorSet2 = c1d2Sets.first { it.I() == c1CdpConfig.nhLabel } as LineDataSet
                indicatorSet3 = c1d2Sets.first { it.I() == c1CdpConfig.cdpLabel } as LineDataSet
                // indicatorSet4 and indicatorSet5 exist only for CDP. Code that reads them has to
                // check that c1Indicator is "CDP" first.
                indicatorSet4 = c1d2Sets.first { it.I() == c1CdpConfig.nlLabel } as LineDataSet
                indicatorSet5 = c1d2Sets.first { it.I() == c1CdpConfig.alLabel } as LineDataSet
                cdpDataset = c1d2Sets.first { it.I() == c1CdpConfig.dealLineLabel } as LineDataSet
                dealCursorSet = c1d2Sets.first { it.I() == c1CdpConfig.dealCursorLabel } as LineDataSet
                chartDatas.j = LineData(c1d2Sets)
                chartDatas.h()
            }
        }
    }

}
