/*
 * Loads the stored configuration for one indicator and shows the matching editor panel in the
 * sheet. The lookup by indicator name runs on the IO dispatcher, and its result is kept in the
 * sheet's inConfig. Its paKey then chooses both which bind method receives the values and which
 * panel is visible. A stored paValue is read as JSON with Gson into the value type for that key,
 * and a null paValue binds a default-constructed instance instead. The sheet's view must already
 * exist, since every step after the lookup reads it through requireView.
 */
package app.sheet

import android.view.View
import android.widget.TextView
import app.resource.ResourceIds
import app.data.table.TbParameter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SwitchConfigCoroutine(private val sheet: IndicatorFragment, private val indicatorName: String) {
    suspend fun run() {
        // Falls back to an "OFF" entry when nothing is stored for this indicator
        sheet.inConfig = withContext(Dispatchers.IO) { sheet.parameterDao.findByKey(indicatorName).firstOrNull() ?: TbParameter().apply { paKey = "OFF" } }

        // Only the seven keys below bind anything. Any other paKey, including the "OFF" fallback,
        // skips binding entirely and goes straight to the visibility updates.
        when(sheet.inConfig.paKey) {
            "BB" -> {
                sheet.inConfig.paValue?.let {
                    // Malformed JSON makes Gson throw here, which ends run before any panel
                    // visibility is changed.
                    val value: BbConfigVo = Gson().fromJson(it, object : TypeToken<BbConfigVo>() {}.type)
                    sheet.bindBbConfig(value)
                } ?: sheet.bindBbConfig(BbConfigVo())
            }
            "MA" -> {
                sheet.inConfig.paValue?.let {
                    val value: MaConfigVo = Gson().fromJson(it, object : TypeToken<MaConfigVo>() {}.type)
                    sheet.bindMaConfig(value)
                } ?: sheet.bindMaConfig(MaConfigVo())
            }
            "CDP" -> {
                sheet.inConfig.paValue?.let {
                    val value: CdpConfigVo = Gson().fromJson(it, object : TypeToken<CdpConfigVo>() {}.type)
                    sheet.bindCdpConfig(value)
                } ?: sheet.bindCdpConfig(CdpConfigVo())
            }
            "RSI" -> {
                sheet.inConfig.paValue?.let {
                    val value: RsiConfigVo = Gson().fromJson(it, object : TypeToken<RsiConfigVo>() {}.type)
                    sheet.bindRsiConfig(value)
                } ?: sheet.bindRsiConfig(RsiConfigVo())
            }
            "W%R" -> {
                sheet.inConfig.paValue?.let {
                    val value: WrConfigVo = Gson().fromJson(it, object : TypeToken<WrConfigVo>() {}.type)
                    sheet.bindWrConfig(value)
                } ?: sheet.bindWrConfig(WrConfigVo())
            }
            "VMA" -> {
                sheet.inConfig.paValue?.let {
                    // VMA reuses the MaConfigVo shape from MA but passes it to its own bind method
                    // and shows its own panel.
                    val value: MaConfigVo = Gson().fromJson(it, object : TypeToken<MaConfigVo>() {}.type)
                    sheet.bindVmaConfig(value)
                } ?: sheet.bindVmaConfig(MaConfigVo())
            }
            "BIAS" -> {
                sheet.inConfig.paValue?.let {
                    val value: BiasConfigVo = Gson().fromJson(it, object : TypeToken<BiasConfigVo>() {}.type)
                    sheet.bindBiasConfig(value)
                } ?: sheet.bindBiasConfig(BiasConfigVo())
            }
        }

        // At most one of these eight panels becomes visible, the one whose key equals paKey; for
        // example, "RSI" shows only rsi_view. An unrecognised key hides all eight.
        sheet.requireView().findViewById<View>(ResourceIds.ma_view).visibility = if (sheet.inConfig.paKey == "MA") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.bb_view).visibility = if (sheet.inConfig.paKey == "BB") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.cdp_view).visibility = if (sheet.inConfig.paKey == "CDP") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.vma_view).visibility = if (sheet.inConfig.paKey == "VMA") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.rsi_view).visibility = if (sheet.inConfig.paKey == "RSI") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.bias_view).visibility = if (sheet.inConfig.paKey == "BIAS") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.wr_view).visibility = if (sheet.inConfig.paKey == "W%R") {
            View.VISIBLE
        } else {
            View.GONE
        }
        sheet.requireView().findViewById<View>(ResourceIds.off_view).visibility = if (sheet.inConfig.paKey == "OFF") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // This is the inverse of off_view: in_default is hidden only for "OFF", so it still shows
        // for an unrecognised key.
        sheet.requireView().findViewById<TextView>(ResourceIds.in_default).visibility = if (sheet.inConfig.paKey == "OFF") {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
