package io.jalnevik.simulateio.ui

import android.annotation.SuppressLint
import android.widget.TextView
import app.resource.ResourceIds
import app.dao.DealHeadDaoBase
import app.dao.DealItemDaoBase
import app.dao.ParameterDaoBase
import app.ui.storage.StorageActivity
import app.config.AppConfig
import app.config.CandleConfigTypeToken
import app.config.ConfigParser
import app.config.UiConfigBackupTypeToken
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CandleConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n.a.l1
import q.c.a.a.d.q_2

class TreeTradingActivity : StorageActivity() {

    lateinit var indicatorSet1: q_2
    lateinit var indicatorSet2: q_2
    lateinit var indicatorSet3: q_2

    // Order Queue
    lateinit var orderQueue: ArrayList<OrderQueueVo>
    // Coroutine
    lateinit var job: l1
    lateinit var uiConfig: UiConfigVo
    lateinit var symbolConfig: SymbolConfigVo

    lateinit var c1CandleConfig: CandleConfigVo
    lateinit var c1PriceConfig: MaConfigVo
    lateinit var c1MaConfig: MaConfigVo
    lateinit var bbConfig: BbConfigVo
    lateinit var cdpConfig: CdpConfigVo

    lateinit var c2VmaConfig: MaConfigVo
    lateinit var c2RsiConfig: RsiConfigVo
    lateinit var biasConfig: BiasConfigVo
    lateinit var c2WrConfig: WrConfigVo

    lateinit var dealHeadDao: DealHeadDaoBase
    lateinit var dealItemDao: DealItemDaoBase
    lateinit var tbParameterDao: ParameterDaoBase

    @SuppressLint("SetTextI18n")
    fun applyAccountConfig(fromConfig: String?) {
        // A null argument yields default values, so the account fields are reset rather than left
        // unchanged.
        val config = with(Gson()) {
            if (fromConfig == null) {
                UiConfigVo()
            } else {
                fromJson<UiConfigVo>(fromConfig, UiConfigBackupTypeToken().type)
            }
        }
        // Only the account fields are copied; the rest of uiConfig keeps its current values.
        uiConfig.acCost = config.acCost
        uiConfig.acOpenMax = config.acOpenMax
        val ppAccount = findCachedViewById(ResourceIds.pp_account_text) as TextInputEditText
        // Both values share one text field, separated by a full-width space.
        ppAccount.setText("${AppConfig.formatDouble(uiConfig.acCost)}　${AppConfig.formatInt(uiConfig.acOpenMax)}")
    }

    /**
     * Lookups and field assignments happen on the IO dispatcher, so callers must await this before
     * reading the fields. uiConfig must already be set, because its choices decide what is loaded.
     */
    suspend fun setupConfigIndicator() { withContext(Dispatchers.IO) {
        val configParse = ConfigParser()
        var valueString = s.k.b.d(tbParameterDao.findByKey("CANDLE")).command
        val candleJsonConfig = with(Gson()) {
            // A missing stored value falls back to a default CandleConfigVo instead of failing.
            if (valueString == null) {
                CandleConfigVo()
            } else {
                fromJson<CandleConfigVo>(valueString, CandleConfigTypeToken().type)
            }
        }
        c1CandleConfig = candleJsonConfig
        // candle indicator config
        c1CandleConfig.visible = uiConfig.c1Price == "CANDLE"

        // c1 indicator config
        valueString = s.k.b.d(tbParameterDao.findByKey("PRICE")).command
        c1PriceConfig = configParse.parseMaConfig(valueString)

        c1PriceConfig.i1Visible = uiConfig.c1Price == "PRICE"

        // Only the config for the selected indicator is loaded. The other lateinit fields stay
        // unset, and reading them throws UninitializedPropertyAccessException. An unmatched value
        // loads none.
        when (uiConfig.c1Indicator) {
            "BB" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("BB")).command
                bbConfig = configParse.parseBbConfig(valueString)
            }
            "MA" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("MA")).command
                c1MaConfig = configParse.parseMaConfig(valueString)
            }
            "CDP" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("CDP")).command
                cdpConfig = configParse.parseCdpConfig(valueString)
            }
        }

        // c2 indicator config
        when (uiConfig.c2Indicator) {
            "RSI" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("RSI")).command
                c2RsiConfig = configParse.parseRsiConfig(valueString)
            }
            "W%R" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("W%R")).command
                c2WrConfig = configParse.parseWrConfig(valueString)
            }
            "VMA" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("VMA")).command
                c2VmaConfig = configParse.parseMaConfig(valueString)
            }
            "BIAS" -> {
                valueString = s.k.b.d(tbParameterDao.findByKey("BIAS")).command
                biasConfig = configParse.parseBiasConfig(valueString)
            }
        }
    } }

    fun applyCandleConfig(fromConfig: String?) {
        val config = with(Gson()) {
            if (fromConfig == null) {
                UiConfigVo()
            } else {
                fromJson<UiConfigVo>(fromConfig, UiConfigBackupTypeToken().type)
            }
        }

        // Only candle and period fields are taken over; account settings stay as they are.
        uiConfig.unit = config.unit
        uiConfig.period = config.period
        uiConfig.barUnit = config.barUnit
        uiConfig.barPeriod = config.barPeriod
        uiConfig.barDescribe = config.barDescribe
        uiConfig.barLifecycle = config.barLifecycle
        uiConfig.vsCandle = config.vsCandle
        val sPeriod = findCachedViewById(ResourceIds.s_period) as TextView
        sPeriod.text = uiConfig.barDescribe
        val ppCandle = findCachedViewById(ResourceIds.pp_candle_text) as TextInputEditText
        ppCandle.setText(uiConfig.vsCandle)
    }

    /**
     * super is not called, so the default back handling does not run. The job is cancelled before
     * the UI is refreshed.
     */
    override fun onBackPressed() {
        cancelJob()
        refreshUi()
    }
}
