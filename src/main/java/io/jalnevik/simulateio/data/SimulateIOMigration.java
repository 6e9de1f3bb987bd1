package io.jalnevik.simulateio.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Calendar;

/**
 * The callback SimulateIODatabase.getDatabase registers: fills a new database with the rows the
 * screens read (symbols, trading days, parameters).
 */
public final class SimulateIOMigration {

    /**
     * SY_NAME, SY_ALIAS, SY_PATH, SY_FILE_TICK, SY_TICK_SIZE, SY_POINT_VALUE. SY_PATH is the tick
     * folder: the importers match a tick file "tfe-....tic" to its folder by prefix or contains, so
     * no folder name is part of another. "ymd" in SY_FILE_TICK is replaced by the yyyyMMdd day.
     */
    static final Object[][] SYMBOLS = {
            {"tw.TX00", "TAIEX Futures", "tfe-TX00", "tfe-TX00-ymd.tic", 1.0, 200.0},
            {"tw.MTX00", "Mini-TAIEX Futures", "tfe-MTX00", "tfe-MTX00-ymd.tic", 1.0, 50.0},
            {"tw.TF00", "Finance Futures", "tfe-TF00", "tfe-TF00-ymd.tic", 0.2, 1000.0},
    };

    /**
     * PA_KEY and PA_VALUE, also stored as PA_DEFAULT. The screen config is read as UiConfigVo; the
     * period lists hold values formatted "0.##" as the pickers look them up; the indicator lists
     * name the indicators each chart offers; each indicator config is read as its *ConfigVo
     * (CANDLE as CandleConfigVo, PRICE and VMA as MaConfigVo), keys left out keep their defaults.
     */
    static final String[][] PARAMETERS = {
            {"TreeTradingActivity", "{\"activity\":\"TreeTradingActivity\",\"unit\":\"m\",\"period\":1.0,\"barUnit\":\"s\",\"barPeriod\":60.0,"
                    + "\"barDescribe\":\"M 1\",\"barLifecycle\":1.0,\"symbolName\":\"tw.TX00\",\"symbolTickSize\":1.0,\"dateBegin\":20240102,"
                    + "\"dateEnd\":20240102,\"timeSection\":3,\"acCost\":50.0,\"acOpenMax\":5,\"acDailyMax\":10,\"c1Price\":\"CANDLE\","
                    + "\"c1Indicator\":\"MA\",\"c1Visible\":true,\"c2Indicator\":\"VMA\",\"c2Visible\":true,\"c3Indicator\":\"MACD\","
                    + "\"c3Visible\":false,\"vsCandle\":\"分Ｋ　1　1秒\"}"},
            {"PERIOD_MINUTE", "1,2,3,5,10,15,30,60"},
            {"PERIOD_SECOND", "5,10,15,30"},
            {"PERIOD_TICK", "1,5,10,50,100"},
            {"PERIOD_VOLUME", "10,50,100,500"},
            {"PERIOD_RANGE", "10,20,50,100"},
            {"BAR_LIFECYCLE", "0.1,0.5,1,2,5"},
            {"C1_INDICATOR", "MA,BB,CDP"},
            {"C2_INDICATOR", "VMA,RSI,BIAS,W%R,OFF"},
            {"C3_INDICATOR", "MACD,OFF"},
            {"CANDLE", "{\"label\":\"candle\",\"visible\":true}"},
            {"PRICE", "{\"i1Label\":\"price\",\"i1Period\":1,\"i2Visible\":false,\"i2Period\":1,\"i3Visible\":false,\"i3Period\":1}"},
            {"MA", "{\"i1Label\":\"ma1\",\"i1Period\":5,\"i2Label\":\"ma2\",\"i2Period\":10,\"i3Label\":\"ma3\",\"i3Period\":20}"},
            {"BB", "{\"period\":20,\"topMagnification\":2.0,\"bottomMagnification\":2.0}"},
            {"CDP", "{\"period\":2}"},
            {"RSI", "{\"i1Period\":6,\"i2Period\":12}"},
            {"W%R", "{\"i1Period\":14,\"i2Period\":28}"},
            {"VMA", "{\"i1Label\":\"vma1\",\"i1Period\":5,\"i2Label\":\"vma2\",\"i2Period\":10,\"i3Visible\":false,\"i3Period\":20}"},
            {"BIAS", "{\"i1Period\":6,\"i2Period\":12}"},
    };

    public static final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            for (String[] p : PARAMETERS) {
                db.execSQL("INSERT INTO TB_PARAMETER (PA_KEY, PA_VALUE, PA_DEFAULT, PA_LAST) VALUES (?, ?, ?, ?)",
                        new Object[]{p[0], p[1], p[1], System.currentTimeMillis()});
            }
            for (int i = 0; i < SYMBOLS.length; i++) {
                Object[] s = SYMBOLS[i];
                db.execSQL("INSERT INTO TB_SYMBOL (SY_NAME, SY_ALIAS, SY_PATH, SY_FILE_TICK, SY_TICK_SIZE, SY_POINT_VALUE, SY_SORT, SY_SKU, SY_STATUS, SY_LAST) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{s[0], s[1], s[2], s[3], s[4], s[5], i + 1, "free", 1, System.currentTimeMillis()});
            }
            // Weekdays 2001-2035: night session 1 opens the day, day session 3 closes it, so the
            // symbol sheet offers 1, 3 and 4 (1 + 3) on each of them.
            SupportSQLiteStatement day = db.compileStatement("INSERT INTO TB_CALENDAR (CA_DATE, CA_SECTION_BEGIN, CA_SECTION_END, CA_TIME_BEGIN, CA_TIME_END) VALUES (?, ?, ?, ?, ?)");
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(2001, Calendar.JANUARY, 1);
            while (calendar.get(Calendar.YEAR) <= 2035) {
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                    day.bindLong(1, calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH));
                    day.bindLong(2, 1);
                    day.bindLong(3, 3);
                    day.bindLong(4, 150000);
                    day.bindLong(5, 134500);
                    day.executeInsert();
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    };
}
