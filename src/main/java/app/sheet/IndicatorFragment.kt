/*
 * Shows a dialog for editing one chart's indicator settings: nineteen indicator rows, each with a
 * visibility icon, a color icon and a numeric field, plus a swipeable name list and a palette of
 * color swatches. onViewCreated builds the row table, wires every button to a ViewClickHandler or
 * a list listener, and then starts attachDataToView on the main dispatcher. The bind methods push
 * one config object per indicator family into its rows. Each row's visibility is encoded as the
 * icon's color filter, and its chosen color is stored as both tint and tag. Choosing a name or
 * stepping through names starts coroutines, and dismissal hides the soft keyboard.
 */
package app.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.google.android.material.textfield.TextInputEditText
import unnamed.ViewClickHandler

import app.config.AppConfig
import app.config.assistColor
import app.config.primaryColor
import app.coroutines.ConfigIndicatorCoroutine
import app.dao.ParameterDaoBase
import app.data.table.TbParameter
import app.list.IndicatorAdapter
import app.ui.storage.StorageFragment

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.BbConfigVo
import io.jalnevik.simulateio.data.pojo.BiasConfigVo
import io.jalnevik.simulateio.data.pojo.CdpConfigVo
import io.jalnevik.simulateio.data.pojo.IndicatorViewVo
import io.jalnevik.simulateio.data.pojo.MaConfigVo
import io.jalnevik.simulateio.data.pojo.RsiConfigVo
import io.jalnevik.simulateio.data.pojo.UiConfigVo
import io.jalnevik.simulateio.data.pojo.WrConfigVo
import io.jalnevik.simulateio.ui.TreeTradingActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * Part of the state lives in fields (names, config, adapter) and part lives in the views.
 * isIndicatorVisible reads a row's visibility back from its icon filter, and each color icon keeps
 * its parsed color in its tag. Any code that writes those views must keep that encoding.
 */
class IndicatorFragment : StorageFragment() {
    /**
     * Assigned in onViewCreated from the database opened with the application context; reading it
     * before then throws UninitializedPropertyAccessException, as for every lateinit field here.
     */
    lateinit var parameterDao: ParameterDaoBase
    /**
     * Backs in_list and carries the swipe and click listeners. selectIndex replaces its data with
     * a one-element list holding the chosen name.
     */
    lateinit var inAdapter: IndicatorAdapter
    /**
     * Built from an ItemDragAndSwipeCallback over inAdapter and attached to in_list in
     * onViewCreated.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    @JvmField var changed = false
    /**
     * Chart key read from the ipChart argument, falling back to c1. It selects the dialog title
     * string.
     */
    var chartId: String? = null
    /**
     * Names walked by selectIndex. It is reset to an empty list on each view creation, and while
     * it is empty selectIndex does nothing.
     */
    lateinit var inName: MutableList<String>
    /**
     * Replaced by a fresh TbParameter every time the view is created, so nothing carries over from
     * an earlier view.
     */
    lateinit var inConfig: TbParameter
    /**
     * Nineteen rows in fixed order, each labelled with its indicator type. Per-row listeners are
     * attached by walking this list.
     */
    lateinit var inView: List<IndicatorViewVo>

    /**
     * Holds the text TreeTradingActivity when the host is that activity; set in onViewCreated.
     */
    var activityTag: String? = null
    lateinit var uiConfig: UiConfigVo

    // The views of fragment_indicator, looked up by id (they were kotlinx synthetic properties).
    private fun <T : View> v(id: Int): T = findCachedView<T>(id)
    /**
     * These are getters, so each read goes through findCachedView again. They only work while the
     * fragment's view exists, which makes onViewCreated the earliest place any of them is read.
     */
    private val in_list get() = v<RecyclerView>(R.id.in_list); private val setting_title get() = v<TextView>(R.id.setting_title)
    private val in_default get() = v<TextView>(R.id.in_default); private val in_apply get() = v<TextView>(R.id.in_apply)
    private val ma1_layout get() = v<View>(R.id.ma1_layout); private val ma1_visible get() = v<ImageView>(R.id.ma1_visible); private val ma1_color get() = v<ImageView>(R.id.ma1_color)
    private val ma1_period get() = v<TextInputEditText>(R.id.ma1_period); private val ma1_period_layout get() = v<View>(R.id.ma1_period_layout)
    private val ma2_layout get() = v<View>(R.id.ma2_layout); private val ma2_visible get() = v<ImageView>(R.id.ma2_visible); private val ma2_color get() = v<ImageView>(R.id.ma2_color)
    private val ma2_period get() = v<TextInputEditText>(R.id.ma2_period); private val ma2_period_layout get() = v<View>(R.id.ma2_period_layout)
    private val ma3_layout get() = v<View>(R.id.ma3_layout); private val ma3_visible get() = v<ImageView>(R.id.ma3_visible); private val ma3_color get() = v<ImageView>(R.id.ma3_color)
    private val ma3_period get() = v<TextInputEditText>(R.id.ma3_period); private val ma3_period_layout get() = v<View>(R.id.ma3_period_layout)
    private val bbt_layout get() = v<View>(R.id.bbt_layout); private val bbt_visible get() = v<ImageView>(R.id.bbt_visible); private val bbt_color get() = v<ImageView>(R.id.bbt_color)
    private val bbt_magnification get() = v<TextInputEditText>(R.id.bbt_magnification); private val bbt_magnification_layout get() = v<View>(R.id.bbt_magnification_layout)
    private val bbc_layout get() = v<View>(R.id.bbc_layout); private val bbc_visible get() = v<ImageView>(R.id.bbc_visible); private val bbc_color get() = v<ImageView>(R.id.bbc_color)
    private val bbc_period get() = v<TextInputEditText>(R.id.bbc_period); private val bbc_period_layout get() = v<View>(R.id.bbc_period_layout)
    private val bbb_layout get() = v<View>(R.id.bbb_layout); private val bbb_visible get() = v<ImageView>(R.id.bbb_visible); private val bbb_color get() = v<ImageView>(R.id.bbb_color)
    private val bbb_magnification get() = v<TextInputEditText>(R.id.bbb_magnification); private val bbb_magnification_layout get() = v<View>(R.id.bbb_magnification_layout)
    private val ahl_layout get() = v<View>(R.id.ahl_layout); private val ahl_visible get() = v<ImageView>(R.id.ahl_visible); private val ahl_color get() = v<ImageView>(R.id.ahl_color)
    private val ahl_period get() = v<TextInputEditText>(R.id.ahl_period); private val ahl_period_layout get() = v<View>(R.id.ahl_period_layout)
    private val nhl_layout get() = v<View>(R.id.nhl_layout); private val nhl_visible get() = v<ImageView>(R.id.nhl_visible); private val nhl_color get() = v<ImageView>(R.id.nhl_color)
    private val nhl_period get() = v<TextInputEditText>(R.id.nhl_period); private val nhl_period_layout get() = v<View>(R.id.nhl_period_layout)
    private val cdp_layout get() = v<View>(R.id.cdp_layout); private val cdp_visible get() = v<ImageView>(R.id.cdp_visible); private val cdp_color get() = v<ImageView>(R.id.cdp_color)
    private val cdp_period get() = v<TextInputEditText>(R.id.cdp_period); private val cdp_period_layout get() = v<View>(R.id.cdp_period_layout)
    private val nll_layout get() = v<View>(R.id.nll_layout); private val nll_visible get() = v<ImageView>(R.id.nll_visible); private val nll_color get() = v<ImageView>(R.id.nll_color)
    private val nll_period get() = v<TextInputEditText>(R.id.nll_period); private val nll_period_layout get() = v<View>(R.id.nll_period_layout)
    private val all_layout get() = v<View>(R.id.all_layout); private val all_visible get() = v<ImageView>(R.id.all_visible); private val all_color get() = v<ImageView>(R.id.all_color)
    private val all_period get() = v<TextInputEditText>(R.id.all_period); private val all_period_layout get() = v<View>(R.id.all_period_layout)
    private val vma1_layout get() = v<View>(R.id.vma1_layout); private val vma1_visible get() = v<ImageView>(R.id.vma1_visible); private val vma1_color get() = v<ImageView>(R.id.vma1_color)
    private val vma1_period get() = v<TextInputEditText>(R.id.vma1_period); private val vma1_period_layout get() = v<View>(R.id.vma1_period_layout)
    private val vma2_layout get() = v<View>(R.id.vma2_layout); private val vma2_visible get() = v<ImageView>(R.id.vma2_visible); private val vma2_color get() = v<ImageView>(R.id.vma2_color)
    private val vma2_period get() = v<TextInputEditText>(R.id.vma2_period); private val vma2_period_layout get() = v<View>(R.id.vma2_period_layout)
    private val rsi1_layout get() = v<View>(R.id.rsi1_layout); private val rsi1_visible get() = v<ImageView>(R.id.rsi1_visible); private val rsi1_color get() = v<ImageView>(R.id.rsi1_color)
    private val rsi1_period get() = v<TextInputEditText>(R.id.rsi1_period); private val rsi1_period_layout get() = v<View>(R.id.rsi1_period_layout)
    private val rsi2_layout get() = v<View>(R.id.rsi2_layout); private val rsi2_visible get() = v<ImageView>(R.id.rsi2_visible); private val rsi2_color get() = v<ImageView>(R.id.rsi2_color)
    private val rsi2_period get() = v<TextInputEditText>(R.id.rsi2_period); private val rsi2_period_layout get() = v<View>(R.id.rsi2_period_layout)
    private val bias1_layout get() = v<View>(R.id.bias1_layout); private val bias1_visible get() = v<ImageView>(R.id.bias1_visible); private val bias1_color get() = v<ImageView>(R.id.bias1_color)
    private val bias1_period get() = v<TextInputEditText>(R.id.bias1_period); private val bias1_period_layout get() = v<View>(R.id.bias1_period_layout)
    private val bias2_layout get() = v<View>(R.id.bias2_layout); private val bias2_visible get() = v<ImageView>(R.id.bias2_visible); private val bias2_color get() = v<ImageView>(R.id.bias2_color)
    private val bias2_period get() = v<TextInputEditText>(R.id.bias2_period); private val bias2_period_layout get() = v<View>(R.id.bias2_period_layout)
    private val wr1_layout get() = v<View>(R.id.wr1_layout); private val wr1_visible get() = v<ImageView>(R.id.wr1_visible); private val wr1_color get() = v<ImageView>(R.id.wr1_color)
    private val wr1_period get() = v<TextInputEditText>(R.id.wr1_period); private val wr1_period_layout get() = v<View>(R.id.wr1_period_layout)
    private val wr2_layout get() = v<View>(R.id.wr2_layout); private val wr2_visible get() = v<ImageView>(R.id.wr2_visible); private val wr2_color get() = v<ImageView>(R.id.wr2_color)
    private val wr2_period get() = v<TextInputEditText>(R.id.wr2_period); private val wr2_period_layout get() = v<View>(R.id.wr2_period_layout)
    /**
     * Palette swatches, nine numbered and twelve lettered, twenty-one in all. Each is read once to
     * attach its click handler.
     */
    private val color_1 get() = v<ImageView>(R.id.color_1); private val color_2 get() = v<ImageView>(R.id.color_2); private val color_3 get() = v<ImageView>(R.id.color_3); private val color_4 get() = v<ImageView>(R.id.color_4); private val color_5 get() = v<ImageView>(R.id.color_5); private val color_6 get() = v<ImageView>(R.id.color_6); private val color_7 get() = v<ImageView>(R.id.color_7)
    private val color_8 get() = v<ImageView>(R.id.color_8); private val color_9 get() = v<ImageView>(R.id.color_9); private val color_a get() = v<ImageView>(R.id.color_a); private val color_b get() = v<ImageView>(R.id.color_b); private val color_c get() = v<ImageView>(R.id.color_c); private val color_d get() = v<ImageView>(R.id.color_d); private val color_e get() = v<ImageView>(R.id.color_e)
    private val color_f get() = v<ImageView>(R.id.color_f); private val color_g get() = v<ImageView>(R.id.color_g); private val color_h get() = v<ImageView>(R.id.color_h); private val color_i get() = v<ImageView>(R.id.color_i); private val color_j get() = v<ImageView>(R.id.color_j); private val color_k get() = v<ImageView>(R.id.color_k); private val color_l get() = v<ImageView>(R.id.color_l)

    /**
     * Starts saveIndicatorConfig for this fragment rather than doing any work inline.
     */
    fun launchLoad() {
        // GlobalScope ties the coroutine to no lifecycle, so it keeps running even if the fragment
        // is dismissed. Dispatchers.Main posts the body, so it runs after this call returns.
        GlobalScope.launch(Dispatchers.Main) { saveIndicatorConfig(this@IndicatorFragment) }
    }

    /**
     * Applies a picked name to the host and closes the dialog. The work only happens when the host
     * is a TreeTradingActivity, but the dialog is dismissed in every case.
     */
    fun onNameSelected(name: String) {
        // A local copy is needed for the smart cast below. It also lets the coroutine keep the
        // activity even after dismiss detaches the fragment.
        val activity = this.activity
        if (activity is TreeTradingActivity) {
            GlobalScope.launch(Dispatchers.Main) { ConfigIndicatorCoroutine(activity, name) }
        }
        // Runs before the launched coroutine does, because the main dispatcher posts the coroutine
        // body.
        dismiss()
    }

    /**
     * Steps to a name by position, showing it alone in the list and starting a config switch for
     * it.
     */
    fun selectIndex(index: Int) {
        if (inName.isNotEmpty()) {
            // wrap around at both ends of the list
            val i = when {
                // A negative index goes to the last name and an index past the end goes to the
                // first. With three names, -1 gives 2, 3 gives 0, and 7 also gives 0, since this
                // is not a modulo.
                index < 0 -> inName.lastIndex
                index > inName.lastIndex -> 0
                else -> index
            }
            // From here on the list shows only the chosen name, not the whole of inName.
            inAdapter.setNewData(mutableListOf(inName[i]))
            val name = inName[i]
            // name is captured before the launch, so the switch uses this choice even if inName
            // changes before the coroutine runs.
            GlobalScope.launch(Dispatchers.Main) { SwitchConfigCoroutine(this@IndicatorFragment, name).run() }
        }
    }

    /**
     * Order matters here. Fields and the row table are filled first, then the list and title are
     * set up and the data load is posted, then all listeners are attached. The load runs on a
     * later main-thread turn, so every listener is in place before it starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments must be set, or the non-null assertion throws. A missing ipChart key yields
        // c1.
        chartId = arguments!!.getString("ipChart", "c1") ?: "c1"
        // Records whether the host is a TreeTradingActivity.
        activityTag = "TreeTradingActivity".takeIf { this.activity is TreeTradingActivity } ?: ""

        // These three are recreated each time, so a recreated view starts with no names, a new
        // config and an empty adapter.
        inName = mutableListOf()
        inConfig = TbParameter()
        inAdapter = IndicatorAdapter(mutableListOf())
        // Each row pairs a type label with its layout, visibility icon, color icon, numeric field
        // and that field's layout. The BB top and bottom rows use their magnification fields in
        // the numeric slot, while the BB centre row uses its period field.
        inView = listOf(
            IndicatorViewVo("MA", ma1_layout, ma1_visible, ma1_color, ma1_period, ma1_period_layout),
            IndicatorViewVo("MA", ma2_layout, ma2_visible, ma2_color, ma2_period, ma2_period_layout),
            IndicatorViewVo("MA", ma3_layout, ma3_visible, ma3_color, ma3_period, ma3_period_layout),
            IndicatorViewVo("BB", bbt_layout, bbt_visible, bbt_color, bbt_magnification, bbt_magnification_layout),
            IndicatorViewVo("BB", bbc_layout, bbc_visible, bbc_color, bbc_period, bbc_period_layout),
            IndicatorViewVo("BB", bbb_layout, bbb_visible, bbb_color, bbb_magnification, bbb_magnification_layout),
            IndicatorViewVo("CDP", ahl_layout, ahl_visible, ahl_color, ahl_period, ahl_period_layout),
            IndicatorViewVo("CDP", nhl_layout, nhl_visible, nhl_color, nhl_period, nhl_period_layout),
            IndicatorViewVo("CDP", cdp_layout, cdp_visible, cdp_color, cdp_period, cdp_period_layout),
            IndicatorViewVo("CDP", nll_layout, nll_visible, nll_color, nll_period, nll_period_layout),
            IndicatorViewVo("CDP", all_layout, all_visible, all_color, all_period, all_period_layout),
            IndicatorViewVo("VMA", vma1_layout, vma1_visible, vma1_color, vma1_period, vma1_period_layout),
            IndicatorViewVo("VMA", vma2_layout, vma2_visible, vma2_color, vma2_period, vma2_period_layout),
            IndicatorViewVo("RSI", rsi1_layout, rsi1_visible, rsi1_color, rsi1_period, rsi1_period_layout),
            IndicatorViewVo("RSI", rsi2_layout, rsi2_visible, rsi2_color, rsi2_period, rsi2_period_layout),
            IndicatorViewVo("BIAS", bias1_layout, bias1_visible, bias1_color, bias1_period, bias1_period_layout),
            IndicatorViewVo("BIAS", bias2_layout, bias2_visible, bias2_color, bias2_period, bias2_period_layout),
            IndicatorViewVo("W%R", wr1_layout, wr1_visible, wr1_color, wr1_period, wr1_period_layout),
            IndicatorViewVo("W%R", wr2_layout, wr2_visible, wr2_color, wr2_period, wr2_period_layout),
        )
        // Needs the fragment to be attached; activity!! throws otherwise.
        parameterDao = SimulateIODatabase.getDatabase(activity!!.applicationContext).parameterDao
        in_list
            .apply {
                // A vertical LinearLayoutManager is set before the adapter, so the list can lay
                // out as soon as data arrives.
                this.layoutManager = LinearLayoutManager(context)
                adapter = inAdapter
            }
        // Any chartId other than c2 or c3 gets the c1 title. For example, a chartId of c7 shows
        // s_indicator_c1.
        setting_title.text = when (chartId) {
            "c2" -> R.string.s_indicator_c2
            "c3" -> R.string.s_indicator_c3
            else -> R.string.s_indicator_c1
        }.let(::getString)
        // Dispatchers.Main posts this body, so attachDataToView starts only after the rest of this
        // method has wired the listeners.
        GlobalScope.launch(Dispatchers.Main) { attachDataToView() }
        // Requires the dialog and its window to exist. The listener is added to the decor view's
        // ViewTreeObserver, so it is called on every global layout pass of the dialog.
        dialog?.window?.decorView!!.also { rootView ->
            rootView.viewTreeObserver.addOnGlobalLayoutListener(IndicatorKeyboardLayoutListener(rootView, this))
        }
        // Each ViewClickHandler receives this fragment and an integer. In this file the integers
        // are 3 for the default button, 4 for apply, 0 and 1 for each row's icons, and 2 for
        // palette swatches.
        in_default.setOnClickListener(ViewClickHandler(3, this))
        in_apply.setOnClickListener(ViewClickHandler(4, this))
        // Items fade in with the library's alpha-in animation as they load.
        inAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Swipe is allowed both towards START and towards END, so an item can be swiped away in
        // either horizontal direction.
        itemTouchHelper = ItemDragAndSwipeCallback(inAdapter).apply { setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END) }.run(::ItemTouchHelper)
        itemTouchHelper.attachToRecyclerView(in_list)

        // The callback checks this adapter flag, so swiping needs both this call and the attached
        // helper.
        inAdapter.enableSwipeItem()
        // Swipe events go to IndicatorSwipeCallback and taps go to IndicatorTypeClickListener;
        // both are given this fragment.
        inAdapter.setOnItemSwipeListener(IndicatorSwipeCallback(this))
        inAdapter.setOnItemClickListener(IndicatorTypeClickListener(this))

        // Safe calls skip any row whose icon or field slot is null.
        inView.forEach {
            it.ivVisible?.setOnClickListener(ViewClickHandler(0, this))
            it.ivColor?.setOnClickListener(ViewClickHandler(1, this))
            // One shared listener instance serves every numeric field. The bind methods set no tag,
            // so the text shown when the field takes focus is kept as the one to restore.
            it.ivPeriod?.onFocusChangeListener = View.OnFocusChangeListener { v, f -> if (f) v.tag = (v as TextView).text.toString(); EmptyFieldRestoreListener.onFocusChange(v, f) }
        }
        // All twenty-one swatches share handler code 2. Only the view passed to the handler tells
        // them apart.
        listOf(
            color_1, color_2, color_3, color_4, color_5, color_6,
            color_7, color_8, color_9, color_a, color_b, color_c,
            color_d, color_e, color_f, color_g, color_h, color_i,
            color_j, color_k, color_l
        ).forEach { it.setOnClickListener(ViewClickHandler(2, this)) }
    }

    /**
     * Inflates with attachToRoot false, because the fragment machinery adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_indicator, container, false)

    /**
     * Each row follows the same three steps. The visibility flag picks primaryColor or assistColor
     * for a MULTIPLY filter on the icon. The color text is checked, parsed, and then set as both
     * tint and tag. The numeric value is written as text.
     */
    fun bindMaConfig(config: MaConfigVo) {
        // A true flag gives primaryColor() and a false flag gives assistColor().
        // isIndicatorVisible later compares the icon against primaryColor().
        val visible1 = config.i1Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val visible2 = config.i2Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val visible3 = config.i3Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        // isIndicatorVisible reads this filter back, so the visibility state exists only as this
        // filter color.
        ma1_visible.setColorFilter(visible1, PorterDuff.Mode.MULTIPLY)
        // The text must start with # and be 7 or 9 characters long (RGB or ARGB), or the
        // color_safe resource value is used instead. For example, #FF0000 and #80FF0000 pass,
        // while FF0000 and #FFF fall back. A right-length # string with non-hex characters still
        // reaches parseColor, which throws IllegalArgumentException.
        ma1_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        // The tag keeps the parsed color as an Int, so other code can read the row's color without
        // decoding the tint list.
        ma1_color.tag = Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        // Whatever text is set here is the text that the focus listener saves when the field next
        // gains focus.
        ma1_period.setText(config.i1Period.toString())
        ma2_visible.setColorFilter(visible2, PorterDuff.Mode.MULTIPLY)
        ma2_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        ma2_color.tag = Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        ma2_period.setText(config.i2Period.toString())
        ma3_visible.setColorFilter(visible3, PorterDuff.Mode.MULTIPLY)
        ma3_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i3Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        ma3_color.tag = Color.parseColor(config.i3Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        ma3_period.setText(config.i3Period.toString())
    }

    /**
     * Two BIAS rows, handled the same way as the MA rows.
     */
    fun bindBiasConfig(config: BiasConfigVo) {
        val visible1 = config.i1Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val visible2 = config.i2Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        bias1_visible.setColorFilter(visible1, PorterDuff.Mode.MULTIPLY)
        bias1_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        bias1_color.tag = Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        bias1_period.setText(config.i1Period.toString())
        bias2_visible.setColorFilter(visible2, PorterDuff.Mode.MULTIPLY)
        bias2_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        bias2_color.tag = Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        bias2_period.setText(config.i2Period.toString())
    }

    /**
     * Takes the same MaConfigVo type as bindMaConfig but fills only two rows, so only the i1 and
     * i2 values are read.
     */
    fun bindVmaConfig(config: MaConfigVo) {
        val visible1 = config.i1Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val visible2 = config.i2Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        vma1_visible.setColorFilter(visible1, PorterDuff.Mode.MULTIPLY)
        vma1_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        vma1_color.tag = Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        vma1_period.setText(config.i1Period.toString())
        vma2_visible.setColorFilter(visible2, PorterDuff.Mode.MULTIPLY)
        vma2_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        vma2_color.tag = Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        vma2_period.setText(config.i2Period.toString())
    }

    /**
     * Sets visibility and color for the five CDP rows. No numeric field is written here, so those
     * fields keep whatever text they already had.
     */
    fun bindCdpConfig(config: CdpConfigVo) {
        val ahlVisible = config.ahVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val nhlVisible = config.nhVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val cdpVisible = config.cdpVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val nllVisible = config.nlVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val allVisible = config.alVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        ahl_visible.setColorFilter(ahlVisible, PorterDuff.Mode.MULTIPLY)
        ahl_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.ahColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        ahl_color.tag = Color.parseColor(config.ahColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        nhl_visible.setColorFilter(nhlVisible, PorterDuff.Mode.MULTIPLY)
        nhl_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.nhColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        nhl_color.tag = Color.parseColor(config.nhColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        cdp_visible.setColorFilter(cdpVisible, PorterDuff.Mode.MULTIPLY)
        cdp_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.cdpColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        cdp_color.tag = Color.parseColor(config.cdpColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        nll_visible.setColorFilter(nllVisible, PorterDuff.Mode.MULTIPLY)
        nll_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.nlColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        nll_color.tag = Color.parseColor(config.nlColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        all_visible.setColorFilter(allVisible, PorterDuff.Mode.MULTIPLY)
        all_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.alColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        all_color.tag = Color.parseColor(config.alColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
    }

    /**
     * The top and bottom rows show multipliers and the centre row shows the period, matching how
     * the row table assigns those fields.
     */
    fun bindBbConfig(config: BbConfigVo) {
        val btVisible = config.topVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val bcVisible = config.centerVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val bbVisible = config.bottomVisible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        bbt_visible.setColorFilter(btVisible, PorterDuff.Mode.MULTIPLY)
        bbt_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.topColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        bbt_color.tag = Color.parseColor(config.topColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        // The magnification value goes into the field that the row table treats as this row's
        // numeric slot.
        bbt_magnification.setText(config.topMagnification.toString())
        bbc_visible.setColorFilter(bcVisible, PorterDuff.Mode.MULTIPLY)
        bbc_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.centerColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        bbc_color.tag = Color.parseColor(config.centerColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        bbc_period.setText(config.period.toString())
        bbb_visible.setColorFilter(bbVisible, PorterDuff.Mode.MULTIPLY)
        bbb_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.bottomColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        bbb_color.tag = Color.parseColor(config.bottomColor.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        bbb_magnification.setText(config.bottomMagnification.toString())
    }

    /**
     * Two RSI rows, handled the same way as the MA rows.
     */
    fun bindRsiConfig(config: RsiConfigVo) {
        val rsi1Visible = config.i1Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val rsi2Visible = config.i2Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        rsi1_visible.setColorFilter(rsi1Visible, PorterDuff.Mode.MULTIPLY)
        rsi1_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        rsi1_color.tag = Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        rsi1_period.setText(config.i1Period.toString())
        rsi2_visible.setColorFilter(rsi2Visible, PorterDuff.Mode.MULTIPLY)
        rsi2_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        rsi2_color.tag = Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        rsi2_period.setText(config.i2Period.toString())
    }

    /**
     * Two W%R rows, handled the same way as the MA rows.
     */
    fun bindWrConfig(config: WrConfigVo) {
        val wr1Visible = config.i1Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        val wr2Visible = config.i2Visible.takeIf { it }?.let { primaryColor() } ?: assistColor()
        wr1_visible.setColorFilter(wr1Visible, PorterDuff.Mode.MULTIPLY)
        wr1_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        wr1_color.tag = Color.parseColor(config.i1Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        wr1_period.setText(config.i1Period.toString())
        wr2_visible.setColorFilter(wr2Visible, PorterDuff.Mode.MULTIPLY)
        wr2_color.imageTintList = ColorStateList.valueOf(Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it }))
        wr2_color.tag = Color.parseColor(config.i2Color.toString().let { if (!it.startsWith("#") || it.length !in listOf(7, 9)) AppConfig.companion.getResourceString(R.color.color_safe) else it })
        wr2_period.setText(config.i2Period.toString())
    }

    /**
     * Before the normal dismissal, asks the host window to keep the soft keyboard hidden. Requires
     * the fragment to still be attached, since activity!! throws otherwise.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }

    /**
     * Keeps the default dialog and adds a show listener. That listener looks up
     * design_bottom_sheet, so its cast fails if the dialog lacks that view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            setOnShowListener(DialogShowListener(this))
        }

    /**
     * The view must be an ImageView, or the cast throws. The test relies on PorterDuffColorFilter
     * equality by color and mode, so a row counts as visible only if its filter is MULTIPLY with
     * the current primaryColor().
     */
    fun isIndicatorVisible(view: View): Boolean = (view as ImageView).colorFilter == PorterDuffColorFilter(primaryColor(), PorterDuff.Mode.MULTIPLY)
}
