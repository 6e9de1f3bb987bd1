package io.jalnevik.simulateio.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import app.config.AppConfig
import app.config.CalendarText
import app.config.MaCalculator
import app.dao.DealHeadDaoBase
import app.dao.ParameterDaoBase
import app.list.TreeItemAdapter
import app.ui.storage.StorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q.c.a.a.d.j
import q.c.a.a.d.o_2
import q.c.a.a.d.q_2

// This file shows part of the TreeTradingActivity class: loading and applying the UI
// configuration, setting up the config views, and drawing moving-average lines.
// Members used here and declared in other parts:
// fun applyAccountConfig(s1: String)
// fun applyCandleConfig(s1: String)
class TreeTradingActivity : StorageActivity() {

    // config
    lateinit var tsText: Array<String>
    lateinit var tsValue: Array<String>
    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo
    lateinit var cdpConfig: CdpConfigVo
    var indicatorSet2: q_2? = null
    var indicatorSet5: q_2? = null
    var otAdapter: TreeItemAdapter? = null
    lateinit var symbolCode: String
    lateinit var orderQueueList: ArrayList<OrderQueueVo>
    lateinit var dealHeadDao: DealHeadDaoBase
    private lateinit var tbParameterDao: ParameterDaoBase

    @SuppressLint("UseCompatTextViewDrawableApis")
    fun applyUiConfigJson(s: String?) {

        val newUiConfig: UiConfigVo = with(Gson()) {
            if (s != null) {
                fromJson<UiConfigVo>(s, object : TypeToken<UiConfigVo>() {}.type)
            } else {
                UiConfigVo()
            }
        }

        // Only these six fields are copied, so the other fields of uiConfig keep their values.
        // uiConfig must already be initialised.
        uiConfig.symbolName = newUiConfig.symbolName
        uiConfig.symbolTickSize = newUiConfig.symbolTickSize
        uiConfig.barPeriod = newUiConfig.barPeriod
        uiConfig.timeSection = newUiConfig.timeSection
        uiConfig.dateBegin = newUiConfig.dateBegin
        uiConfig.dateEnd = newUiConfig.dateEnd
        // number format of the symbol's prices
        symbolCode = when (uiConfig.symbolName) {
            "tw.TF00" -> "0.0"
            "tw.TX00", "tw.MTX00" -> "0.#"
            else -> "0.00"
        }

        // build the symbol file uri
        val syNode  = App.items.firstOrNull { it.syName==uiConfig.symbolName } ?: return
        val syPath  = syNode.syPath
        val tickDoc = findTickDocument()
        val subDoc  = tickDoc?.listFiles()?.firstOrNull { it.isDirectory && (it.name==syPath) } ?.takeIf { it.canRead() && it.isDirectory }
        var path    = "${subDoc?.uri}%2F${syNode.syFileTick}"
        // Only the file for dateEnd is used. The "ymd" placeholder in the tick file name becomes
        // that date.
        var symbolUri: Uri? = Uri.parse(path.replace("ymd", uiConfig.dateEnd.toString()))
        symbolUri   = symbolUri?.takeIf { p.b.k.j.e.w0(this, it) }
        // An empty path means no readable tick file, which selects the "not found" text and
        // disables the play button.
        path        = symbolUri?.toString() ?: ""

        // update to summary
        val s0Syme = App.items.firstOrNull { it.syName==uiConfig.symbolName } ?: return
        symbolConfig = SymbolConfigVo(
            uiConfig.symbolName,
            s0Syme.syAlias.toString(),
            uiConfig.dateEnd,
            path,
            s0Syme.syTickSize,
            s0Syme.syPointValue
        )

        // A single day shows one date, and a range shows "begin..end".
        val dueDate = if (uiConfig.dateBegin == uiConfig.dateEnd) {
            CalendarText.formatDate(uiConfig.dateEnd)
        } else {
            CalendarText.formatDate(uiConfig.dateBegin)+".."+
                    CalendarText.formatDate(uiConfig.dateEnd)
        }
        var s1 = getString(
            if (path.isNotEmpty()) R.string.s_symbol_date_section else R.string.s_symbol_date_section_not_found
        )
        s1 = s1.replace("_s", symbolConfig.symbolAlias)
        s1 = s1.replace("_d", dueDate)
        // timeSection must appear in tsValue, because indexOf returns -1 otherwise. tsText is read
        // at the same index.
        s1 = s1.replace("_c", tsText[tsValue.indexOf(uiConfig.timeSection.toString())])
        findViewById<TextView>(R.id.s_symbol).text = s1

        // input symbol search text
        findViewById<TextInputEditText>(R.id.pp_symbol_text).setText(findViewById<TextView>(R.id.s_symbol).text)

        // play button visible
        val playButton = findViewById<TextView>(R.id.pp_button_play)
        val textColor: Int
        if (path.isNotEmpty()) {
            playButton.isEnabled = true
            textColor = R.color.color_primary
        } else {
            playButton.isEnabled = false
            textColor = R.color.color_disable
        }
        playButton.setCompoundDrawableTintList(getColorStateList(textColor))
    }

    suspend fun setupConfigUi() {
        uiConfig = withContext(Dispatchers.Default) {
            // The parameter row keyed by this class's simple name must exist, since first() throws
            // on an empty result; only a null value falls back to defaults.
            val json = tbParameterDao.findByKey(this@TreeTradingActivity.javaClass.simpleName).first().value
            with(Gson()) {
                if (json != null) {
                    fromJson<UiConfigVo>(json, object : TypeToken<UiConfigVo>() {}.type)
                } else {
                    UiConfigVo()
                }
            }
        }
        uiConfig.translatePeriod(uiConfig)

        // Serialising the loaded config back to JSON gives all three apply functions the same
        // input. This must run on the main thread, because applyUiConfigJson touches views after
        // withContext returns.
        val s = with(Gson()) { toJson(uiConfig, object : TypeToken<UiConfigVo>() {}.type) }
        applyCandleConfig(s)
        applyUiConfigJson(s)
        applyAccountConfig(s)
    }

    // ------------------------------------------------------------------------------
    // Calculation and connect to indicatorSet
    // ------------------------------------------------------------------------------
    fun drawMaLine(tv: View, source: j, indicator: q_2, period: Int, colorString: String?) {
        // With no candles or an empty list, nothing is drawn.
        val candles = source.r ?: return
        val candleEntry = candles.lastOrNull() ?: return
        val index = candleEntry.i.toInt()
        val maVo = MaCalculator().calculateMa(candles, period)
        if (indicator.c0() > index) {
            indicator.v0(index)
        }
        // When c0() exceeds the last candle's index, v0(index) runs first, before the new value is
        // added.
        indicator.x0(o_2(candleEntry.i, maVo.maPrice.toFloat(), maVo))

        // line color
        val color = Color.parseColor(colorString.toString().takeIf { it.startsWith("#") && listOf(7, 9).contains(it.length) }
            ?: AppConfig.resolveColor(R.color.color_safe))

        // line opacity
        val alpha = getColor(android.R.color.transparent)
        // Entries from 1 up to period-1 are transparent and the rest get the line color. For
        // example, period 5 with c0() of 10 gives 4 transparent and 6 colored.
        val colors = mutableListOf<Int>().also {
            (1..indicator.c0()).forEach { idx ->
                it.add(if (idx<period) alpha else color)
            }
        }
        // Colors only accept "#RRGGBB" or "#AARRGGBB". A null colorString becomes "null" and falls
        // back to color_safe.
        indicator.a_3 = colors

        // show label text
        if (!maVo.maIgnore) {
            // When maIgnore is set, the label keeps its previous text. tv must be a TextView or
            // the cast throws.
            val text = App.instance.resources.getString(R.string.s_ma)
                .replace("_p", period.toString())
                .replace("_v", AppConfig.formatNumber(maVo.maPrice, "#,##0.##", "-"))
            (tv as TextView).text = text
        }
    }
}
