/*
 * Describes one listed symbol. syName defaults to empty and can't be null, while the alias, path
 * and directory may be null.
 */
package io.jalnevik.simulateio.data.pojo

import androidx.annotation.Keep

@Keep
data class SymbolVo(
    var syName: String = "", // 商品代碼
    var syAlias: String? = null, // 商品別名
    var syPath: String? = null, // 商品檔案路徑
    var syTickSize: Double = 0.0, // 跳動點數
    var sySort: Int = 0, // 顯示順位
    var syStatus: Int = 0, // 商品狀態
    var syDir: String? = null,
)
