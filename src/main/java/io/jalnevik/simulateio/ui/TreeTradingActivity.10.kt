package io.jalnevik.simulateio.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.data.SimulateIODatabase
import io.jalnevik.simulateio.data.pojo.EquityVo
import io.jalnevik.simulateio.data.pojo.OrderDealVo
import io.jalnevik.simulateio.data.pojo.OrderQueueVo
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo
import io.jalnevik.simulateio.data.pojo.TickVo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.list.OrderDealAdapter
import app.list.TreeItemAdapter
import app.ui.storage.StorageActivity
import simulate.app.core.callback.AdInitListener
import app.coroutines.OrderDealClickListener
import app.coroutines.TreeTradingAttachTask
import simulate.app.core.db.dao.DealHeadDao
import simulate.app.core.db.dao.DealItemDao
import simulate.app.core.db.dao.ParameterDao
import simulate.app.core.util.adBannerHeight
import unnamed.StaticClickListener
import unnamed.TreeTradingClickListener

class TreeTradingActivity : StorageActivity() {
	
	lateinit var tickVos: MutableList<TickVo>
	lateinit var orderQueue: ArrayList<OrderQueueVo>
	lateinit var dealVos: ArrayList<OrderDealVo>
	lateinit var equityVo: EquityVo
	
	lateinit var symbolConfig: SymbolConfigVo
	
	lateinit var chartController: DealHeadDao
	lateinit var indicatorModel: DealItemDao
	lateinit var dataStore: ParameterDao
	
	lateinit var indicatorNames2: Array<String>
	lateinit var indicatorNames: Array<String>
	
	lateinit var otAdapter: TreeItemAdapter
	lateinit var odAdapter: OrderDealAdapter
	
	lateinit var job: Job
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_tree_trading)
		
		supportActionBar?.hide()
		
		// Every lateinit field is set before the attach task and the click listeners receive this
		// activity. Reading one that was never set throws UninitializedPropertyAccessException.
		tickVos = mutableListOf()
		orderQueue = arrayListOf()
		dealVos = arrayListOf()
		equityVo = EquityVo()
		// Both adapters start with empty lists and are filled later.
		otAdapter = TreeItemAdapter(R.layout.list_tree, mutableListOf())
		job = Job()
		odAdapter = OrderDealAdapter(R.layout.list_deal, arrayListOf())
		
		indicatorNames2 = resources.getStringArray(R.array.time_section_text)
		indicatorNames = resources.getStringArray(R.array.time_section_value)
		
		// The DAOs are fetched once here and kept for the life of the activity.
		SimulateIODatabase.getDatabase(applicationContext).run {
			chartController = dealHeadDao()
			indicatorModel = dealItemDao()
			dataStore = parameterDao()
		}
		
		findViewById<RecyclerView>(R.id.tr_list).run {
			layoutManager = LinearLayoutManager(applicationContext)
			adapter = otAdapter
		}
		
		findViewById<RecyclerView>(R.id.od_list).run {
			layoutManager = LinearLayoutManager(applicationContext)
			adapter = odAdapter
			// The empty-state view is inflated against the list's parent so it gets that parent's
			// layout params, but it is not attached there because the adapter shows it. This cast
			// throws if the list is not inside a ViewGroup.
			odAdapter.q(
				layoutInflater.inflate(
					R.layout.empty_deal,
					parent as ViewGroup,
					false
				)
			)
		}
		
		// Dispatchers.Main with the default start posts the task instead of running it at once, so
		// its body runs after onCreate returns and all views and listeners below are already
		// wired.
		GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, TreeTradingAttachTask(this, null))
		
		// The number picks which action TreeTradingClickListener runs for the view
		findViewById<View>(R.id.panel_play_view).setOnClickListener(TreeTradingClickListener(5, this))
		// Codes 0 through 59 are each used by exactly one view in this method. Reusing a code
		// would make two views run the same action.
		findViewById<TextView>(R.id.pp_symbol_mask).setOnClickListener(TreeTradingClickListener(14, this))
		findViewById<TextView>(R.id.pp_candle_mask).setOnClickListener(TreeTradingClickListener(24, this))
		findViewById<TextView>(R.id.pp_indicator1_mask).setOnClickListener(TreeTradingClickListener(35, this))
		findViewById<TextView>(R.id.pp_indicator2_mask).setOnClickListener(TreeTradingClickListener(46, this))
		findViewById<TextView>(R.id.pp_indicator3_mask).setOnClickListener(TreeTradingClickListener(56, this))
		findViewById<TextView>(R.id.pp_account_mask).setOnClickListener(TreeTradingClickListener(57, this))
		findViewById<TextView>(R.id.pp_button_exit).setOnClickListener(TreeTradingClickListener(58, this))
		findViewById<TextView>(R.id.pp_button_play).setOnClickListener(TreeTradingClickListener(59, this))
		
		// The panel backgrounds and a few labels use shared StaticClickListener instances instead
		// of a per-activity TreeTradingClickListener.
		findViewById<View>(R.id.panel_stop_view).setOnClickListener(StaticClickListener.PANEL_STOP)
		findViewById<TextView>(R.id.ps_button_stop).setOnClickListener(TreeTradingClickListener(0, this))
		findViewById<TextView>(R.id.ps_button_resume).setOnClickListener(TreeTradingClickListener(1, this))
		
		findViewById<View>(R.id.panel_more_view).setOnClickListener(StaticClickListener.PANEL_MORE)
		findViewById<ConstraintLayout>(R.id.pm_layout).setOnClickListener(StaticClickListener.MORE_LAYOUT)
		findViewById<TextView>(R.id.pm_info_mask).setOnClickListener(StaticClickListener.MORE_INFO)
		findViewById<TextView>(R.id.pm_button_purge).setOnClickListener(TreeTradingClickListener(2, this))
		findViewById<TextView>(R.id.pm_button_report).setOnClickListener(TreeTradingClickListener(3, this))
		findViewById<TextView>(R.id.pm_button_save).setOnClickListener(TreeTradingClickListener(4, this))
		
		findViewById<TextView>(R.id.s_period).setOnClickListener(StaticClickListener.PERIOD)
		findViewById<TextView>(R.id.s_symbol).setOnClickListener(StaticClickListener.SYMBOL)
		findViewById<TextView>(R.id.c1_close).setOnClickListener(TreeTradingClickListener(6, this))
		findViewById<TextView>(R.id.c1_indicator).setOnClickListener(StaticClickListener.CHART1_INDICATOR)
		findViewById<TextView>(R.id.c1_i1).setOnClickListener(TreeTradingClickListener(7, this))
		findViewById<TextView>(R.id.c1_i2).setOnClickListener(TreeTradingClickListener(8, this))
		findViewById<TextView>(R.id.c1_i3).setOnClickListener(TreeTradingClickListener(9, this))
		findViewById<TextView>(R.id.c1_i4).setOnClickListener(TreeTradingClickListener(10, this))
		findViewById<TextView>(R.id.c1_i5).setOnClickListener(TreeTradingClickListener(11, this))
		findViewById<TextView>(R.id.c2_indicator).setOnClickListener(TreeTradingClickListener(12, this))
		findViewById<TextView>(R.id.c2_i1).setOnClickListener(TreeTradingClickListener(13, this))
		findViewById<TextView>(R.id.c2_i2).setOnClickListener(TreeTradingClickListener(15, this))
		findViewById<TextView>(R.id.c2_i3).setOnClickListener(TreeTradingClickListener(16, this))
		findViewById<TextView>(R.id.c3_indicator).setOnClickListener(TreeTradingClickListener(17, this))
		findViewById<TextView>(R.id.c3_i1).setOnClickListener(TreeTradingClickListener(18, this))
		findViewById<TextView>(R.id.c3_i2).setOnClickListener(TreeTradingClickListener(19, this))
		findViewById<TextView>(R.id.c3_i3).setOnClickListener(TreeTradingClickListener(20, this))
		findViewById<TextView>(R.id.pl_float).setOnClickListener(StaticClickListener.PROFIT_FLOAT)
		findViewById<TextView>(R.id.pl_real).setOnClickListener(TreeTradingClickListener(21, this))
		findViewById<ImageView>(R.id.pb_play).setOnClickListener(TreeTradingClickListener(22, this))
		findViewById<ImageView>(R.id.pb_pause).setOnClickListener(TreeTradingClickListener(23, this))
		findViewById<ImageView>(R.id.pb_more).setOnClickListener(TreeTradingClickListener(25, this))
		
		findViewById<TextView>(R.id.buy_contract_3).setOnClickListener(TreeTradingClickListener(26, this))
		findViewById<TextView>(R.id.buy_contract_4).setOnClickListener(TreeTradingClickListener(27, this))
		findViewById<TextView>(R.id.buy_cancel_one_3).setOnClickListener(TreeTradingClickListener(28, this))
		findViewById<TextView>(R.id.buy_cancel_one_4).setOnClickListener(TreeTradingClickListener(29, this))
		findViewById<TextView>(R.id.buy_cancel_row_3).setOnClickListener(TreeTradingClickListener(30, this))
		findViewById<TextView>(R.id.buy_cancel_row_4).setOnClickListener(TreeTradingClickListener(31, this))
		findViewById<TextView>(R.id.long_close_0).setOnClickListener(TreeTradingClickListener(32, this))
		findViewById<TextView>(R.id.long_close_1).setOnClickListener(TreeTradingClickListener(33, this))
		findViewById<TextView>(R.id.long_close_2).setOnClickListener(TreeTradingClickListener(34, this))
		findViewById<TextView>(R.id.long_close_3).setOnClickListener(TreeTradingClickListener(36, this))
		findViewById<TextView>(R.id.long_close_4).setOnClickListener(TreeTradingClickListener(37, this))
		
		findViewById<TextView>(R.id.buy_ask).setOnClickListener(TreeTradingClickListener(38, this))
		findViewById<TextView>(R.id.buy_clear).setOnClickListener(TreeTradingClickListener(39, this))
		findViewById<TextView>(R.id.long_clear).setOnClickListener(TreeTradingClickListener(40, this))
		
		findViewById<TextView>(R.id.sell_contract_0).setOnClickListener(TreeTradingClickListener(41, this))
		findViewById<TextView>(R.id.sell_contract_1).setOnClickListener(TreeTradingClickListener(42, this))
		findViewById<TextView>(R.id.sell_cancel_one_0).setOnClickListener(TreeTradingClickListener(43, this))
		findViewById<TextView>(R.id.sell_cancel_one_1).setOnClickListener(TreeTradingClickListener(44, this))
		findViewById<TextView>(R.id.sell_cancel_row_0).setOnClickListener(TreeTradingClickListener(45, this))
		findViewById<TextView>(R.id.sell_cancel_row_1).setOnClickListener(TreeTradingClickListener(47, this))
		findViewById<TextView>(R.id.short_close_0).setOnClickListener(TreeTradingClickListener(48, this))
		findViewById<TextView>(R.id.short_close_1).setOnClickListener(TreeTradingClickListener(49, this))
		findViewById<TextView>(R.id.short_close_2).setOnClickListener(TreeTradingClickListener(50, this))
		findViewById<TextView>(R.id.short_close_3).setOnClickListener(TreeTradingClickListener(51, this))
		findViewById<TextView>(R.id.short_close_4).setOnClickListener(TreeTradingClickListener(52, this))
		
		findViewById<TextView>(R.id.sell_bid).setOnClickListener(TreeTradingClickListener(53, this))
		findViewById<TextView>(R.id.sell_clear).setOnClickListener(TreeTradingClickListener(54, this))
		findViewById<TextView>(R.id.short_clear).setOnClickListener(TreeTradingClickListener(55, this))
		
		// This is set last, after the adapter and its list are in place.
		odAdapter.h_2 = OrderDealClickListener(this)
		
	}
	
	/**
	 * This runs on every start, not only the first, so the banner is hidden or reloaded each time
	 * the activity returns to the foreground.
	 */
	override fun onStart() {
		super.onStart()
		
		// The ad banner stays hidden when either flag is "1"
		if (App.installFlag == "1" || App.versionFlag == "1") {
			findViewById<AdView>(R.id.ad_mob).run { visibility = View.GONE }
		} else {
			// This runs before the banner's request is built and loaded.
			p.b.k.j.e.p0(this, AdInitListener.INSTANCE)
			findViewById<AdView>(R.id.ad_mob).run {
				// The cast requires ad_mob's parent to be a ConstraintLayout. The fixed height
				// from adBannerHeight replaces whatever height the layout declared.
				layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = adBannerHeight }
				loadAd(AdRequest.Builder().build())
			}
		}
	}
	
}
