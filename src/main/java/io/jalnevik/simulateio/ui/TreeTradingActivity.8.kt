package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import app.config.AppConfig
import app.chart.render.ChartSyncListener
import app.ui.storage.StorageActivity
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class TreeTradingActivity : StorageActivity() {

  lateinit var uiConfig: UiConfigVo
  lateinit var symbolConfig: SymbolConfigVo
  lateinit var candleConfig: CandleConfigVo
  lateinit var c1MaConfig: MaConfigVo
  lateinit var cdpConfig: CdpConfigVo
  lateinit var c2VmaConfig: MaConfigVo
  lateinit var c2RsiConfig: RsiConfigVo
  lateinit var c2BiasConfig: BiasConfigVo
  lateinit var c2WrConfig: WrConfigVo

  lateinit var c1Dataset: LineDataSet
  lateinit var indicatorSet1: LineDataSet
  lateinit var indicatorSet2: LineDataSet

  lateinit var combinedData: BarDataSet

  lateinit var c2d2Sets: ArrayList<ILineDataSet>
  lateinit var c2I1Set: LineDataSet

  lateinit var c2I2Set: LineDataSet

  lateinit var indicatorNames2: Array<String>

  var playState = 0

  /**
   * Rebuilds the secondary chart for the indicator named in uiConfig.c2Indicator ("RSI", "VMA",
   * "W%R", "BIAS" or "OFF"). Every config field read here is lateinit, so all must be assigned
   * before the first call.
   */
  fun refreshChart2() {
    val chart: SioCombinedChart = findViewById(R.id.c2_chart)
    // Clearing first lets repeated calls start from an empty chart instead of adding to the
    // previous indicator's data.
    chart.clear()
    chart.notifyDataSetChanged()

    val i: TextView = findViewById(R.id.c2_indicator)
    i.text = uiConfig.c2Indicator

    val c = findViewById<SioCombinedChart>(R.id.c2_chart)
    c.visibility = if (uiConfig.c2Indicator == "OFF") View.GONE else View.VISIBLE

    val i1: TextView = findViewById(R.id.c2_i1)
    // The label templates get "_p" replaced by the period and "_v" by a starting value of zero.
    // With "#,##0.##", 1234.5 would show as "1,234.5". BIAS uses "#,##0.0", which always keeps one
    // decimal.
    i1.text = when (uiConfig.c2Indicator) {
      "RSI" -> App.instance.resources.getString(R.string.s_rsi)
          .replace("_p", c2RsiConfig.i1Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "VMA" -> App.instance.resources.getString(R.string.s_ma)
          .replace("_p", c2VmaConfig.i1Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "W%R" -> App.instance.resources.getString(R.string.s_wr)
          .replace("_p", c2WrConfig.i1Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "BIAS" -> App.instance.resources.getString(R.string.s_bias)
          .replace("_p", c2BiasConfig.i1Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.0", "-"))
      else -> ""
    }

    // A hidden line's label takes the muted assist color, so the period stays readable but looks
    // inactive.
    findViewById<TextView>(R.id.c2_i1).setTextColor(Color.parseColor(
        when (uiConfig.c2Indicator) {
          "RSI" -> if (c2RsiConfig.i1Visible) c2RsiConfig.i1Color else c2RsiConfig.assistColor
          "VMA" -> if (c2VmaConfig.i1Visible) c2VmaConfig.i1Color else c2VmaConfig.assistColor
          "W%R" -> if (c2WrConfig.i1Visible) c2WrConfig.i1Color else c2WrConfig.assistColor
          "BIAS" -> if (c2BiasConfig.i1Visible) c2BiasConfig.i1Color else c2BiasConfig.assistColor
          else -> getString(R.string.s_transparent)
        }.toString().let {
          // Only "#RRGGBB" (7 chars) or "#AARRGGBB" (9 chars) reach Color.parseColor. Anything
          // else, such as a color name or a malformed value, falls back to color_safe, so
          // parseColor cannot throw on bad config.
          if (it.startsWith("#") && it.length in listOf(7, 9)) {
            it
          } else {
            AppConfig.colorString(R.color.color_safe)
          }
        }
    ))

    val i2: TextView = findViewById(R.id.c2_i2)
    i2.text = when (uiConfig.c2Indicator) {
      "RSI" -> App.instance.resources.getString(R.string.s_rsi)
          .replace("_p", c2RsiConfig.i2Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "VMA" -> App.instance.resources.getString(R.string.s_ma)
          .replace("_p", c2VmaConfig.i2Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "W%R" -> App.instance.resources.getString(R.string.s_wr)
          .replace("_p", c2WrConfig.i2Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
      "BIAS" -> App.instance.resources.getString(R.string.s_bias)
          .replace("_p", c2BiasConfig.i2Period.toString())
          .replace("_v", AppConfig.formatNumber(0.0, "#,##0.0", "-"))
      else -> ""
    }
    findViewById<TextView>(R.id.c2_i2).setTextColor(Color.parseColor(
        when (uiConfig.c2Indicator) {
          "RSI" -> if (c2RsiConfig.i2Visible) c2RsiConfig.i2Color else c2RsiConfig.assistColor
          "VMA" -> if (c2VmaConfig.i2Visible) c2VmaConfig.i2Color else c2VmaConfig.assistColor
          "W%R" -> if (c2WrConfig.i2Visible) c2WrConfig.i2Color else c2WrConfig.assistColor
          "BIAS" -> if (c2BiasConfig.i2Visible) c2BiasConfig.i2Color else c2BiasConfig.assistColor
          else -> getString(R.string.s_transparent)
        }.toString().let {
          if (it.startsWith("#") && it.length in listOf(7, 9)) {
            it
          } else {
            AppConfig.colorString(R.color.color_safe)
          }
        }
    ))

    // None of these indicators has a third line, so this label is always blank.
    findViewById<TextView>(R.id.c2_i3).text = ""

    findViewById<TextView>(R.id.c2_last).setTextColor(getColor(android.R.color.transparent))
    findViewById<TextView>(R.id.c2_last).text = ""
    findViewById<TextView>(R.id.c2_last).setTextColor(getColor(R.color.color_on_background))

    val indicator2Settings = "${uiConfig.c2Indicator}　" + when (uiConfig.c2Indicator) {
      "RSI" -> "${c2RsiConfig.i1Period}　${c2RsiConfig.i2Period}"
      "VMA" -> "${c2VmaConfig.i1Period}　${c2VmaConfig.i2Period}"
      "W%R" -> "${c2WrConfig.i1Period}　${c2WrConfig.i2Period}"
      "BIAS" -> "${c2BiasConfig.i1Period}　${c2BiasConfig.i2Period}"
      else -> ""
    }
    val indicator2SettingsInPopup = findViewById<TextInputEditText>(R.id.pp_indicator2_text)
    indicator2SettingsInPopup.setText(indicator2Settings)

    // The labels and popup text above are refreshed even for "OFF". The chart stays cleared and
    // gets no data or listeners.
    if (uiConfig.c2Indicator == "OFF") {
      return
    }

    chart.description.isEnabled = false
    chart.setExtraOffsets(0f, 0f, 0f, 0f)
    chart.isScaleYEnabled = false
    chart.isDoubleTapToZoomEnabled = false
    chart.setTouchEnabled(false)

        chart.legend.isEnabled = false

    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
    chart.xAxis.setDrawGridLines(false)
    // Half an x unit of padding on each side keeps the first and last points off the chart edges.
    chart.xAxis.spaceMin = 0.5f
    chart.xAxis.spaceMax = 0.5f

        chart.axisLeft.isEnabled = false

    chart.axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
    chart.axisRight.textColor = getColor(R.color.color_assist)
    chart.axisRight.setDrawGridLines(false)
    chart.axisRight.labelCount = 2
    // VMA scales automatically above a floor of 0. BIAS scales freely, because its values can be
    // negative. RSI and W%R are fixed to -5..105, so their 0..100 range has a small margin and the
    // axis does not jump while scrolling.
    chart.setAutoScaleMinMaxEnabled(
        when (uiConfig.c2Indicator) {
          in listOf("VMA") -> {
            chart.axisRight.axisMinimum = 0f

            true
          }
          in listOf("BIAS") -> true
          else -> {
            chart.axisRight.axisMinimum = -5f
            chart.axisRight.axisMaximum = 105f

            false
          }
        }
    )
    // Limit lines live on the axis, not the data, so they are removed here. Otherwise every
    // refresh would stack another pair.
    chart.axisRight.limitLines.clear()
    // Dashed reference lines at 80 and 20 are drawn only for the two indicators bounded by 0..100.
    if (uiConfig.c2Indicator in listOf("RSI", "W%R")) {
      chart.axisRight.addLimitLine(
          LimitLine(80f).also {
            it.enableDashedLine(4f, 10f, 0f)
            it.lineColor = getColor(R.color.color_surface_light)
          }
      )
      chart.axisRight.addLimitLine(
          LimitLine(20f).also {
            it.enableDashedLine(4f, 10f, 0f)
            it.lineColor = getColor(R.color.color_surface_light)
          }
      )
    }

    chart.setDragDecelerationFrictionCoef(0.2f)

    val m = CombinedData()
    val axisDependency = YAxis.AxisDependency.RIGHT
    when (uiConfig.c2Indicator) {
      in listOf("RSI", "W%R", "VMA", "BIAS") -> {
        // Placeholder bar set with a single zero entry
        val values1 = ArrayList<BarEntry>()
        // A single zero bar at x=0. Its data set is kept in combinedData.
        values1.add(BarEntry(0f, 0f))
        BarDataSet(values1, "v").also {
          it.axisDependency = axisDependency
          it.setDrawValues(false)
          it.isHighlightEnabled = false
          it.setDrawIcons(false)
          it.isVisible = listOf("v").contains("v")
          combinedData = it
        }
        m.setData(
            BarData(combinedData)
        )

        when (uiConfig.c2Indicator) {
          "RSI" -> {
            val values2 = ArrayList<Entry>()
            val values3 = ArrayList<Entry>()
            c2d2Sets = arrayListOf(
                LineDataSet(values2, c2RsiConfig.i1Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  // Only the first line can be highlighted, so any selection on this chart refers
                  // to that line's data set.
                  it.isHighlightEnabled = true
                  // Only the vertical highlight line is drawn, which lines up with the time axis
                  // of the main chart.
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2RsiConfig.i1Visible
                },
                LineDataSet(values3, c2RsiConfig.i2Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = false
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2RsiConfig.i2Visible
                },
            )
            // The sets are found by label. If i1Label and i2Label are equal, both fields end up
            // pointing at the first set, so the two labels must differ.
            c2I1Set = c2d2Sets.first { it.label == c2RsiConfig.i1Label } as LineDataSet
            c2I2Set = c2d2Sets.first { it.label == c2RsiConfig.i2Label } as LineDataSet
            m.setData(
                LineData(c2d2Sets)
            )
          }
          "VMA" -> {
            val values2 = ArrayList<Entry>()
            val values3 = ArrayList<Entry>()
            c2d2Sets = arrayListOf(
                LineDataSet(values2, c2VmaConfig.i1Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = true
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2VmaConfig.i1Visible
                },
                LineDataSet(values3, c2VmaConfig.i2Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = false
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2VmaConfig.i2Visible
                },
            )
            c2I1Set = c2d2Sets.first { it.label == c2VmaConfig.i1Label } as LineDataSet
            c2I2Set = c2d2Sets.first { it.label == c2VmaConfig.i2Label } as LineDataSet
            m.setData(
                LineData(c2d2Sets)
            )
          }
          "BIAS" -> {
            val values2 = ArrayList<Entry>()
            val values3 = ArrayList<Entry>()
            c2d2Sets = arrayListOf(
                LineDataSet(values2, c2BiasConfig.i1Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = true
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2BiasConfig.i1Visible
                },
                LineDataSet(values3, c2BiasConfig.i2Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = false
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2BiasConfig.i2Visible
                },
            )
            c2I1Set = c2d2Sets.first { it.label == c2BiasConfig.i1Label } as LineDataSet
            c2I2Set = c2d2Sets.first { it.label == c2BiasConfig.i2Label } as LineDataSet
            m.setData(
                LineData(c2d2Sets)
            )
          }
          "W%R" -> {
            val values2 = ArrayList<Entry>()
            val values3 = ArrayList<Entry>()
            c2d2Sets = arrayListOf(
                LineDataSet(values2, c2WrConfig.i1Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = true
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2WrConfig.i1Visible
                },
                LineDataSet(values3, c2WrConfig.i2Label).also {
                  it.axisDependency = axisDependency
                  it.setDrawValues(false)
                  it.isHighlightEnabled = false
                  it.setDrawHorizontalHighlightIndicator(false)
                  it.setDrawCircles(false)
                  it.isVisible = c2WrConfig.i2Visible
                },
            )
            c2I1Set = c2d2Sets.first { it.label == c2WrConfig.i1Label } as LineDataSet
            c2I2Set = c2d2Sets.first { it.label == c2WrConfig.i2Label } as LineDataSet
            m.setData(
                LineData(c2d2Sets)
            )
          }
        }
      }
      else -> {

      }
    }
    // Data is assigned only after both bar and line parts are in place, then invalidate() forces a
    // redraw.
    chart.data = m
    chart.invalidate()

    // Keep gestures on this chart in sync with the main chart
    findViewById<SioCombinedChart>(R.id.c1_chart).also { combinedChartListOfKline ->
      chart.onChartGestureListener = ChartSyncListener(
          chart,
          listOf(
              combinedChartListOfKline
          ).toTypedArray()
      )
    }

    // A selection here is mirrored onto the main chart, so both charts highlight the same x
    // position.
    chart.onChartValueSelectedListener = object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry?, h: Highlight?) {
        h?.let {
          // A new Highlight is built carrying only x, y and the data set index. That index is
          // reused as-is on c1_chart.
          val highlight = arrayOf(
              Highlight(
                  h.x,
                  h.y,
                  h.dataSetIndex
              )
          )
          findViewById<SioCombinedChart>(R.id.c1_chart).also {
            it.highlightValues(highlight)
          }
        }
      }
      // Clearing the selection here also clears the highlight on the main chart, so the two never
      // disagree.
      override fun onNothingSelected() {
        findViewById<SioCombinedChart>(R.id.c1_chart).also {
          it.highlightValues(null)
        }
      }
    }
  }
}
