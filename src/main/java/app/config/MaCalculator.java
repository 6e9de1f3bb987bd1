/*
 * Computes a simple moving average of candle closes over the most recent window of ticks. The
 * result records the x of the last tick in that window as its sequence. It marks itself ignorable
 * when the window was short, and stores the mean close cut to two decimals.
 */
package app.config;

import com.github.mikephil.charting.data.CandleEntry;

import io.jalnevik.simulateio.data.pojo.MaVo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Perform required calculations for {MA} indicator
 */
public final class MaCalculator {
    public final MaVo calculateMa(List<? extends CandleEntry> ticks, int step) {
        // An empty input yields a default MaVo without touching the window logic.
        if (ticks.isEmpty()) {
            return new MaVo();
        }
        // Gets up to step trailing ticks, or all of them when fewer exist. For example, 3 ticks
        // with step 5 gives all 3.
        List<? extends CandleEntry> lastTicks = CollectionsKt.takeLast(ticks, step);
        MaVo ma = new MaVo();
        ma.setMaSeq((int) CollectionsKt.last(lastTicks).getX());
        // A short window, such as 3 ticks for step 5, flags the average as not yet meaningful.
        ma.setMaIgnore(lastTicks.size() < step);
        ArrayList<Float> closes = new ArrayList<>(lastTicks.size());
        for (CandleEntry tick : lastTicks) {
            closes.add(Float.valueOf(tick.getClose()));
        }
        // Average of the closes, NaN when there are none
        double sum = 0.0;
        int count = 0;
        for (Float close : closes) {
            sum += close.floatValue();
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        // Closes 10, 11 and 12 give a sum of 33 over a count of 3, so 11.0 is passed to truncateTo
        // with 2 digits.
        ma.setMaPrice(AppConfig.companion.truncateTo(count == 0 ? Double.NaN : sum / count, 2));
        return ma;
    }
}
