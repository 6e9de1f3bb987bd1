package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.table.TbCalendar;

/**
 * TB_CALENDAR表的数据访问实现。
 */
public final class CalendarDao extends CalendarDaoBase {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<TbCalendar> insertionAdapter;

    public CalendarDao(RoomDatabase database) {
        this.database = database;
        // The bind indexes 1 to 6 must follow the column order in b(). Reordering either side
        // silently swaps values.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                TbCalendar calendar = (TbCalendar) value;
                statement.bindLong(1, calendar.caId);
                statement.bindLong(2, calendar.caDate);
                statement.bindLong(3, calendar.caSectionBegin);
                statement.bindLong(4, calendar.caSectionEnd);
                statement.bindLong(5, calendar.caTimeBegin);
                statement.bindLong(6, calendar.caTimeEnd);
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0. OR ABORT makes a constraint
                // violation fail this insert.
                return "INSERT OR ABORT INTO `TB_CALENDAR` (`CA_ID`,`CA_DATE`,`CA_SECTION_BEGIN`,`CA_SECTION_END`,`CA_TIME_BEGIN`,`CA_TIME_END`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
