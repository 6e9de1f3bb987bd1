/*
 * Routes every tap on the trading screen to one of sixty handlers, chosen by the action number
 * fixed at construction, and always casts target to TreeTradingActivity to read or change that
 * activity's state. Most branches only pick an argument, such as a cached chart or layout view or
 * one of the first five entries of the order-tree adapter's data, and forward it to an activity
 * method. Several branches check playState first: the three bottom sheets and the more-button
 * changes act only in STATE_NONE, and pause and stop act only in STATE_PLAYING. Branches 39 and 54
 * mark queued orders by editing their flags. Branch 59 empties the order and deal lists, launches
 * the trading coroutine and moves the screen into STATE_READY.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ResourceIds;
import app.coroutines.StartTradingCoroutine;
import app.sheet.AccountBottomSheet;
import app.sheet.CandleBottomSheet;
import app.sheet.SymbolBottomSheet;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.chart.SioCombinedChart;
import io.jalnevik.simulateio.data.pojo.OrderQueueVo;
import io.jalnevik.simulateio.data.pojo.SymbolConfigVo;
import io.jalnevik.simulateio.data.pojo.TickVo;
import io.jalnevik.simulateio.data.pojo.TreeVo;
import io.jalnevik.simulateio.ui.TreeTradingActivity;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Shared click listener for {@link TreeTradingActivity}; {@code action} selects which view's handler runs.
 */
public final class TreeTradingClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Only the values 0 to 59 have a handler, and any other
     * value throws on the first click.
     */
    public final int action;
    /**
     * Used only through casts to TreeTradingActivity. Any other object fails with
     * ClassCastException when clicked, and null fails with NullPointerException at the first
     * member access in every branch.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Every branch returns at its end, so no case falls through into the next. The view
        // argument is used only by branches 5 to 11, 13, 15, 16 and 18 to 20.
        switch (action) {
            // Branches 0 to 4 forward straight to activity methods with no playState check in this
            // listener.
            case 0:
                ((TreeTradingActivity)target).refreshUi();
                return;
            case 1:
                TreeTradingActivity.resumePlayback((TreeTradingActivity)target);
                return;
            case 2:
                TreeTradingActivity.showPlayControls((TreeTradingActivity)target);
                return;
            case 3:
                TreeTradingActivity.saveAndOpenReport((TreeTradingActivity)target);
                return;
            case 4:
                TreeTradingActivity.saveAndShowPlayPanel((TreeTradingActivity)target);
                return;
            case 5: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // The view is hidden only when the list has at least one entry and the first
                // entry's open is not at or below zero. An empty list or a first open of 0.0 leaves it
                // visible. A NaN open also hides it, because every comparison with NaN is false.
                if (activity.c1d1Set.getValues().size() > 0) {
                  List<CandleEntry> values = activity.c1d1Set.getValues();
                  CandleEntry first = values.get(0);
                  if (!(first.getOpen() <= 0.0)) {
                    view.setVisibility(View.GONE);
                  }
                }
                return;
            }
            case 6: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Branches 6 to 11 are identical: each passes the first chart and the tapped view.
                // Which label was tapped is therefore known only from the view passed in.
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 7: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 8: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 9: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 10: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 11: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 12: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Branches 12 and 17 toggle the indicator panel, passing the c2 chart with the c2
                // layout here and the c3 chart with the c3 layout in 17.
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                ConstraintLayout layout = (ConstraintLayout)activity.findCachedViewById(ResourceIds.c2_layout);
                TreeTradingActivity.toggleIndicatorPanel(activity, chart, layout);
                return;
            }
            case 13: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                // Uses the same label handler as 6 to 11 but against the second chart. Branches 15
                // and 16 do the same, and 18 to 20 use the third chart.
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 14: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Setup sheets open only while nothing is playing. In any other playState the tap
                // is ignored.
                if (activity.playState == activity.STATE_NONE) {
                  // A new sheet with an empty Bundle is built on each allowed tap. getTag() on a
                  // fragment that is not yet added returns null, so the sheet is shown under a
                  // null tag, and each allowed tap adds a separate sheet.
                  SymbolBottomSheet symbolSheet = new SymbolBottomSheet();
                  symbolSheet.setArguments(new Bundle());
                  symbolSheet.show(activity.getSupportFragmentManager(), symbolSheet.getTag());
                }

                return;
            }
            case 15: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 16: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 17: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                ConstraintLayout layout = (ConstraintLayout)activity.findCachedViewById(ResourceIds.c3_layout);
                TreeTradingActivity.toggleIndicatorPanel(activity, chart, layout);
                return;
            }
            case 18: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 19: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 20: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                TreeTradingActivity.onIndicatorLabelClicked(activity, chart, view);
                return;
            }
            case 21: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Branch 21 hides the more buttons and branch 25 shows them, both only in
                // STATE_NONE.
                if (activity.playState == activity.STATE_NONE) {
                  TreeTradingActivity.setMoreButtonsVisible(activity, false);
                }

                return;
            }
            case 22: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.STATE_NONE) {
                  // Reveals the play panel. Branch 59 sets it back to GONE when a run starts.
                  View panelPlayView = activity.findCachedViewById(ResourceIds.panel_play_view);
                  panelPlayView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 23: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Acts only during playback: it switches to the pause button and shows the stop
                // panel. In any other state, including STATE_READY, the tap does nothing.
                if (activity.playState == activity.STATE_PLAYING) {
                  activity.showPauseButton();
                  View panelStopView = activity.findCachedViewById(ResourceIds.panel_stop_view);
                  panelStopView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 24: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.STATE_NONE) {
                  CandleBottomSheet candleSheet = new CandleBottomSheet();
                  candleSheet.setArguments(new Bundle());
                  candleSheet.show(activity.getSupportFragmentManager(), candleSheet.getTag());
                }

                return;
            }
            case 25: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.STATE_NONE) {
                  TreeTradingActivity.setMoreButtonsVisible(activity, true);
                }

                return;
            }
            case 26: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Indexes into the adapter's data list. List.get throws IndexOutOfBoundsException
                // when the list is too short, so these branches need at least five entries
                // (indices 0 to 4). Buy-side "q" orders and buy cancels use entries 3 and 4,
                // sell-side ones use 0 and 1, and the "m" orders and "c" queues use entry 2.
                TreeVo tree = activity.otAdapter.getData().get(3);
                activity.placeBuyOrder(tree, "q");
                return;
            }
            case 27: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(4);
                activity.placeBuyOrder(tree, "q");
                return;
            }
            case 28: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(3);
                TreeTradingActivity.cancelLastBuyQueue(activity, tree);
                return;
            }
            case 29: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(4);
                TreeTradingActivity.cancelLastBuyQueue(activity, tree);
                return;
            }
            case 30: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(3);
                TreeTradingActivity.cancelAllBuyQueue(activity, tree);
                return;
            }
            case 31: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(4);
                TreeTradingActivity.cancelAllBuyQueue(activity, tree);
                return;
            }
            case 32: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(0);
                // Branches 32 to 34, 36 and 37 call addBuyQueueOrders with flag "r" for entries 0
                // to 4 in turn. Branches 48 to 52 do the same on the sell side.
                activity.addBuyQueueOrders(tree, "r");
                return;
            }
            case 33: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(1);
                activity.addBuyQueueOrders(tree, "r");
                return;
            }
            case 34: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                activity.addBuyQueueOrders(tree, "r");
                return;
            }
            case 35: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                // Branches 35, 46 and 56 forward a tap to onChartClick for the first, second and
                // third chart.
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 36: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(3);
                activity.addBuyQueueOrders(tree, "r");
                return;
            }
            case 37: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(4);
                activity.addBuyQueueOrders(tree, "r");
                return;
            }
            case 38: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                activity.placeBuyOrder(tree, "m");
                return;
            }
            case 39: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Acts only during playback, and only when buy_clear shows text other than "-".
                // The text is compared after toString(), so only an exact single dash blocks it.
                if (activity.playState == activity.STATE_PLAYING) {
                  TextView buyClear = (TextView)activity.findCachedViewById(ResourceIds.buy_clear);
                  if (!buyClear.getText().toString().equals("-")) {
                    Iterable queueVos = activity.queueVos;

                    // Append the "c" flag to every queued order with a positive contract
                    Collection destination = new ArrayList();
                    Iterator iterator = queueVos.iterator();

                    while(iterator.hasNext()) {
                      Object element = iterator.next();
                      OrderQueueVo it = (OrderQueueVo)element;
                      // Selects orders whose contract is above zero and whose flag is exactly "q".
                      // A zero contract matches neither this branch nor 54. Because the flag then
                      // becomes "qc", a second tap no longer matches those orders, so the suffix
                      // is never added twice. Example: (3, "q"), (-2, "q"), (5, "qc"), (0, "q")
                      // leave only the first changed, to (3, "qc").
                      boolean matches = it.getOqContract() > 0 && "q".equals(it.getOqFlag());
                      if (matches) {
                        destination.add(element);
                      }
                    }

                    // Matches are gathered into a separate list first and flagged in a second
                    // pass. Only flags change, so queueVos keeps its size and order.
                    Iterable filtered = (List)destination;

                    for (final OrderQueueVo item: (List<OrderQueueVo>)filtered) {
                      (item).setOqFlag(item.getOqFlag() + "c");
                    }

                    // Runs whenever the filtering was reached, even if no order matched.
                    activity.refreshSummary();
                  }
                }

                return;
            }
            case 40: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                // Branches 40 and 55 use flag "c" with entry 2, on the buy and sell side
                // respectively.
                activity.addBuyQueueOrders(tree, "c");
                return;
            }
            case 41: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(0);
                activity.placeSellOrder(tree, "q");
                return;
            }
            case 42: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(1);
                activity.placeSellOrder(tree, "q");
                return;
            }
            case 43: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(0);
                TreeTradingActivity.cancelLastSellQueue(activity, tree);
                return;
            }
            case 44: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(1);
                TreeTradingActivity.cancelLastSellQueue(activity, tree);
                return;
            }
            case 45: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(0);
                TreeTradingActivity.cancelAllSellQueue(activity, tree);
                return;
            }
            case 46: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 47: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(1);
                TreeTradingActivity.cancelAllSellQueue(activity, tree);
                return;
            }
            case 48: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(0);
                activity.addSellQueueOrders(tree, "r");
                return;
            }
            case 49: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(1);
                activity.addSellQueueOrders(tree, "r");
                return;
            }
            case 50: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                activity.addSellQueueOrders(tree, "r");
                return;
            }
            case 51: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(3);
                activity.addSellQueueOrders(tree, "r");
                return;
            }
            case 52: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(4);
                activity.addSellQueueOrders(tree, "r");
                return;
            }
            case 53: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                activity.placeSellOrder(tree, "m");
                return;
            }
            case 54: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.STATE_PLAYING) {
                  TextView sellClear = (TextView)activity.findCachedViewById(ResourceIds.sell_clear);
                  // Same gate as 39, but reading sell_clear: only during playback and only when
                  // the text is not exactly "-".
                  if (!sellClear.getText().toString().equals("-")) {
                    Iterable queueVos = activity.queueVos;

                    // Append the "c" flag to every queued order with a negative contract
                    Collection destination = new ArrayList();
                    Iterator filterIterator = queueVos.iterator();

                    while(filterIterator.hasNext()) {
                      Object element = filterIterator.next();
                      OrderQueueVo it = (OrderQueueVo)element;
                      // Mirrors branch 39 with a contract below zero and a flag of exactly "q".
                      // Example: (-4, "q") becomes (-4, "qc"), while (4, "q") and (-1, "qc") stay
                      // as they are.
                      boolean matches = it.getOqContract() < 0 && "q".equals(it.getOqFlag());
                      if (matches) {
                        destination.add(element);
                      }
                    }

                    Iterable filtered = (List)destination;
                    Iterator mapIterator = filtered.iterator();

                    // This second pass writes the flags. refreshSummary follows even when the
                    // filtered list is empty.
                    while(mapIterator.hasNext()) {
                      Object item = mapIterator.next();
                      OrderQueueVo it = (OrderQueueVo)item;
                      it.setOqFlag(it.getOqFlag() + "c");
                    }

                    activity.refreshSummary();
                  }
                }

                return;
            }
            case 55: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                TreeVo tree = activity.otAdapter.getData().get(2);
                activity.addSellQueueOrders(tree, "c");
                return;
            }
            case 56: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 57: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // The account sheet follows the same rule as the symbol and candle sheets: it
                // opens only in STATE_NONE and gets a new instance with an empty Bundle.
                if (activity.playState == activity.STATE_NONE) {
                  AccountBottomSheet accountSheet = new AccountBottomSheet();
                  accountSheet.setArguments(new Bundle());
                  accountSheet.show(activity.getSupportFragmentManager(), accountSheet.getTag());
                }

                return;
            }
            case 58:
                ((TreeTradingActivity)target).finish();
                return;
            case 59: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // symbolConfig is read before the state check, so a null symbolConfig throws even
                // when the tap would otherwise be ignored.
                SymbolConfigVo vo = activity.symbolConfig;

                String symbolFile = vo.getSymbolFile();
                // These five values are read at tap time and captured by the lambda below. The
                // coroutine therefore keeps them even if uiConfig changes later. Period and
                // lifecycle are doubles and the time section is an int.
                double barPeriod = activity.uiConfig.getBarPeriod();
                String barUnit = activity.uiConfig.getBarUnit();
                double barLifecycle = activity.uiConfig.getBarLifecycle();
                int timeSection = activity.uiConfig.getTimeSection();
                // Start a new run unless one is already waiting or running
                if (!Arrays.asList(activity.STATE_READY, activity.STATE_PLAYING, 0).contains(activity.playState)) {
                  // Fresh lists replace the queued orders and deals before the refresh calls, so
                  // those calls run after both lists are emptied.
                  activity.queueVos = new ArrayList();
                  activity.dealVos = new ArrayList();
                  activity.refreshChart();
                  activity.refreshChart2();
                  TreeTradingActivity.resetIndicator3Panel(activity);
                  activity.refreshSummary();
                  // A new TickVo from the no-argument constructor goes to updateTreeTicks before
                  // the coroutine starts.
                  activity.updateTreeTicks(new TickVo());
                  // Launched in GlobalScope on the main dispatcher, so the coroutine is not bound
                  // to the activity's lifecycle. The returned Job, kept in activity.job, is the
                  // handle for stopping it. Each allowed tap builds a new StartTradingCoroutine
                  // from the captured values.
                  activity.job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                      (scope, completion) -> new StartTradingCoroutine(activity, barUnit, symbolFile, barPeriod, timeSection, barLifecycle).invokeSuspend(completion));
                  activity.job.start();

                  // The panels and playState change only when starting from STATE_NONE. From any
                  // other allowed state the run restarts, but playState and the play, pause and
                  // more icons keep their current values.
                  if (activity.playState == activity.STATE_NONE) {
                    View panelPlayView = activity.findCachedViewById(ResourceIds.panel_play_view);
                    panelPlayView.setVisibility(View.GONE);
                    View viewWait = activity.findCachedViewById(ResourceIds.view_wait);
                    viewWait.setVisibility(View.VISIBLE);
                    TextView sLast = (TextView)activity.findCachedViewById(ResourceIds.s_last);
                    sLast.setText("-");
                    ViewGroup otLayout = (ConstraintLayout)activity.findCachedViewById(ResourceIds.ot_layout);
                    otLayout.setVisibility(View.VISIBLE);
                    View orderDealView = activity.findCachedViewById(ResourceIds.order_deal_view);
                    orderDealView.setVisibility(View.GONE);
                    // From here the check above refuses further taps until playState leaves
                    // STATE_READY.
                    activity.playState = activity.STATE_READY;
                    // The play icon is shown tinted with color_assist. Pause and more are hidden
                    // and their tint is set to transparent.
                    ImageView pbPlay = (ImageView)activity.findCachedViewById(ResourceIds.pb_play);
                    pbPlay.setVisibility(View.VISIBLE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_play)).setColorFilter(activity.getColor(R.color.color_assist));
                    ImageView pbPause = (ImageView)activity.findCachedViewById(ResourceIds.pb_pause);
                    pbPause.setVisibility(View.GONE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_pause)).setColorFilter(activity.getColor(android.R.color.transparent));
                    ImageView pbMore = (ImageView)activity.findCachedViewById(ResourceIds.pb_more);
                    pbMore.setVisibility(View.GONE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_more)).setColorFilter(activity.getColor(android.R.color.transparent));
                  }
                }

                return;
            }
            default:
                // Reached for any action outside 0 to 59. Throwing null raises a
                // NullPointerException, so a listener built with an unknown action fails on its
                // first click.
                throw null;
        }
    }

    /**
     * Stores the action number and target without checking either. A bad value shows up only when
     * onClick runs.
     */
    public TreeTradingClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }
}
