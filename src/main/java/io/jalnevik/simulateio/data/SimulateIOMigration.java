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

    public static final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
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
