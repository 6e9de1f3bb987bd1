package io.jalnevik.simulateio.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceIds
import app.ui.storage.StorageActivity
import app.config.ChartLabelToggler
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import java.util.ArrayList
import q.c.a.a.d.q_2

/**
 * Every lateinit field here must be assigned before any companion function runs, because reading
 * one unassigned throws UninitializedPropertyAccessException.
 */
class TreeTradingActivity : StorageActivity() {

    lateinit var symbolConfig: SymbolConfigVo
    /**
     * The c1Indicator, c2Indicator and c3Indicator strings choose which branch handles a click.
     * The value "OFF" disables the c2 and c3 panels.
     */
    lateinit var uiConfig: UiConfigVo

    lateinit var c1CandleConfig: CandleConfigVo
    lateinit var c1PriceConfig: MaConfigVo
    lateinit var c1MaConfig: MaConfigVo
    lateinit var c1BbConfig: BbConfigVo
    lateinit var c1CdpConfig: CdpConfigVo

    lateinit var c2VmaConfig: MaConfigVo
    lateinit var c2RsiConfig: RsiConfigVo
    lateinit var c2BiasConfig: BiasConfigVo
    lateinit var c2WrConfig: WrConfigVo

    lateinit var priceDataSet: q_2
    lateinit var combinedData: q.c.a.a.d.b
    lateinit var c2Entries: ArrayList<q.c.a.a.g.b.e>
    lateinit var biasDataset: q_2
    lateinit var indicatorNames: Array<String>

    companion object {
        @JvmStatic
        fun resetIndicator3Panel(activity: TreeTradingActivity) {
            // Brings the c3 panel in line with uiConfig.c3Indicator. "OFF" hides the chart. "MACD"
            // fills the three labels with DIF, MACD and D-M. Any other value leaves them blank.
            // The last value text is cleared and its color reset.
            val chart = activity.findCachedViewById(ResourceIds.c3_chart) as SioCombinedChart
            chart.f()
            chart.s()
            (activity.findCachedViewById(ResourceIds.c3_indicator) as TextView).text = activity.uiConfig.c3Indicator
            (activity.findCachedViewById(ResourceIds.c3_chart) as SioCombinedChart).visibility = when (activity.uiConfig.c3Indicator) {
                "OFF" -> View.GONE
                else -> View.VISIBLE
            }
            (activity.findCachedViewById(ResourceIds.c3_i1) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "DIF"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_i2) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "MACD"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_i3) as TextView).text = when (activity.uiConfig.c3Indicator) {
                "MACD" -> "D-M"
                else -> ""
            }
            (activity.findCachedViewById(ResourceIds.c3_last) as TextView).text = ""
            (activity.findCachedViewById(ResourceIds.c3_last) as TextView).setTextColor(activity.getColor(R.color.color_on_background))
            (activity.findCachedViewById(ResourceIds.pp_indicator3_text) as TextInputEditText).setText(activity.uiConfig.c3Indicator.toString())
            // These chart settings are applied only while the panel is shown. With "OFF" the chart
            // is GONE, so they are skipped.
            if (activity.uiConfig.c3Indicator != "OFF") {
                chart.description.a_3 = false
                chart.w(0.0f, 0.0f, 0.0f, 0.0f)
                chart.isScaleYEnabled = false
                chart.isDoubleTapToZoomEnabled = false
                chart.setTouchEnabled(false)
                chart.legend.a_3 = false
            }
        }

        // Switches a c2 or c3 chart between shown and hidden and resizes its layout to match.
        @JvmStatic
        fun toggleIndicatorPanel(
            activity: TreeTradingActivity, chart: View, mpChartLayout: View
        ) {
            var c2c3Charts = arrayOf(
                activity.findCachedViewById(ResourceIds.c2_chart), activity.findCachedViewById(ResourceIds.c3_chart)
            )
            // Only the c2 and c3 charts can be collapsed. Any other view passed in leaves the
            // layout unchanged.
            if (chart in c2c3Charts) {
                when (chart) {
                    // A chart whose indicator is "OFF" stays as it is, so it cannot be expanded
                    // with nothing to show.
                    activity.findCachedViewById(ResourceIds.c2_chart) -> if (activity.uiConfig.c2Indicator == "OFF") return
                    activity.findCachedViewById(ResourceIds.c3_chart) -> if (activity.uiConfig.c3Indicator == "OFF") return
                }
                // The layout gets 18dp while the chart is hidden and 0 (match constraints) while it is shown.
                if (chart.visibility == View.VISIBLE) {
                    chart.visibility = View.GONE
                    // 18dp is converted to pixels and truncated. At density 2.0 this gives 36 px,
                    // and at density 1.5 it gives 27 px.
                    val hInDp = (18 * activity.applicationContext.resources.displayMetrics.density).toInt()
                    mpChartLayout.layoutParams = (mpChartLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = hInDp
                    }
                } else {
                    chart.visibility = View.VISIBLE
                    mpChartLayout.layoutParams = (mpChartLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = 0
                    }
                }
            }
        }

        // Sends a click on an indicator label to the toggle for the current indicator of that
        // chart, picked by the uiConfig strings.
        @JvmStatic
        fun onIndicatorLabelClicked(activity: TreeTradingActivity, chart: View, view: View) {
            // Each flag needs both the chart and the view to match. A label clicked with a
            // different chart's view does not count.
            val c1OhlcIndicators = chart == activity.findCachedViewById(ResourceIds.c1_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c1_i1),
                    activity.findCachedViewById(ResourceIds.c1_i2),
                    activity.findCachedViewById(ResourceIds.c1_i3),
                    activity.findCachedViewById(ResourceIds.c1_i4),
                    activity.findCachedViewById(ResourceIds.c1_i5),
                    activity.findCachedViewById(ResourceIds.c1_close)
                )
            val c2Indicators = chart == activity.findCachedViewById(ResourceIds.c2_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c2_i1),
                    activity.findCachedViewById(ResourceIds.c2_i2),
                    activity.findCachedViewById(ResourceIds.c2_i3)
                )
            val c3Indicators = chart == activity.findCachedViewById(ResourceIds.c3_chart) &&
                view in arrayOf(
                    activity.findCachedViewById(ResourceIds.c3_i1),
                    activity.findCachedViewById(ResourceIds.c3_i2),
                    activity.findCachedViewById(ResourceIds.c3_i3)
                )
            val uiConfig = activity.uiConfig
            // A click that is not on a label of its own chart returns here without a snackbar. The
            // snackbar in the else branch is only for recognized labels that no branch handles.
            if (!c1OhlcIndicators && !c2Indicators && !c3Indicators) return
            // Labels of a c2 or c3 chart set to "OFF" are ignored without a message. c1 has no
            // such check, so its indicator labels reach the snackbar when c1Indicator matches no
            // branch.
            if (
                (c2Indicators && uiConfig.c2Indicator == "OFF") ||
                (c3Indicators && uiConfig.c3Indicator == "OFF")
            ) return

            when {
                // The close label is checked before the indicator branches, so it works whatever
                // c1Indicator holds.
                c1OhlcIndicators && view == activity.findCachedViewById(ResourceIds.c1_close) -> {
                    val candleConfig = activity.c1CandleConfig
                    val priceConfig = activity.c1PriceConfig
                    // The order matters: visible is flipped first, then i1Visible takes the
                    // opposite of the new value. So the candle and the price line i1 are never
                    // shown together. For example, visible true becomes false and i1Visible
                    // becomes true.
                    candleConfig.apply {
                        this.visible = !this.visible
                        priceConfig.i1Visible = !this.visible
                    }.also { candle ->
                        val d = (chart as SioCombinedChart).data
                        // Data sets are matched by I() against the label, and only the first match
                        // changes. If nothing matches, the safe call skips it and the config flag
                        // still stays flipped.
                        d.i_2.firstOrNull { (it as q.c.a.a.g.b.b).I() == candle.label }
                            ?.run { (this as q.c.a.a.g.b.b).setVisible(candle.visible) }
                        d.i_2.firstOrNull { (it as q.c.a.a.g.b.b).I() == priceConfig.i1Label }
                            ?.run { (this as q.c.a.a.g.b.b).setVisible(priceConfig.i1Visible) }
                        // Changing visibility does not redraw by itself, so the chart is
                        // invalidated once after both data sets are updated.
                        chart.invalidate()
                    }
                }
                // For c1_i1 to c1_i3, the same label slot means a different line for MA, BB and
                // CDP. CDP also uses c1_i4 and c1_i5.
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1MaConfig.i1Label
                    ChartLabelToggler().toggleMaLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        maConfig = activity.c1MaConfig
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1MaConfig.i2Label
                    ChartLabelToggler().toggleMaLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        maConfig = activity.c1MaConfig
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "MA" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1MaConfig.i3Label
                    ChartLabelToggler().toggleMaLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        maConfig = activity.c1MaConfig
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1BbConfig.topLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart = chart,
                        view = view,
                        bbConfig = activity.c1BbConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1BbConfig.centerLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart = chart,
                        view = view,
                        bbConfig = activity.c1BbConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "BB" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1BbConfig.bottomLabel
                    ChartLabelToggler().toggleBbLabel(
                        chart = chart,
                        view = view,
                        bbConfig = activity.c1BbConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i1) -> {
                    val label = activity.c1CdpConfig.ahLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart = chart,
                        view = view,
                        cdpConfig = activity.c1CdpConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i2) -> {
                    val label = activity.c1CdpConfig.nhLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart = chart,
                        view = view,
                        cdpConfig = activity.c1CdpConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i3) -> {
                    val label = activity.c1CdpConfig.cdpLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart = chart,
                        view = view,
                        cdpConfig = activity.c1CdpConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i4) -> {
                    val label = activity.c1CdpConfig.nlLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart = chart,
                        view = view,
                        cdpConfig = activity.c1CdpConfig,
                        label = label.toString()
                    )
                }
                c1OhlcIndicators && uiConfig.c1Indicator == "CDP" && view == activity.findCachedViewById(ResourceIds.c1_i5) -> {
                    val label = activity.c1CdpConfig.alLabel
                    ChartLabelToggler().toggleCdpLabel(
                        chart = chart,
                        view = view,
                        cdpConfig = activity.c1CdpConfig,
                        label = label.toString()
                    )
                }
                // No branch takes c2_i3 or any c3 label, so those clicks always end in the
                // snackbar unless the panel is "OFF".
                c2Indicators && uiConfig.c2Indicator == "VMA" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2VmaConfig.i1Label
                    ChartLabelToggler().toggleMaLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        maConfig = activity.c2VmaConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "VMA" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2VmaConfig.i2Label
                    ChartLabelToggler().toggleMaLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        maConfig = activity.c2VmaConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "RSI" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2RsiConfig.i1Label
                    ChartLabelToggler().toggleRsiLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        rsiConfig = activity.c2RsiConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "RSI" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2RsiConfig.i2Label
                    ChartLabelToggler().toggleRsiLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        rsiConfig = activity.c2RsiConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "BIAS" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2BiasConfig.i1Label
                    ChartLabelToggler().toggleBiasLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        biasConfig = activity.c2BiasConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "BIAS" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2BiasConfig.i2Label
                    ChartLabelToggler().toggleBiasLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        biasConfig = activity.c2BiasConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "W%R" && view == activity.findCachedViewById(ResourceIds.c2_i1) -> {
                    val label = activity.c2WrConfig.i1Label
                    ChartLabelToggler().toggleWrLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        wrConfig = activity.c2WrConfig
                    )
                }
                c2Indicators && uiConfig.c2Indicator == "W%R" && view == activity.findCachedViewById(ResourceIds.c2_i2) -> {
                    val label = activity.c2WrConfig.i2Label
                    ChartLabelToggler().toggleWrLabel(
                        chart = chart,
                        view = view,
                        label = label,
                        wrConfig = activity.c2WrConfig
                    )
                }
                else -> activity.showSnackbar(
                    activity.findCachedViewById(ResourceIds.sb_anchor) as TextView, "未定義指標"
                )
            }
        }
    }
}
