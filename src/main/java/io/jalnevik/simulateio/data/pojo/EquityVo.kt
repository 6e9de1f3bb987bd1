/*
 * Turns a list of deal records into long, short and total trade statistics held in one Gson-mapped
 * data class. translate sorts the deals into four lists by side (sign of ooContract) and by state
 * (ocSeq), fills the long fields, then the short fields, and finally builds the totals from the
 * long and short fields it has just written, so those three blocks must keep that order. Ratios
 * and averages pass through toAppPlaces(4); sums, net values and expect values are left unrounded.
 * translate never sets symbolName, the dates, timeSection or the bar fields.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep
import app.config.AppConfig
import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import kotlin.math.max

/**
 * Every property has a default, so the class also gets a no-argument constructor; each JSON key is
 * the same as its property name.
 */
@Keep
data class EquityVo(

        @SerializedName("symbolName") var symbolName: String = "",
        @SerializedName("dateBegin") var dateBegin: Int = 0,
        @SerializedName("dateEnd") var dateEnd: Int = 0,
        @SerializedName("timeSection") var timeSection: Int = 0,
        @SerializedName("barUnit") var barUnit: String = "",
        @SerializedName("barPeriod") var barPeriod: Double = 0.0,

        @SerializedName("longEntry") var longEntry: Int = 0,
        @SerializedName("longWin") var longWin: Int = 0,
        @SerializedName("longLose") var longLose: Int = 0,
        @SerializedName("longWinRatio") var longWinRatio: Double = 0.0,
        @SerializedName("longLoseRatio") var longLoseRatio: Double = 0.0,
        @SerializedName("longNetProfit") var longNetProfit: Double = 0.0,
        @SerializedName("longNetLoss") var longNetLoss: Double = 0.0,
        @SerializedName("longNetProfitLoss") var longNetProfitLoss: Double = 0.0,
        @SerializedName("longCost") var longCost: Double = 0.0,
        @SerializedName("longFloatEntry") var longFloatEntry: Int = 0,
        @SerializedName("longFloatProfitLoss") var longFloatProfitLoss: Double = 0.0,
        @SerializedName("longProfitFactor") var longProfitFactor: Double = 0.0,
        @SerializedName("longAvgNetProfit") var longAvgNetProfit: Double = 0.0,
        @SerializedName("longAvgNetLoss") var longAvgNetLoss: Double = 0.0,
        @SerializedName("longAvgProfitLossRatio") var longAvgProfitLossRatio: Double = 0.0,
        @SerializedName("longExpectValue") var longExpectValue: Double = 0.0,

        @SerializedName("shortEntry") var shortEntry: Int = 0,
        @SerializedName("shortWin") var shortWin: Int = 0,
        @SerializedName("shortLose") var shortLose: Int = 0,
        @SerializedName("shortWinRatio") var shortWinRatio: Double = 0.0,
        @SerializedName("shortLoseRatio") var shortLoseRatio: Double = 0.0,
        @SerializedName("shortNetProfit") var shortNetProfit: Double = 0.0,
        @SerializedName("shortNetLoss") var shortNetLoss: Double = 0.0,
        @SerializedName("shortNetProfitLoss") var shortNetProfitLoss: Double = 0.0,
        @SerializedName("shortCost") var shortCost: Double = 0.0,
        @SerializedName("shortFloatEntry") var shortFloatEntry: Int = 0,
        @SerializedName("shortFloatProfitLoss") var shortFloatProfitLoss: Double = 0.0,
        @SerializedName("shortProfitFactor") var shortProfitFactor: Double = 0.0,
        @SerializedName("shortAvgNetProfit") var shortAvgNetProfit: Double = 0.0,
        @SerializedName("shortAvgNetLoss") var shortAvgNetLoss: Double = 0.0,
        @SerializedName("shortAvgProfitLossRatio") var shortAvgProfitLossRatio: Double = 0.0,
        @SerializedName("shortExpectValue") var shortExpectValue: Double = 0.0,

        @SerializedName("totalEntry") var totalEntry: Int = 0,
        @SerializedName("totalWin") var totalWin: Int = 0,
        @SerializedName("totalLose") var totalLose: Int = 0,
        @SerializedName("totalWinRatio") var totalWinRatio: Double = 0.0,
        @SerializedName("totalLoseRatio") var totalLoseRatio: Double = 0.0,
        @SerializedName("totalNetProfit") var totalNetProfit: Double = 0.0,
        @SerializedName("totalNetLoss") var totalNetLoss: Double = 0.0,
        @SerializedName("totalNetProfitLoss") var totalNetProfitLoss: Double = 0.0,
        @SerializedName("totalCost") var totalCost: Double = 0.0,
        @SerializedName("totalFloatEntry") var totalFloatEntry: Int = 0,
        @SerializedName("totalFloatProfitLoss") var totalFloatProfitLoss: Double = 0.0,
        @SerializedName("totalProfitFactor") var totalProfitFactor: Double = 0.0,
        @SerializedName("totalAvgNetProfit") var totalAvgNetProfit: Double = 0.0,
        @SerializedName("totalAvgNetLoss") var totalAvgNetLoss: Double = 0.0,
        @SerializedName("totalAvgProfitLossRatio") var totalAvgProfitLossRatio: Double = 0.0,
        @SerializedName("totalExpectValue") var totalExpectValue: Double = 0.0) {
    // Writes into equity, not this, and returns equity. Records with ocSeq > 0 feed the entry, win,
    // loss and cost fields, and records with ocSeq <= 0 feed only the float fields. A record with
    // ooContract == 0 counts on neither side. An empty deals list leaves every count, sum and ratio
    // at zero.
    fun translate(equity: EquityVo, deals: List<OrderDealVo>) = equity.apply {
        // Records with ocSeq <= 0 are open positions and feed only the float fields; records with
        // ocSeq > 0 are closed trades and feed all the other statistics.
        var longOpenList = deals.filter { (it.ocSeq <= 0) && (it.ooContract > 0) }
        var shortOpenList = deals.filter { (it.ocSeq <= 0) && (it.ooContract < 0) }
        var longClosedList = deals.filter { (it.ocSeq > 0) && (it.ooContract > 0) }
        var shortClosedList = deals.filter { (it.ocSeq > 0) && (it.ooContract < 0) }

        // A closed trade with odNetProfitLoss exactly 0.0 counts as a win, so longWin + longLose
        // always equals longEntry.
        longEntry = longClosedList.size
        longWin = longClosedList.filter { it.odNetProfitLoss >= 0.0 }.size
        longLose = longClosedList.filter { it.odNetProfitLoss < 0.0 }.size
        longWinRatio = (longWin.toDouble() / max(1, longEntry)).toAppPlaces(4)
        longLoseRatio = (longLose.toDouble() / max(1, longEntry)).toAppPlaces(4)
        longNetProfit = longClosedList.filter { it.odNetProfitLoss >= 0.0 }.map { it.odNetProfitLoss }.sum()
        // This sum is zero or negative, because only losing trades are added.
        longNetLoss = longClosedList.filter { it.odNetProfitLoss < 0.0 }.map { it.odNetProfitLoss }.sum()
        longNetProfitLoss = longNetProfit + longNetLoss
        // Cost is summed over every closed long trade, whether it won or lost.
        longCost = longClosedList.map { it.ocCost }.sum()
        longFloatEntry = longOpenList.size
        longFloatProfitLoss = longOpenList.map { it.odFloatProfitLoss }.sum()
        // The divisor is never below 1.0, so a total loss smaller than 1 in size leaves the factor
        // equal to the net profit. For example, 300 profit and -150 loss gives 2.0, but -0.5 loss
        // gives 300.
        longProfitFactor = (longNetProfit / max(1.0, abs(longNetLoss))).toAppPlaces(4)
        longAvgNetProfit = (longNetProfit / max(1.0, longWin.toDouble())).toAppPlaces(4)
        // This is negative or zero, since it divides the loss sum by the number of losing trades.
        longAvgNetLoss = (longNetLoss / max(1.0, longLose.toDouble())).toAppPlaces(4)
        longAvgProfitLossRatio = (longAvgNetProfit / max(1.0, abs(longAvgNetLoss))).toAppPlaces(4)
        // Built from values that are already rounded, and not rounded itself. For example, avg
        // profit 100 at ratio 0.6 and avg loss -50 at ratio 0.4 give 60 - 20 = 40.
        longExpectValue = (longAvgNetProfit * longWinRatio) + (longAvgNetLoss * longLoseRatio)

        // The same formulas as the long block, applied to closed records with a negative
        // ooContract.
        shortEntry = shortClosedList.size
        shortWin = shortClosedList.filter { it.odNetProfitLoss >= 0.0 }.size
        shortLose = shortClosedList.filter { it.odNetProfitLoss < 0.0 }.size
        shortWinRatio = (shortWin.toDouble() / max(1, shortEntry)).toAppPlaces(4)
        shortLoseRatio = (shortLose.toDouble() / max(1, shortEntry)).toAppPlaces(4)
        shortNetProfit = shortClosedList.filter { it.odNetProfitLoss >= 0.0 }.map { it.odNetProfitLoss }.sum()
        shortNetLoss = shortClosedList.filter { it.odNetProfitLoss < 0.0 }.map { it.odNetProfitLoss }.sum()
        shortNetProfitLoss = shortNetProfit + shortNetLoss
        shortCost = shortClosedList.map { it.ocCost }.sum()
        shortFloatEntry = shortOpenList.size
        shortFloatProfitLoss = shortOpenList.map { it.odFloatProfitLoss }.sum()
        // Like the long factor, the divisor is at least 1.0, so shortProfitFactor is 0.0 when
        // shortNetProfit is 0.0.
        shortProfitFactor = (shortNetProfit / max(1.0, abs(shortNetLoss))).toAppPlaces(4)
        shortAvgNetProfit = (shortNetProfit / max(1.0, shortWin.toDouble())).toAppPlaces(4)
        shortAvgNetLoss = (shortNetLoss / max(1.0, shortLose.toDouble())).toAppPlaces(4)
        shortAvgProfitLossRatio = (shortAvgNetProfit / max(1.0, abs(shortAvgNetLoss))).toAppPlaces(4)
        shortExpectValue = (shortAvgNetProfit * shortWinRatio) + (shortAvgNetLoss * shortLoseRatio)

        // The counts and sums below are added from the long and short fields written above, not
        // computed again from the deals.
        totalEntry = longEntry + shortEntry
        totalWin = longWin + shortWin
        totalLose = longLose + shortLose
        // Total ratios are taken again from the summed counts rather than averaged from the two
        // sides. For example, 3/4 long wins and 1/4 short wins give 4/8 = 0.5.
        totalWinRatio = (totalWin.toDouble() / max(1.0, totalEntry.toDouble())).toAppPlaces(4)
        totalLoseRatio = (totalLose.toDouble() / max(1.0, totalEntry.toDouble())).toAppPlaces(4)
        totalNetProfit = longNetProfit + shortNetProfit
        totalNetLoss = longNetLoss + shortNetLoss
        // This equals the sum of odNetProfitLoss over every closed record that has a nonzero
        // ooContract.
        totalNetProfitLoss = totalNetProfit + totalNetLoss
        totalCost = longCost + shortCost
        totalFloatEntry = longFloatEntry + shortFloatEntry
        totalFloatProfitLoss = longFloatProfitLoss + shortFloatProfitLoss
        totalProfitFactor = (totalNetProfit / max(1.0, abs(totalNetLoss))).toAppPlaces(4)
        // The average is weighted by the trade count. For example, 2 long wins totalling 200 and 1
        // short win of 40 give 240/3 = 80, not the mean of 100 and 40.
        totalAvgNetProfit = (totalNetProfit / max(1.0, totalWin.toDouble())).toAppPlaces(4)
        totalAvgNetLoss = (totalNetLoss / max(1.0, totalLose.toDouble())).toAppPlaces(4)
        totalAvgProfitLossRatio = (totalAvgNetProfit / max(1.0, abs(totalAvgNetLoss))).toAppPlaces(4)
        // The total expected value comes from the total averages and ratios, not from the long and
        // short expect values.
        totalExpectValue = (totalAvgNetProfit * totalWinRatio) + (totalAvgNetLoss * totalLoseRatio)
    }
}

// Rounds through AppConfig.truncateTo, which floors to the given decimal places.
private fun Double.toAppPlaces(places: Int): Double = AppConfig.companion.truncateTo(this, places)
