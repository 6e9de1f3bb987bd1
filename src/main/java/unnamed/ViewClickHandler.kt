/*
 * Handles clicks on IndicatorFragment controls, with kind choosing the action. The current
 * indicator category is always the first element of inAdapter.data. Kinds 1 and 2 form a pair.
 * Kind 1 opens the colour palette for one row and locks the other controls, and a swatch click
 * through kind 2 applies the colour and unlocks everything. Kind 0 retints a visibility icon, kind
 * 3 rebinds the current indicator's default configuration, and kind 4 starts a load.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource.ResourceIds
import app.config.BbConfigTypeToken
import app.config.BiasConfigTypeToken
import app.config.CdpConfigTypeToken
import app.config.MaConfigTypeToken
import app.config.RsiConfigTypeToken
import app.config.WrConfigTypeToken
import app.config.assistColor
import app.config.primaryColor
import app.sheet.IndicatorFragment
import com.google.gson.Gson
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo

/**
 * delegate must be an IndicatorFragment for kinds 0 to 4, and any other kind ignores the click.
 */
class ViewClickHandler(@JvmField internal val kind : Int, @JvmField internal val delegate: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val indicatorFragment = delegate as IndicatorFragment
                // While the fragment's changed flag is set, kinds 0 and 1 ignore the click, but
                // kind 2 does not check it.
                if (!indicatorFragment.changed) {
                    val imageView = v as ImageView
                    val visible: Boolean = indicatorFragment.isIndicatorVisible(imageView)
                    // The tint follows what isIndicatorVisible reports for this icon: assistColor
                    // when true, primaryColor when false, multiplied over the image.
                    val colorFilter: Int = if(visible) { assistColor() } else { primaryColor() }
                    imageView.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY)
                }

            }
            1 -> {
                val indicatorFragment = delegate as IndicatorFragment
                if (!indicatorFragment.changed) {
                    // Show only the clicked color row of the current category and lock the controls while picking a color
                    indicatorFragment.inView.filter { it.ivCategory == indicatorFragment.inAdapter.data.first() }.map {
                        // Every row in the category is disabled, the clicked one included, so only
                        // the palette can end this state. An empty inAdapter.data makes first() throw
                        // here, in kind 2 and in kind 3.
                        it.ivLayout?.visibility = if (it.ivColor == v) View.VISIBLE else View.GONE
                        it.ivVisible?.isEnabled = false
                        it.ivColor?.isEnabled = false
                        it.ivPeriodLayout?.isEnabled = false
                    }
                    // These three visibilities are set back the other way in kind 2, and each !!
                    // throws if the cached view is not found.
                    indicatorFragment.findCachedView<TextView>(ResourceIds.in_default)!!.visibility = View.GONE
                    indicatorFragment.findCachedView<TextView>(ResourceIds.in_apply)!!.visibility = View.GONE
                    indicatorFragment.findCachedView<View>(ResourceIds.palette_view)!!.visibility = View.VISIBLE
                    // Swiping is off while the palette is open and set back on in kind 2.
                    indicatorFragment.inAdapter.disableSwipeItem()
                }
            }
            2 -> {
                val indicatorFragment = delegate as IndicatorFragment
                // The picked colour is the swatch's default tint; a swatch with no tint list ends
                // the click here, so the palette stays open and the rows stay disabled.
                val defaultColor = (v as ImageView).imageTintList?.defaultColor ?: return
                // Apply the picked color to the visible row and restore all rows of the current category
                indicatorFragment.inView.filter { it.ivCategory == indicatorFragment.inAdapter.data.first() }.map {
                    // Only the row that kind 1 left VISIBLE, which is the one whose colour button
                    // opened the palette, gets the new colour, stored both as an Int tag and as
                    // its tint.
                    if (it.ivLayout?.visibility == View.VISIBLE) {
                        (it.ivColor as ImageView).tag = defaultColor
                        (it.ivColor as ImageView).imageTintList = ColorStateList.valueOf(defaultColor)
                    }
                    // This must run after the visibility check above, because once every row is
                    // set to VISIBLE the check could no longer tell which row was picked.
                    it.ivLayout?.visibility = View.VISIBLE
                    it.ivVisible?.isEnabled = true
                    it.ivColor?.isEnabled = true
                    it.ivPeriodLayout?.isEnabled = true
                }
                indicatorFragment.findCachedView<TextView>(ResourceIds.in_default)!!.visibility = View.VISIBLE
                indicatorFragment.findCachedView<TextView>(ResourceIds.in_apply)!!.visibility = View.VISIBLE
                indicatorFragment.findCachedView<View>(ResourceIds.palette_view)!!.visibility = View.GONE
                indicatorFragment.inAdapter.enableSwipeItem()
            }
            3 -> {
                val indicatorFragment = delegate as IndicatorFragment
                val defaultConfigVo = indicatorFragment.inConfig
                // A null or unlisted category rebinds nothing; each listed one parses
                // inConfig.paDefault with Gson into its config type, or binds a freshly built
                // default object when paDefault is null.
                when(indicatorFragment.inAdapter.data.first() as String?) {
                    "BB" -> {
                        // Gson throws on malformed JSON in paDefault, so a bad stored default
                        // makes this click fail rather than fall back.
                        indicatorFragment.bindBbConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<BbConfigVo>(defaultConfigVo.paDefault, BbConfigTypeToken().type) else BbConfigVo())
                    }
                    "RSI" -> {
                        indicatorFragment.bindRsiConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<RsiConfigVo>(defaultConfigVo.paDefault, RsiConfigTypeToken().type) else RsiConfigVo())
                    }
                    "W%R" -> {
                        indicatorFragment.bindWrConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<WrConfigVo>(defaultConfigVo.paDefault, WrConfigTypeToken().type) else WrConfigVo())
                    }
                    "MA" -> {
                        indicatorFragment.bindMaConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<MaConfigVo>(defaultConfigVo.paDefault, MaConfigTypeToken().type) else MaConfigVo())
                    }
                    "VMA" -> {
                        // VMA reuses the MA config type and token but is bound through its own
                        // bind method.
                        indicatorFragment.bindVmaConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<MaConfigVo>(defaultConfigVo.paDefault, MaConfigTypeToken().type) else MaConfigVo())
                    }
                    "BIAS" -> {
                        indicatorFragment.bindBiasConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<BiasConfigVo>(defaultConfigVo.paDefault, BiasConfigTypeToken().type) else BiasConfigVo())
                    }
                    "CDP" -> {
                        indicatorFragment.bindCdpConfig(if(defaultConfigVo.paDefault != null) Gson().fromJson<CdpConfigVo>(defaultConfigVo.paDefault, CdpConfigTypeToken().type) else CdpConfigVo())
                    }
                }
            }
            4 -> {
                val indicatorFragment = delegate as IndicatorFragment
                indicatorFragment.launchLoad()
            }
        }
    }
}
