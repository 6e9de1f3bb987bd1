package io.jalnevik.simulateio.ui

import android.graphics.Color
import android.widget.TextView
import app.resource.ResourceIds
import app.chart.render.ChartSyncListener
import app.chart.render.CombinedRenderer
import app.config.AppConfig
import app.ui.storage.StorageActivity
import com.google.android.material.textfield.TextInputEditText
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import q.c.a.a.c.h
import q.c.a.a.c.i
import q.c.a.a.d.m
import q.c.a.a.d.o_2
import q.c.a.a.d.q_2
import q.d.b.a.b.l.d

class TreeTradingActivity : StorageActivity() {

    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    lateinit var candleConfig: CandleConfigVo
    lateinit var c1MaConfig: MaConfigVo
    lateinit var c1BbConfig: BbConfigVo
    lateinit var c1CdpConfig: CdpConfigVo

    lateinit var indicatorSet1: q_2
    lateinit var indicatorSet2: q_2
    lateinit var indicatorSet3: q_2

    fun refreshChart() {
        // 刷新主圖表
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // The old data is dropped before the renderer and data are rebuilt below, so nothing
            // from the previous indicator setup is drawn.
            clearData()
            refreshAll()
        }
        // 刷新指標
        (findCachedViewById(ResourceIds.c1_indicator) as TextView).apply {
            text = uiConfig.c1Indicator
        }
        (findCachedViewById(ResourceIds.c1_i1) as TextView).apply {
            // Only "MA", "BB" and "CDP" produce text. Any other indicator leaves the label empty
            // and colored transparent. Values start at 0.0 here until the chart data fills them.
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i1Period.toString())
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_top)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_ah)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                else -> ""
            }
            // 色碼不合法時改用安全色
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i1Visible) c1MaConfig.i1Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.topVisible) c1BbConfig.topColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.ahVisible) c1CdpConfig.ahColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                // Color.parseColor throws on input it cannot parse, so any value that is not "#"
                // plus 6 or 8 digits (7 or 9 characters, e.g. "#FF8800" or "#80FF8800") is swapped
                // for the safe color. Only the prefix and length are checked here. The transparent
                // string goes through the same check.
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.getColorString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i2) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i2Period.toString())
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_center)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_nh)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i2Visible) c1MaConfig.i2Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.centerVisible) c1BbConfig.centerColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.nhVisible) c1CdpConfig.nhColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.getColorString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i3) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> App.instance.resources.getString(R.string.s_ma)
                    .replace("_p", c1MaConfig.i3Period.toString())
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "BB" -> App.instance.resources.getString(R.string.s_bb_bottom)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                "CDP" -> App.instance.resources.getString(R.string.s_cdp)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> if (c1MaConfig.i3Visible) c1MaConfig.i3Color else c1MaConfig.assistColor
                "BB" -> if (c1BbConfig.bottomVisible) c1BbConfig.bottomColor else c1BbConfig.assistColor
                "CDP" -> if (c1CdpConfig.cdpVisible) c1CdpConfig.cdpColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.getColorString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i4) as TextView).apply {
            // The fourth and fifth labels are used only by CDP. For MA and BB they stay empty and
            // transparent, so the row keeps its layout.
            text = when (uiConfig.c1Indicator) {
                "MA" -> ""
                "BB" -> ""
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_nl)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> getString(R.string.s_transparent)
                "BB" -> getString(R.string.s_transparent)
                "CDP" -> if (c1CdpConfig.nlVisible) c1CdpConfig.nlColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.getColorString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.c1_i5) as TextView).apply {
            text = when (uiConfig.c1Indicator) {
                "MA" -> ""
                "BB" -> ""
                "CDP" -> App.instance.resources.getString(R.string.s_cdp_al)
                    .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
                else -> ""
            }
            setTextColor(Color.parseColor(when (uiConfig.c1Indicator) {
                "MA" -> getString(R.string.s_transparent)
                "BB" -> getString(R.string.s_transparent)
                "CDP" -> if (c1CdpConfig.alVisible) c1CdpConfig.alColor else c1CdpConfig.assistColor
                else -> getString(R.string.s_transparent)
            }.toString().let {
                if (!it.startsWith("#") || !listOf(7, 9).contains(it.length)) AppConfig.getColorString(R.color.color_safe) else it
            }))
        }
        (findCachedViewById(ResourceIds.s_last) as TextView).apply {
            text = ""
        }
        (findCachedViewById(ResourceIds.c1_close) as TextView).apply {
            text = App.instance.resources.getString(R.string.s_price_c)
                .replace("_v", AppConfig.formatNumber(0.0, "#,##0.##", "-"))
            setTextColor(getColor(R.color.color_on_background))
        }
        // 填入指標設定值
        (findCachedViewById(ResourceIds.pp_indicator1_text) as TextInputEditText).setText(
            StringBuilder().apply {
                append(uiConfig.c1Indicator)
                append("　")
                append(when(uiConfig.c1Indicator) {
                    "MA" -> StringBuilder().apply {
                        append(c1MaConfig.i1Period)
                        append("　")
                        append(c1MaConfig.i2Period)
                        append("　")
                        append(c1MaConfig.i3Period)
                    }.toString()
                    "BB" -> StringBuilder().apply {
                        append(c1BbConfig.period)
                        append("　")
                        append(c1BbConfig.topMagnification)
                        append("　")
                        append(c1BbConfig.bottomMagnification)
                    }.toString()
                    else -> ""
                })
            }.toString()
        )
        // 建立渲染器
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // The renderer is rebuilt on every refresh and bound to this chart's own animator and
            // viewport.
            renderer = CombinedRenderer(this, animator, viewPortHandler)
            description.isEnabled = false   // 取消圖表描述
            setExtraOffsets(0f, 0f, 0f, 0f) // 設置圖表四邊所需要的空間
            isScaleYEnabled = false         // 圖表縱向縮放 關
            isDoubleTapToZoomEnabled = false// 圖表雙擊放大 關
            setTouchEnabled(false)          // 圖表觸摸事件 關
            // 圖例
            legend.isEnabled = false
            // X軸
            xAxis.apply {
                position = h.a.BOTTOM
                setDrawLabels(false)  // 隱藏X軸數值
                // Half an x unit of padding on each side keeps the first and last candles, which
                // are centered on their x value, from being cut at the edges.
                spaceMin = 0.5f
                spaceMax = 0.5f
            }
            // Y軸
            axisLeft.isEnabled = false
            // Y軸右
            axisRight.apply {
                labelPosition = i.b.INSIDE_CHART
                textColor = getColor(R.color.color_assist)  // 數值顏色
                P = 12f
                Q = 6f
                // Labels are hidden, but auto-scaling still fits the y range to the visible
                // entries.
                setAutoScaleMinMaxEnabled(true) // Y軸 依實際視圖縮放
                setDrawLabels(false)  // 隱藏Y軸數值
                setLabelCount(4, false)
            }
            // 拖動減速
            dragDecelerationFrictionCoef = 0.2f
            // 圖表繪製順序
            setDrawOrder(arrayOf(
                q.c.a.a.b.d.a.CANDLE,
                q.c.a.a.b.d.a.LINE
            ))
            // 資料
            data = m().apply {
                setupChartData(this)
            }
            invalidate()
        }
        // 圖表同步聯動
        (findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart).apply {
            // Gestures on this chart are mirrored to c2_chart so both stay aligned on the x axis.
            val cs: Array<q.c.a.a.b.c> = d.H(findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).toTypedArray()
            onChartGestureListener = ChartSyncListener(this, cs)
            // 值選中事件
            setOnChartValueSelectedListener(object : q.c.a.a.i.d{
                override fun onNothingSelected() {
                    (findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).apply {
                        // Clearing the selection here also clears the highlight on c2_chart, so
                        // the two charts never disagree.
                        highlightValues(null)
                    }
                }
                override fun onValueSelected(e: o_2?, h: q.c.a.a.f.d?) {
                    // A null highlight changes nothing, and c2_chart keeps its previous highlight.
                    h?.let {
                        // A new highlight object is built from three fields of the incoming one,
                        // so the two charts do not share the same instance.
                        val d = q.c.a.a.f.d(it.a, it.b, it.f)
                        (findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart).apply {
                            val highlights = arrayOf(d)
                            // Both the current and the last-highlighted state are set, so c2_chart
                            // treats this as its own latest selection.
                            highlightedValues = highlights
                            setLastHighlighted(highlights)
                            invalidate()
                        }
                    }
                }
            })
        }
    }

}
