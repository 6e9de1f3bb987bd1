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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import n.a.e1;
import n.a.o1;
import n.a.s0;

import q.c.a.a.d.k;
import q.d.b.a.b.l.d;

import s.j;
import s.k.b;
import s.o.c.h;

/**
 * Shared click listener for {@link TreeTradingActivity}; {@code action} selects which view's handler runs.
 */
public final class TreeTradingClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Every case casts this to TreeTradingActivity, so passing any other type fails with
     * ClassCastException on the first click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TreeTradingActivity.onPlayClick((TreeTradingActivity)target);
                return;
            case 1:
                TreeTradingActivity.onPauseClick((TreeTradingActivity)target);
                return;
            case 2:
                TreeTradingActivity.onMoreClick((TreeTradingActivity)target);
                return;
            case 3:
                TreeTradingActivity.onStopClick((TreeTradingActivity)target);
                return;
            case 4:
                TreeTradingActivity.onSpeedClick((TreeTradingActivity)target);
                return;
            case 5: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // The view is hidden only when the list has at least one entry and the first
                // entry's m is not at or below zero. An empty list or a first m of 0.0 leaves it
                // visible. A NaN m also hides it, because every comparison with NaN is false.
                if (TreeTradingActivity.getC1d1Set(activity).r.size() > 0) {
                  List<k> values = TreeTradingActivity.getC1d1Set(activity).r;
                  h.b(values, "c1d1Set.values");
                  Object first = b.d(values);
                  h.b(first, "c1d1Set.values.first()");
                  if (!(((k)first).m <= 0.0)) {
                    h.b(view, "it");
                    view.setVisibility(View.GONE);
                  }
                }
                return;
            }
            case 6: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                // Cases 6 to 11 all call the same handler on c1_chart. Only the clicked view
                // passed here tells them apart, so that view must not be replaced by a fixed one.
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 7: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 8: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 9: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 10: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 11: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 12: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                h.b(chart, "c2_chart");
                // The c2 chart is paired with c2_layout for the layout handler.
                ConstraintLayout layout = (ConstraintLayout)((TreeTradingActivity)target).findCachedViewById(ResourceIds.c2_layout);
                h.b(layout, "c2_layout");
                TreeTradingActivity.onChartLayoutClick(activity, chart, layout);
                return;
            }
            case 13: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                h.b(chart, "c2_chart");
                h.b(view, "it");
                // The buttons for c2_chart and c3_chart follow the same pattern as those for
                // c1_chart. The clicked view tells them apart.
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 14: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // The symbol sheet opens only while idle, so it cannot be opened during a run.
                  SymbolBottomSheet symbolSheet = new SymbolBottomSheet();
                  symbolSheet.s0(new Bundle());
                  symbolSheet.C0(activity.p(), symbolSheet.D);
                }

                return;
            }
            case 15: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                h.b(chart, "c2_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 16: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                h.b(chart, "c2_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 17: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                h.b(chart, "c3_chart");
                ConstraintLayout layout = (ConstraintLayout)((TreeTradingActivity)target).findCachedViewById(ResourceIds.c2_layout);
                h.b(layout, "c2_layout");
                TreeTradingActivity.onChartLayoutClick(activity, chart, layout);
                return;
            }
            case 18: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                h.b(chart, "c3_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 19: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                h.b(chart, "c3_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 20: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                h.b(chart, "c3_chart");
                h.b(view, "it");
                TreeTradingActivity.onChartButtonClick(activity, chart, view);
                return;
            }
            case 21: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // The settings handler runs only while idle. The boolean argument is the only
                  // difference between this entry and case 25.
                  TreeTradingActivity.onSettingClick(activity, false);
                }

                return;
            }
            case 22: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // The play panel appears only while idle. Starting a run in case 59 hides it
                  // again.
                  View panelPlayView = activity.findCachedViewById(ResourceIds.panel_play_view);
                  h.b(panelPlayView, "panel_play_view");
                  panelPlayView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 23: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateRunning) {
                  ((TreeTradingActivity)target).pausePlay();
                  View panelStopView = ((TreeTradingActivity)target).findCachedViewById(ResourceIds.panel_stop_view);
                  h.b(panelStopView, "panel_stop_view");
                  panelStopView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 24: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // The candle sheet opens only while idle, so it cannot be opened during a run.
                  CandleBottomSheet candleSheet = new CandleBottomSheet();
                  candleSheet.s0(new Bundle());
                  candleSheet.C0(activity.p(), candleSheet.D);
                }

                return;
            }
            case 25: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // This is the same settings handler as case 21, called with true instead of
                  // false.
                  TreeTradingActivity.onSettingClick(activity, true);
                }

                return;
            }
            case 26: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // Buy-side entries use positions 3 and 4 for queued ("q") orders and position 2
                // for "m" orders and "c" closes. Sell-side entries use positions 0 and 1, plus
                // position 2 for "m" and "c". Reordering the adapter's data changes which row
                // every handler below acts on.
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(3);
                h.b(tree, "otAdapter.data[3]");
                activity.placeBuyOrder((TreeVo)tree, "q");
                return;
            }
            case 27: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(4);
                h.b(tree, "otAdapter.data[4]");
                activity.placeBuyOrder((TreeVo)tree, "q");
                return;
            }
            case 28: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(3);
                h.b(tree, "otAdapter.data[3]");
                // These add and remove handlers use the same positions as the buy handlers above
                // them, so the queue changes and the order go to the same row.
                TreeTradingActivity.addBuyQueue(activity, (TreeVo)tree);
                return;
            }
            case 29: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(4);
                h.b(tree, "otAdapter.data[4]");
                TreeTradingActivity.addBuyQueue(activity, (TreeVo)tree);
                return;
            }
            case 30: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(3);
                h.b(tree, "otAdapter.data[3]");
                TreeTradingActivity.removeBuyQueue(activity, (TreeVo)tree);
                return;
            }
            case 31: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(4);
                h.b(tree, "otAdapter.data[4]");
                TreeTradingActivity.removeBuyQueue(activity, (TreeVo)tree);
                return;
            }
            case 32: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(0);
                h.b(tree, "otAdapter.data[0]");
                // The show handlers cover positions 0 to 4, so the adapter data needs at least
                // five entries for these buttons to work.
                TreeTradingActivity.showTreeOrder(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 33: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(1);
                h.b(tree, "otAdapter.data[1]");
                TreeTradingActivity.showTreeOrder(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 34: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                TreeTradingActivity.showTreeOrder(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 35: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c1_chart);
                h.b(chart, "c1_chart");
                // Each chart click handler is tied to one chart: case 35 to c1, case 46 to c2,
                // case 56 to c3.
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 36: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(3);
                h.b(tree, "otAdapter.data[3]");
                TreeTradingActivity.showTreeOrder(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 37: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(4);
                h.b(tree, "otAdapter.data[4]");
                TreeTradingActivity.showTreeOrder(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 38: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                activity.placeBuyOrder((TreeVo)tree, "m");
                return;
            }
            case 39: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateRunning) {
                  // The bulk update applies only while running. In any other state the tap is
                  // ignored.
                  TextView buyClear = (TextView)activity.findCachedViewById(ResourceIds.buy_clear);
                  h.b(buyClear, "buy_clear");
                  // A buy_clear text of "-" makes this a no-op even while running, so that label's
                  // text acts as the enable switch for the bulk update.
                  if (!h.a(buyClear.getText(), "-")) {
                    Iterable queueVos = activity.queueVos;
                    // A null queueVos never returns normally: the handler ends in a thrown
                    // exception.
                    if (queueVos == null) {
                      h.l("queueVos");
                      throw null;
                    }

                    // Append the "c" flag to every queued order with a positive contract
                    Collection destination = new ArrayList();
                    Iterator iterator = queueVos.iterator();

                    while(iterator.hasNext()) {
                      Object element = iterator.next();
                      OrderQueueVo it = (OrderQueueVo)element;
                      // An order qualifies only if its contract is above zero and its flag equals
                      // exactly "q". Contracts of zero, and orders already carrying another flag,
                      // are left alone.
                      boolean matches = it.getOqContract() > 0 && h.a(it.getOqFlag(), "q");
                      if (matches) {
                        destination.add(element);
                      }
                    }

                    Iterable filtered = (List)destination;
                    destination = new ArrayList(d.g(filtered, 10));

                    for (final OrderQueueVo item: (List<OrderQueueVo>)filtered) {
                      (item).setOqFlag(h.j(item.getOqFlag(), "c"));

                      j result;
                      result = j.a;
                      destination.add(result);
                    }

                    // Runs once after all matching orders are updated, and also when none matched,
                    // so the queue views always redraw after a tap that passes the state and text
                    // checks.
                    activity.refreshQueueViews();
                  }
                }

                return;
            }
            case 40: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                // Closing uses the shared position 2 with flag "c", the same row that "m" orders
                // use.
                activity.closeBuyOrder((TreeVo)tree, "c");
                return;
            }
            case 41: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(0);
                h.b(tree, "otAdapter.data[0]");
                activity.placeSellOrder((TreeVo)tree, "q");
                return;
            }
            case 42: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(1);
                h.b(tree, "otAdapter.data[1]");
                activity.placeSellOrder((TreeVo)tree, "q");
                return;
            }
            case 43: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(0);
                h.b(tree, "otAdapter.data[0]");
                // These add and remove handlers use the same positions as the sell handlers above
                // them (0 and 1).
                TreeTradingActivity.addSellQueue(activity, (TreeVo)tree);
                return;
            }
            case 44: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(1);
                h.b(tree, "otAdapter.data[1]");
                TreeTradingActivity.addSellQueue(activity, (TreeVo)tree);
                return;
            }
            case 45: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(0);
                h.b(tree, "otAdapter.data[0]");
                TreeTradingActivity.removeSellQueue(activity, (TreeVo)tree);
                return;
            }
            case 46: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c2_chart);
                h.b(chart, "c2_chart");
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 47: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(1);
                h.b(tree, "otAdapter.data[1]");
                TreeTradingActivity.removeSellQueue(activity, (TreeVo)tree);
                return;
            }
            case 48: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(0);
                h.b(tree, "otAdapter.data[0]");
                TreeTradingActivity.showTreeQueue(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 49: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(1);
                h.b(tree, "otAdapter.data[1]");
                TreeTradingActivity.showTreeQueue(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 50: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                TreeTradingActivity.showTreeQueue(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 51: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(3);
                h.b(tree, "otAdapter.data[3]");
                TreeTradingActivity.showTreeQueue(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 52: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(4);
                h.b(tree, "otAdapter.data[4]");
                TreeTradingActivity.showTreeQueue(activity, (TreeVo)tree, null, 2);
                return;
            }
            case 53: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                activity.placeSellOrder((TreeVo)tree, "m");
                return;
            }
            case 54: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateRunning) {
                  // The bulk update applies only while running. In any other state the tap is
                  // ignored.
                  TextView sellClear = (TextView)activity.findCachedViewById(ResourceIds.sell_clear);
                  h.b(sellClear, "sell_clear");
                  if (!h.a(sellClear.getText(), "-")) {
                    Iterable queueVos = activity.queueVos;
                    if (queueVos == null) {
                      h.l("queueVos");
                      throw null;
                    }

                    // Append the "c" flag to every queued order with a negative contract
                    Collection destination = new ArrayList();
                    Iterator filterIterator = queueVos.iterator();

                    while(filterIterator.hasNext()) {
                      Object element = filterIterator.next();
                      OrderQueueVo it = (OrderQueueVo)element;
                      // This mirrors the buy-side handler but selects negative contracts only. A
                      // contract of zero is picked up by neither side.
                      boolean matches = it.getOqContract() < 0 && h.a(it.getOqFlag(), "q");
                      if (matches) {
                        destination.add(element);
                      }
                    }

                    Iterable filtered = (List)destination;
                    destination = new ArrayList(d.g(filtered, 10));
                    Iterator mapIterator = filtered.iterator();

                    while(mapIterator.hasNext()) {
                      Object item = mapIterator.next();
                      OrderQueueVo it = (OrderQueueVo)item;
                      it.setOqFlag(h.j(it.getOqFlag(), "c"));

                      j result;
                      result = j.a;
                      destination.add(result);
                    }

                    // Redraws even when no sell order matched.
                    activity.refreshQueueViews();
                  }
                }

                return;
            }
            case 55: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                Object tree = TreeTradingActivity.getOtAdapter(activity).v.get(2);
                h.b(tree, "otAdapter.data[2]");
                // Closing uses the shared position 2 with flag "c", the same row that "m" orders
                // use.
                activity.closeSellOrder((TreeVo)tree, "c");
                return;
            }
            case 56: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                SioCombinedChart chart = (SioCombinedChart)activity.findCachedViewById(ResourceIds.c3_chart);
                h.b(chart, "c3_chart");
                TreeTradingActivity.onChartClick(activity, chart);
                return;
            }
            case 57: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                if (activity.playState == activity.stateIdle) {
                  // The account sheet opens only while idle, so it cannot be opened during a run.
                  AccountBottomSheet accountSheet = new AccountBottomSheet();
                  accountSheet.s0(new Bundle());
                  accountSheet.C0(activity.p(), accountSheet.D);
                }

                return;
            }
            case 58:
                ((TreeTradingActivity)target).finish();
                return;
            case 59: {
                TreeTradingActivity activity = (TreeTradingActivity)target;
                // symbolConfig and the bar settings are read before the state check, so a null
                // symbolConfig makes this tap fail even when a run would have been refused anyway.
                SymbolConfigVo vo = activity.symbolConfig;
                if (vo == null) {
                  h.l("symbolConfig");
                  throw null;
                }

                String symbolFile = vo.getSymbolFile();
                double barPeriod = TreeTradingActivity.getBarConfig(((TreeTradingActivity)target)).getBarPeriod();
                String barUnit = TreeTradingActivity.getBarConfig(((TreeTradingActivity)target)).getBarUnit();
                double barLifecycle = TreeTradingActivity.getBarConfig(((TreeTradingActivity)target)).getBarLifecycle();
                int timeSection = TreeTradingActivity.getBarConfig(((TreeTradingActivity)target)).getTimeSection();
                // Start a new run unless one is already waiting or running
                if (!b.j(new Integer[]{activity.stateWaiting, activity.stateRunning, 0}).contains(activity.playState)) {
                  // All three lists are replaced with new instances rather than cleared. Code
                  // still holding the old lists keeps seeing the previous run's orders.
                  activity.orderVos = new ArrayList();
                  activity.queueVos = new ArrayList();
                  activity.dealVos = new ArrayList();
                  activity.resetCharts();
                  activity.resetOrderViews();
                  // This runs before the job is launched, so the tick shown while waiting is this
                  // zero-valued one and not the last tick of the previous run.
                  activity.updateTick(new TickVo(0, 0L, 0.0D, 0.0D, 0.0D, 0.0D, 0, 0L, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0, 32767, null));
                  activity.playJob = new o1(null);
                  activity.playJob = s.s.g.o(e1.f, s0.a(), null, new StartTradingCoroutine(activity, barUnit, symbolFile, barPeriod, timeSection, barLifecycle, null), 2, null);
                  activity.playJob.start();

                  // The panels and playState change only when starting from stateIdle. From any
                  // other allowed state the run restarts, but playState and the play, pause and
                  // more icons keep their current values.
                  if (activity.playState == activity.stateIdle) {
                    View panelPlayView = activity.findCachedViewById(ResourceIds.panel_play_view);
                    h.b(panelPlayView, "panel_play_view");
                    panelPlayView.setVisibility(View.GONE);
                    View viewWait = activity.findCachedViewById(ResourceIds.view_wait);
                    h.b(viewWait, "view_wait");
                    viewWait.setVisibility(View.VISIBLE);
                    TextView sLast = (TextView)activity.findCachedViewById(ResourceIds.s_last);
                    h.b(sLast, "s_last");
                    sLast.setText("-");
                    ViewGroup otLayout = (ConstraintLayout)activity.findCachedViewById(ResourceIds.ot_layout);
                    h.b(otLayout, "ot_layout");
                    otLayout.setVisibility(View.VISIBLE);
                    View orderDealView = activity.findCachedViewById(ResourceIds.order_deal_view);
                    h.b(orderDealView, "order_deal_view");
                    orderDealView.setVisibility(View.GONE);
                    // From here the check above refuses further taps until playState leaves
                    // stateWaiting.
                    activity.playState = activity.stateWaiting;
                    ImageView pbPlay = (ImageView)activity.findCachedViewById(ResourceIds.pb_play);
                    h.b(pbPlay, "pb_play");
                    pbPlay.setVisibility(View.VISIBLE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_play)).setColorFilter(activity.getColor(R.color.color_assist));
                    ImageView pbIcon = (ImageView)activity.findCachedViewById(ResourceIds.pb_pause);
                    h.b(pbIcon, "pb_pause");
                    pbIcon.setVisibility(View.GONE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_pause)).setColorFilter(activity.getColor(17170445));
                    pbIcon = (ImageView)activity.findCachedViewById(ResourceIds.pb_more);
                    h.b(pbIcon, "pb_more");
                    pbIcon.setVisibility(View.GONE);
                    ((ImageView)activity.findCachedViewById(ResourceIds.pb_more)).setColorFilter(activity.getColor(17170445));
                  }
                }

                return;
            }
            default:
                // throw null raises NullPointerException, so an action outside 0 to 59 crashes on
                // click instead of being ignored.
                throw null;
        }
    }

    public TreeTradingClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }
}
