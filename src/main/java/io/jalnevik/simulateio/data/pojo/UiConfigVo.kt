/*
 * Holds the settings for a trading chart screen (bar period, symbol, date range, account limits
 * and three indicator panels), mapped to JSON keys through Gson's @SerializedName. translatePeriod
 * turns the user-facing unit and period into the bar fields and a display label, writing into the
 * config passed to it. The string methods return key=value summaries of field groups, so
 * stringPeriod and stringSymbol show converted bar values only after translatePeriod has run.
 */
package io.jalnevik.simulateio.data.pojo

import android.annotation.SuppressLint
import androidx.annotation.Keep
import app.config.AppConfig
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which lets Gson leave these defaults on keys absent from the JSON; vsCandle is filled only by
 * translatePeriod.
 */
@SuppressLint("ResourceType")
@Keep
data class UiConfigVo(
    @SerializedName("activity") var activity: String? = "TreeTradingActivity",
    @SerializedName("unit") var unit:String="m",
    @SerializedName("period") var period:Double=1.0,
    @SerializedName("barUnit") var barUnit:String="s",
    @SerializedName("barPeriod") var barPeriod:Double=60.0,
    @SerializedName("barDescribe") var barDescribe:String="M 1",
    @SerializedName("barLifecycle") var barLifecycle:Double=1.0,
    @SerializedName("symbolName") var symbolName:String="tw.TX00",
    @SerializedName("symbolTickSize") var symbolTickSize:Double=1.0,
    @SerializedName("dateBegin") var dateBegin:Int=0,
    @SerializedName("dateEnd") var dateEnd:Int=0,
    @SerializedName("timeSection") var timeSection:Int=0,
    @SerializedName("acCost") var acCost: Double=0.0,
    @SerializedName("acOpenMax") var acOpenMax:Int=0,
    @SerializedName("acDailyMax") var acDailyMax:Int=0,
    @SerializedName("c1Price") var c1Price:String?= "CANDLE",
    @SerializedName("c1Indicator") var c1Indicator:String?="MA",
    @SerializedName("c1Visible") var c1Visible:Boolean=true,
    @SerializedName("c2Indicator") var c2Indicator:String?="VMA",
    @SerializedName("c2Visible") var c2Visible:Boolean=true,
    @SerializedName("c3Indicator") var c3Indicator:String?="MACD",
    @SerializedName("c3Visible") var c3Visible:Boolean=false,
    var vsCandle:String=""
) {
    fun stringAccount():String{
        return "acCost=$acCost, acOpenMax=$acOpenMax, acDailyMax=$acDailyMax"
    }

    fun stringIndicator():String{
        return "c1Indicator=$c1Indicator, c2Indicator=$c2Indicator, c3Indicator=$c3Indicator"
    }

    fun stringPeriod():String{
        return "unit=$unit, period=$period, barUnit=$barUnit, barPeriod=$barPeriod, barDescribe=$barDescribe, barLifecycle=$barLifecycle, vsCandle=$vsCandle"
    }

    fun stringSymbol():String{
        // barPeriod is repeated here from stringPeriod, so it shows the converted value, in
        // seconds for time units.
        return "symbolName=$symbolName, symbolTickSize=$symbolTickSize, barPeriod=$barPeriod, dateBegin=$dateBegin, dateEnd=$dateEnd, timeSection=$timeSection"
    }

    // Derives barUnit, barPeriod, barDescribe and vsCandle of config from its unit and period; time units become seconds
    fun translatePeriod(config:UiConfigVo):UiConfigVo{
        // Tick, volume and range units keep their own unit; all time units collapse to "s" because
        // barPeriod below is converted to seconds.
        config.barUnit=when(config.unit){
            "t", "v", "r"-> config.unit
            "s", "m", "h", "d" -> "s"
            else -> config.unit
        }

        // Example: unit "m", period 5 gives 300.0; unit "r", period 4, symbolTickSize 0.5 gives
        // 2.0, a price range.
        config.barPeriod=when(config.unit){
            "s", "v", "t" -> config.period
            "m" -> config.period*60
            "h" -> config.period*60*60
            "d" -> config.period*60*60*24
            "r" -> config.period*config.symbolTickSize
            else -> config.period
        }

        // Uses the raw unit and period, not the converted ones: unit "m", period 5 gives "M " plus
        // the formatted 5.0, while barPeriod is 300.
        config.barDescribe=config.unit.uppercase(Locale.getDefault())+" "+AppConfig.companion.formatDouble(config.period)

        // Units "h", "d" and unrecognized units get "NA" here although barPeriod converts "h" and
        // "d"; barLifecycle below 1.0 selects a fixed suffix instead of its formatted value.
        config.vsCandle=when(config.unit){
            "t" -> "Tick"
            "v" -> "等量"
            "r" -> "等價"
            "s" -> "秒Ｋ"
            "m" -> "分Ｋ"
            else -> "NA"
        }+
                "　"+AppConfig.companion.formatDouble(config.period)+"　"+
                if(config.barLifecycle<1.0) "小於1秒"
                else AppConfig.companion.formatDouble(config.barLifecycle)+"秒"
        // Returns the same instance it mutated, config, not this.
        return config
    }
}
