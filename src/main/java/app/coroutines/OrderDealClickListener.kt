package app.coroutines

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.resource.ResourceIds
import app.config.buyColor
import app.config.sellColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.chart.SioCombinedChart
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.ui.TreeTradingActivity
import java.util.ArrayList
import kotlin.math.max

class OrderDealClickListener(val activity: TreeTradingActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // hold current deal
        val dealVo: OrderDealVo = baseQuickAdapter.data[position] as OrderDealVo

        // Highlight the selected deal on the bars showing it
        val dealLineSet = activity.dealLineSet

        // initial empty
        // The set is emptied first, so only the tapped deal's points are highlighted.
        dealLineSet.values = ArrayList()

        // build open entry
        val entry: Entry = Entry(dealVo.ooBar.toFloat(), dealVo.ooPrice.toFloat())
        dealLineSet.addEntry(entry)

        // A positive ocSeq marks a closed deal; an open deal gets only the entry point.
        if (dealVo.ocSeq > 0) {
            // build entry close
            val entry: Entry = Entry(dealVo.ocBar.toFloat(), dealVo.ocPrice.toFloat())
            dealLineSet.addEntry(entry)
        }

        // Highlight the selected deal on the bars showing it (candles)
        val dealCursorSet = activity.dealCursorSet

        // get color by contract
        val color = if (dealVo.ooContract == 1) buyColor() else sellColor()

        // get buy, sell drawable
        val entryDraw: Drawable? =
                ContextCompat.getDrawable(activity, if (dealVo.ooContract == 1) R.drawable.vic_buy else R.drawable.vic_sell)
        entryDraw?.setTint(color)

        // The close icon is the opposite action's icon, tinted with the entry colour.
        val closeDraw = activity.getDrawable(
                if (dealVo.ooContract == 1)
                    R.drawable.vic_sell
                else
                    R.drawable.vic_buy
        )
        closeDraw?.setTint(color)

        // calc candle position
        val entryPrice =
                if (dealVo.ooContract != 1)
                    (activity.c1d1Set.values[dealVo.ooBar] as CandleEntry).high
                else
                    (activity.c1d1Set.values[dealVo.ooBar] as CandleEntry).low

        // The close takes the opposite field to the entry: for contract 1 the entry uses low and
        // the close uses high, for -1 the reverse.
        val closePrice = if (dealVo.ooContract * -1 != 1)
            (activity.c1d1Set.values[dealVo.ocBar] as CandleEntry).high
        else
            (activity.c1d1Set.values[dealVo.ocBar] as CandleEntry).low

        dealCursorSet.values = ArrayList()

        // build open entry
        val entry1: Entry =
                Entry(dealVo.ooBar.toFloat(), entryPrice, entryDraw, dealVo.ooContract)
        dealCursorSet.addEntry(entry1)

        if (dealVo.ocSeq > 0) {
            // build entry close
            val entry: Entry =
                    Entry(dealVo.ocBar.toFloat(), closePrice, closeDraw, dealVo.ooContract * -1)
            dealCursorSet.addEntry(entry)
        }

        // Move the chart to show the deal
        val chart1 = activity.findCachedViewById(ResourceIds.c1_chart) as SioCombinedChart
        // The target is two bars before the entry, floored at 0: ooBar 10 gives 8, ooBar 1 gives
        // 0.
        chart1.moveViewToX(max(0f, dealVo.ooBar - 2f))

        val chart2 = activity.findCachedViewById(ResourceIds.c2_chart) as SioCombinedChart
        // Both charts get the same position so they stay aligned.
        chart2.moveViewToX(max(0f, dealVo.ooBar - 2f))
    }
}
