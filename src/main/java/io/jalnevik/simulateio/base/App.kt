/*
 * Sets up process-wide state when the application starts. onCreate stores the instance, loads four
 * preference values into companion fields, writes "0" back for any that are empty, starts a
 * background database job, and then fills colors and messages. Other code reads these companion
 * fields. Because instance is lateinit, it must not be read before onCreate assigns it.
 */
package io.jalnevik.simulateio.base

import android.app.Application
import app.config.AppConfig
import app.data.table.TbSymbol
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.SimulateIODatabase
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other step. BbConfigVo's default colors read App.instance.resources
        // and would throw if built before this line runs.
        instance = this

        println("eyd...Sku App initial")
        println("eyd...${AppConfig.cashSkuAd} first install or beta change.")
        // installFlag and betaFlag come from the cashSku keys, and versionFlag and channelFlag
        // from the freeSku keys. Each uses "" as the default when its key is absent.
        installFlag = AppConfig.companion.getPref(AppConfig.cashSkuAd, "")
        betaFlag = AppConfig.companion.getPref(AppConfig.cashSkuPeriod, "")
        versionFlag = AppConfig.companion.getPref(AppConfig.freeSkuAd, "")
        channelFlag = AppConfig.companion.getPref(AppConfig.freeSkuPeriod, "")
        println("eyd......status ${AppConfig.cashSkuAd}=$installFlag, ${AppConfig.freeSkuAd}=$versionFlag")
        println("eyd......status ${AppConfig.cashSkuPeriod}=$betaFlag, ${AppConfig.freeSkuPeriod}=$channelFlag")
        // Missing flags are stored as "0"
        if (installFlag.isEmpty()) {
            println("eyd......${AppConfig.cashSkuAd} first install or beta change.")
            installFlag = "0"
            AppConfig.companion.putPref(AppConfig.cashSkuAd, installFlag)
        }
        if (betaFlag.isEmpty()) {
            println("eyd......${AppConfig.cashSkuPeriod} first install or beta change.")
            betaFlag = "0"
            AppConfig.companion.putPref(AppConfig.cashSkuPeriod, betaFlag)
        }
        if (versionFlag.isEmpty()) {
            println("eyd......${AppConfig.freeSkuAd} first install or beta change.")
            versionFlag = "0"
            AppConfig.companion.putPref(AppConfig.freeSkuAd, versionFlag)
        }
        if (channelFlag.isEmpty()) {
            println("eyd......${AppConfig.freeSkuPeriod} first install or beta change.")
            channelFlag = "0"
            AppConfig.companion.putPref(AppConfig.freeSkuPeriod, channelFlag)
        }

        // Runs off the main thread and is not awaited, so items stays an empty list until findAll
        // returns. Parameters are cleared before symbols are loaded.
        GlobalScope.launch {
            withContext(Default) {
                SimulateIODatabase.getDatabase(applicationContext).parameterDao.clear("")
                // items gets a new list reference instead of being filled in place, so code still
                // holding the earlier empty list keeps seeing that empty list.
                items = SimulateIODatabase.getDatabase(applicationContext).symbolDao.findAll()
            }
        }

        // Indexes 0, 1 and 2 hold the decreasing, neutral and increasing color ints. The companion
        // default of three zeros is seen only before this line runs.
        colors = listOf(getColor(R.color.color_decreasing), getColor(R.color.color_neutral), getColor(R.color.color_increasing))

        messages.add("")
    }

    /**
     * Shared mutable state for the whole process. Nothing here is synchronized, and items is
     * written from a background thread.
     */
    companion object {
        lateinit var instance: App
        var installFlag = ""
        var betaFlag = ""
        var versionFlag = ""
        var channelFlag = ""
        var colors = listOf(0, 0, 0)
        var messages = ArrayList<String>()
        var items: List<TbSymbol> = ArrayList()
    }
}
