package io.jalnevik.simulateio.ui

import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.TreeVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import app.config.BbConfigTypeToken
import app.config.BiasConfigTypeToken
import app.config.CalendarHelper
import app.config.CdpConfigTypeToken
import app.config.EquityTypeToken
import app.config.MaConfigTypeToken
import app.config.RsiConfigTypeToken
import app.config.UiConfigTypeToken
import app.config.WrConfigAltTypeToken
import app.dao.DealHeadDaoBase
import app.dao.DealItemDaoBase
import app.data.table.TbDealHead
import app.data.table.TbDealItem
import app.ui.storage.StorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random

class TreeTradingActivity : StorageActivity() {
    private val STATE_PLAYING = 0

    private var playState = 0
    private lateinit var tbDealHeadDao: DealHeadDaoBase
    private lateinit var tbDealItemDao: DealItemDaoBase

    private lateinit var uiConfig: UiConfigVo
    private lateinit var c1MaConfig: MaConfigVo
    private lateinit var c1CdpConfig: CdpConfigVo
    private lateinit var c1BbConfig: BbConfigVo

    private lateinit var c2RsiConfig: RsiConfigVo
    private lateinit var c2WrConfig: WrConfigVo
    private lateinit var c2VmaConfig: MaConfigVo
    private lateinit var c2BiasConfig: BiasConfigVo

    private lateinit var queueVos: ArrayList<OrderQueueVo>
    private lateinit var dealVos: ArrayList<OrderDealVo>
    private lateinit var equityVo: EquityVo

    fun placeBuyOrder(treeVo: TreeVo, direction: String) {
        // Orders are only taken while playing.
        if (playState != STATE_PLAYING) return
        // Long exposure counts open long deals (ocSeq 0 means not yet closed) plus long queue
        // entries still flagged "q". With acOpenMax 2, one open deal and one queued order give 2,
        // so the order is refused.
        val openPosition = dealVos.filter { it.ooContract > 0 && it.ocSeq == 0 }.sumOf { it.ooContract } + queueVos.filter { it.oqContract > 0 && it.oqFlag == "q" }.sumOf { it.oqContract }
        if (openPosition >= uiConfig.acOpenMax) return
        val tickVo = treeVo.tickVo ?: return
        // Orders need a real tick, so a missing tick or a sequence of zero or less adds nothing.
        if (tickVo.tickSeq <= 0) return
        val targetList = queueVos
        // The next order number is the count of distinct numbers plus one. Queued numbers 1, 2 and
        // 3 give 4.
        val oqNo = targetList.distinctBy { it.oqNo }.size + 1
        targetList.add(
            OrderQueueVo(
                oqNo = oqNo,
                oqLc = 1,
                tiSeq = tickVo.tickSeq,
                tiRn = tickVo.barSeq,
                tiTm = tickVo.tickMillisecond,
                tiPrice = treeVo.tickClose,
                oqContract = 1,
                oqFlag = direction
            )
        )
        refreshSummary()
    }

    fun placeSellOrder(treeVo: TreeVo, direction: String) {
        if (playState != STATE_PLAYING) return
        // Short sizes are negative, so this sum is zero or below and is checked against the
        // negated limit. With acOpenMax 3, open shorts of -2 and a queued -1 give -3, so the order
        // is refused.
        val openPosition = queueVos.filter { it.oqContract < 0 && it.oqFlag == "q" }.sumOf { it.oqContract } + dealVos.filter { it.ooContract < 0 && it.ocSeq == 0 }.sumOf { it.ooContract }
        if (openPosition <= (-1 * uiConfig.acOpenMax)) return
        val tickVo = treeVo.tickVo ?: return
        if (tickVo.tickSeq <= 0) return
        val targetList = queueVos
        val oqNo = targetList.distinctBy { it.oqNo }.size + 1
        targetList.add(
            OrderQueueVo(
                oqNo = oqNo,
                oqLc = 1,
                tiSeq = tickVo.tickSeq,
                tiRn = tickVo.barSeq,
                tiTm = tickVo.tickMillisecond,
                tiPrice = treeVo.tickClose,
                oqContract = -1,
                oqFlag = direction
            )
        )
        refreshSummary()
    }

    suspend fun doSave(): String {
        val chars = "01234ABCDEFGHIJKLMNOPQRSTUVWXYZ56789"
        // Deal number: current time followed by five random characters
        val dhNo = CalendarHelper.currentMillis().toString() + (1..5)
            .map { chars[Random.nextInt(0, chars.length)] }
            .joinToString("")
        // The serializing and database writes run on the IO dispatcher so they stay off the
        // caller's thread.
        withContext(Dispatchers.IO) {
            finishWithResult()
            val uiConfigVo = uiConfig
            val i = Gson().toJson(uiConfigVo, UiConfigTypeToken().type)
            // Only the active main indicator's config is stored, and an unknown name stores an
            // empty string. Setting assistColor to null on the live config keeps it out of the
            // JSON, because Gson skips null fields by default.
            val ii = when (uiConfigVo.c1Indicator) {
                "MA" -> {
                    c1MaConfig.assistColor = null
                    Gson().toJson(c1MaConfig, MaConfigTypeToken().type)
                }
                "CDP" -> {
                    c1CdpConfig.assistColor = null
                    Gson().toJson(c1CdpConfig, CdpConfigTypeToken().type)
                }
                "BB" -> {
                    c1BbConfig.assistColor = null
                    Gson().toJson(c1BbConfig, BbConfigTypeToken().type)
                }
                else -> ""
            }
            // The sub-indicator config follows the same rule as the main one.
            val iii = when (uiConfigVo.c2Indicator) {
                "RSI" -> {
                    c2RsiConfig.assistColor = null
                    Gson().toJson(c2RsiConfig, RsiConfigTypeToken().type)
                }
                "W%R" -> {
                    c2WrConfig.assistColor = null
                    Gson().toJson(c2WrConfig, WrConfigAltTypeToken().type)
                }
                "VMA" -> {
                    c2VmaConfig.assistColor = null
                    Gson().toJson(c2VmaConfig, MaConfigTypeToken().type)
                }
                "BIAS" -> {
                    c2BiasConfig.assistColor = null
                    Gson().toJson(c2BiasConfig, BiasConfigTypeToken().type)
                }
                else -> ""
            }
            val equity = Gson().toJson(equityVo, EquityTypeToken().type)
            val tbDealHead = TbDealHead(
                dealRun = dhNo,
                dealInfo = i,
                c1Config = ii,
                c2Config = iii,

                symbolName = uiConfigVo.symbolName,
                dateBegin = uiConfigVo.dateBegin,
                dateEnd = uiConfigVo.dateEnd,
                unit = uiConfigVo.unit,
                period = uiConfigVo.period,

                c1Indicator = uiConfigVo.c1Indicator,
                c2Indicator = uiConfigVo.c2Indicator,

                equity = equity,
                caCreate = CalendarHelper.currentMillis()
            )
            val tbDealItems = arrayListOf<TbDealItem>()
            // Each item carries the head's dealRun, so the items can be found from the returned
            // number.
            dealVos.forEach {
                tbDealItems.add(
                    TbDealItem(
                        dhNo = tbDealHead.dealRun,
                        odRn = it.odRn,
                        ooSeq = it.ooSeq,
                        ooBar = it.ooBar,
                        ooMillisecond = it.ooMillisecond,
                        ooPrice = it.ooPrice,
                        ooContract = it.ooContract,
                        ocSeq = it.ocSeq,
                        ocBar = it.ocBar,
                        ocMillisecond = it.ocMillisecond,
                        ocPrice = it.ocPrice,
                        ocPointValue = it.ocPointValue,
                        ocCost = it.ocCost,
                        odNetProfitLoss = it.odNetProfitLoss,
                        odFloatProfitLoss = it.odFloatProfitLoss,
                        caCreate = CalendarHelper.currentMillis()
                    )
                )
            }
            // The head is written before its items.
            tbDealHeadDao.add(tbDealHead)
            tbDealItemDao.add(tbDealItems)
        }
        // The same number is stored as the head's dealRun and as each item's dhNo.
        return dhNo
    }

}
