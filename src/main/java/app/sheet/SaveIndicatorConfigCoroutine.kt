/*
 * Saves the indicator chosen in an indicator sheet, then stores the detail settings for that
 * indicator. First, the first adapter entry is recorded on the sheet's UI config for the current
 * chart. That config is serialised to JSON and written under the sheet's activity tag. Next, on
 * the IO dispatcher, the matching indicator's config object is rebuilt from the sheet's widgets
 * and written under the indicator name. The UI config JSON is then handed to the sheet's
 * onNameSelected only after the IO block has finished, so both writes have already run by then.
 */
package app.sheet

import android.widget.ImageView
import app.config.BbConfigTypeToken
import app.config.BiasConfigTypeToken
import app.config.CdpConfigTypeToken
import app.config.MaConfigTypeToken
import app.config.RsiConfigTypeToken
import app.config.WrConfigTypeToken
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存指标配置
 */
suspend fun CoroutineScope.saveIndicatorConfig(sheet: IndicatorFragment) {
    // Only the first entry of the adapter data is saved. If data is a Kotlin collection, first()
    // throws NoSuchElementException when it is empty, so the sheet must hold at least one entry
    // before saving.
    val indicator = sheet.inAdapter.data.first()
    val chartId = sheet.chartId

    // 未知的图表默认写入 c1
    when (chartId) {
        "c2" -> {
            sheet.uiConfig.c2Indicator = indicator
        }

        "c3" -> {
            sheet.uiConfig.c3Indicator = indicator
        }

        else -> {
            sheet.uiConfig.c1Indicator = indicator
        }
    }
    // translatePeriod runs before serialisation, so whatever it changes in uiConfig is part of the
    // JSON stored below and passed to onNameSelected.
    sheet.uiConfig.translatePeriod(sheet.uiConfig)
    // The whole uiConfig is serialised here, including the cN indicator field assigned just above.
    // This same string is stored under activityTag and later given to onNameSelected.
    val json = Gson().toJson(sheet.uiConfig, object : TypeToken<UiConfigVo>() {}.type)
    // 更新细节配置
    withContext(Dispatchers.IO) {
        // The UI config is written first. If a later step in this block throws, such as a failed
        // number parse, this write has already happened but the detail config has not.
        sheet.parameterDao.updateValue(sheet.activityTag, json)
        // There is no else branch, so any indicator name other than the seven listed only updates
        // the UI config and writes no detail config.
        when (indicator) {
            "VMA" -> {
                // The default object is built only when no stored JSON exists. A fresh MaConfigVo
                // supplies every field the widgets below do not overwrite.
                val initDefault = {
                    MaConfigVo()
                }
                // sheet.inConfig.paValue is parsed with the type of whichever branch runs, so it
                // must hold JSON of the matching config class. Gson throws on malformed JSON.
                val config: MaConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, MaConfigTypeToken().type) else initDefault() }
                config.i1Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.vma1_visible))
                // The tint colour is an ARGB Int, and toLong sign-extends it. For example, opaque
                // red -65536 becomes 0xFFFFFFFFFFFF0000. Masking with 0xFFFFFFFFL keeps the low 32
                // bits, 0xFFFF0000, which formats as "#FFFF0000". Without the mask, %08X would
                // print sixteen hex digits. The view's imageTintList must be set, or the
                // defaultColor access throws.
                config.i1Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.vma1_color).imageTintList.defaultColor.toLong())
                // toInt throws NumberFormatException on empty or non-integer text such as "" or
                // "12.5", which ends the whole save after the UI config write.
                config.i1Period = sheet.requireView().findViewById<TextInputEditText>(R.id.vma1_period).text.toString().toInt()
                config.i2Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.vma2_visible))
                config.i2Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.vma2_color).imageTintList.defaultColor.toLong())
                config.i2Period = sheet.requireView().findViewById<TextInputEditText>(R.id.vma2_period).text.toString().toInt()
                // assistColor is cleared on the config object just before serialising. Gson omits
                // null fields by default, so the stored JSON has no assistColor key.
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<MaConfigVo>() {}.type))
            }

            "MA" -> {
                // MA shares MaConfigVo and MaConfigTypeToken with VMA but reads three lines from
                // the ma* views, and it is stored under its own key "MA".
                val initDefault = {
                    MaConfigVo()
                }
                val config: MaConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, MaConfigTypeToken().type) else initDefault() }
                config.i1Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.ma1_visible))
                config.i1Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.ma1_color).imageTintList.defaultColor.toLong())
                config.i1Period = sheet.requireView().findViewById<TextInputEditText>(R.id.ma1_period).text.toString().toInt()
                config.i2Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.ma2_visible))
                config.i2Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.ma2_color).imageTintList.defaultColor.toLong())
                config.i2Period = sheet.requireView().findViewById<TextInputEditText>(R.id.ma2_period).text.toString().toInt()
                config.i3Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.ma3_visible))
                config.i3Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.ma3_color).imageTintList.defaultColor.toLong())
                config.i3Period = sheet.requireView().findViewById<TextInputEditText>(R.id.ma3_period).text.toString().toInt()
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<MaConfigVo>() {}.type))
            }

            "BB" -> {
                // BB uses a single period, read from the centre-line field, plus separate top and
                // bottom multipliers.
                val initDefault = {
                    BbConfigVo()
                }
                val config: BbConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, BbConfigTypeToken().type) else initDefault() }
                config.topVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.bbt_visible))
                config.topColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.bbt_color).imageTintList.defaultColor.toLong())
                // The multiplier is parsed as a Double, so "2" gives 2.0 and "2.5" is accepted.
                // Text that is not a number throws NumberFormatException.
                config.topMagnification = sheet.requireView().findViewById<TextInputEditText>(R.id.bbt_magnification).text.toString().toDouble()
                config.centerVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.bbc_visible))
                config.centerColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.bbc_color).imageTintList.defaultColor.toLong())
                config.period = sheet.requireView().findViewById<TextInputEditText>(R.id.bbc_period).text.toString().toInt()
                config.bottomVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.bbb_visible))
                config.bottomColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.bbb_color).imageTintList.defaultColor.toLong())
                config.bottomMagnification = sheet.requireView().findViewById<TextInputEditText>(R.id.bbb_magnification).text.toString().toDouble()
                sheet.parameterDao.updateValue(indicator,  Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<BbConfigVo>() {}.type))
            }

            "BIAS" -> {
                // BIAS reads two lines, each with visibility, colour and an integer period, from
                // the bias1 and bias2 views.
                val initDefault = {
                    BiasConfigVo()
                }
                val config: BiasConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, BiasConfigTypeToken().type) else initDefault() }
                config.i1Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.bias1_visible))
                config.i1Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.bias1_color).imageTintList.defaultColor.toLong())
                config.i1Period = sheet.requireView().findViewById<TextInputEditText>(R.id.bias1_period).text.toString().toInt()
                config.i2Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.bias2_visible))
                config.i2Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.bias2_color).imageTintList.defaultColor.toLong())
                config.i2Period = sheet.requireView().findViewById<TextInputEditText>(R.id.bias2_period).text.toString().toInt()
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<BiasConfigVo>() {}.type))
            }

            "W%R" -> {
                // The literal "W%R" is the key passed to updateValue; it is not used as a format
                // string here, so the percent sign is stored as is.
                val initDefault = {
                    WrConfigVo()
                }
                val config: WrConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, WrConfigTypeToken().type) else initDefault() }
                config.i1Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.wr1_visible))
                config.i1Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.wr1_color).imageTintList.defaultColor.toLong())
                config.i1Period = sheet.requireView().findViewById<TextInputEditText>(R.id.wr1_period).text.toString().toInt()
                config.i2Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.wr2_visible))
                config.i2Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.wr2_color).imageTintList.defaultColor.toLong())
                config.i2Period = sheet.requireView().findViewById<TextInputEditText>(R.id.wr2_period).text.toString().toInt()
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<WrConfigVo>() {}.type))
            }

            "RSI" -> {
                // RSI follows the same two-line pattern of visibility, colour and integer period,
                // using the rsi1 and rsi2 views.
                val initDefault = {
                    RsiConfigVo()
                }
                val config: RsiConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, RsiConfigTypeToken().type) else initDefault() }
                config.i1Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.rsi1_visible))
                config.i1Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.rsi1_color).imageTintList.defaultColor.toLong())
                config.i1Period = sheet.requireView().findViewById<TextInputEditText>(R.id.rsi1_period).text.toString().toInt()
                config.i2Visible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.rsi2_visible))
                config.i2Color = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.rsi2_color).imageTintList.defaultColor.toLong())
                config.i2Period = sheet.requireView().findViewById<TextInputEditText>(R.id.rsi2_period).text.toString().toInt()
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<RsiConfigVo>() {}.type))
            }

            "CDP" -> {
                // CDP reads only visibility and colour for its five lines (ah, nh, cdp, nl, al).
                // Other fields keep their stored or default values.
                val initDefault = {
                    CdpConfigVo()
                }
                val config: CdpConfigVo = sheet.inConfig.paValue.let { if (it != null) Gson().fromJson(it, CdpConfigTypeToken().type) else initDefault() }
                config.ahVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.ahl_visible))
                config.ahColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.ahl_color).imageTintList.defaultColor.toLong())
                config.nhVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.nhl_visible))
                config.nhColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.nhl_color).imageTintList.defaultColor.toLong())
                config.cdpVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.cdp_visible))
                config.cdpColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.cdp_color).imageTintList.defaultColor.toLong())
                config.nlVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.nll_visible))
                config.nlColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.nll_color).imageTintList.defaultColor.toLong())
                config.alVisible = sheet.isIndicatorVisible(sheet.requireView().findViewById<ImageView>(R.id.all_visible))
                config.alColor = String.format("#%08X", 0xFFFFFFFFL and sheet.requireView().findViewById<ImageView>(R.id.all_color).imageTintList.defaultColor.toLong())
                // As in the other branches, assistColor is nulled before serialising, so it is
                // left out of the stored CDP JSON.
                sheet.parameterDao.updateValue(indicator, Gson().toJson(config.apply {
                    assistColor = null
                }, object : TypeToken<CdpConfigVo>() {}.type))

            }
        }

    }
    // This is called after withContext returns, back on the caller's context. It receives the UI
    // config JSON, not the detail config JSON.
    sheet.onNameSelected(json)
}
