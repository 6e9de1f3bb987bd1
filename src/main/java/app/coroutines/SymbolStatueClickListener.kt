/*
 * Handles clicks on a symbol's status view in the list. A disabled symbol (status 0) goes to
 * downloadSymbols, and an enabled one (status 1) goes to linkSymbols, but only while more than one
 * symbol is enabled.
 */
package app.coroutines

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.pojo.SymbolVo
import io.jalnevik.simulateio.ui.SymbolActivity

/**
 * 启用/禁用品种
 * @param activity SymbolActivity
 */
class SymbolStatueClickListener(private val activity: SymbolActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Clicks on any other child view are ignored.
            R.id.sy_statue -> {
                // 统计已启用的品种数量
                val enabledSize =
                    adapter.data.map { it as SymbolVo }.filter { it.syStatus == 1 }
                        .size

                // 用户选中的元素
                val symbol = adapter.data[position] as SymbolVo

                // A status other than 0 or 1 leads to no action.
                if (symbol.syStatus == 0) {
                    // 用户选中的品种未启用
                    activity.downloadSymbols(symbol.syName)
                } else if (symbol.syStatus == 1) {
                    // Keeps at least one symbol enabled: when enabledSize is 1, clicking the only
                    // enabled symbol does nothing.
                    if (enabledSize > 1) {
                        // 用户选中的品种已启用, 且启用的品种不止一个
                        activity.linkSymbols(symbol.syName)
                    }
                }
            }
        }
    }

}
