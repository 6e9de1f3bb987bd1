package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

/**
 * With these defaults, a 10-point move is worth 10 × 200 = 2000.
 */
@Keep
data class SymbolConfigVo(
    var symbolName: String = "tw.TX00", // 商品代號
    var symbolAlias: String = "台指期", // 商品別名
    var barDate: Int = 0, // Bar 型態
    var symbolFile: String = "", // 資料來源
    var tickSize: Double = 1.0, // 最小跳動點
    var pointValue: Double = 200.0, // 一點多少錢
)
