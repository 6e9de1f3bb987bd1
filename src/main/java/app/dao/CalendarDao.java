/*
 * Room data access for TB_CALENDAR. It inserts rows through an insertion adapter and reads the
 * rows whose CA_DATE falls in a range, sorted by CA_DATE. queryBetween acquires a pooled query and
 * runs it off the main thread. It maps each cursor row to a TbCalendar, then closes the cursor and
 * releases the query.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.data.table.TbCalendar;

/**
 * TB_CALENDAR表的数据访问实现。
 */
public final class CalendarDao extends CalendarDaoBase {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<TbCalendar> insertionAdapter;

    public CalendarDao(RoomDatabase database) {
        this.database = database;
        // The bind indexes 1 to 6 must follow the column order in createQuery(). Reordering either side
        // silently swaps values.
        insertionAdapter = new EntityInsertionAdapter<TbCalendar>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, TbCalendar calendar) {
                statement.bindLong(1, calendar.caId);
                statement.bindLong(2, calendar.caDate);
                statement.bindLong(3, calendar.caSectionBegin);
                statement.bindLong(4, calendar.caSectionEnd);
                statement.bindLong(5, calendar.caTimeBegin);
                statement.bindLong(6, calendar.caTimeEnd);
            }

            @Override
            protected String createQuery() {
                // nullif turns a caId of 0 into NULL, so an entity with id 0 inserts NULL into
                // CA_ID. INSERT OR ABORT fails the statement on a constraint conflict.
                return "INSERT OR ABORT INTO `TB_CALENDAR` (`CA_ID`,`CA_DATE`,`CA_SECTION_BEGIN`,`CA_SECTION_END`,`CA_TIME_BEGIN`,`CA_TIME_END`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

    @Override
    public List<TbCalendar> queryBetween(int begin, int end) {
        // BETWEEN includes both ends. Begin 5 with end 9 returns dates 5, 6, 7, 8 and 9, and a
        // begin greater than the end returns an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TB_CALENDAR WHERE CA_DATE BETWEEN ? AND ? ORDER BY CA_DATE", 2);
        query.bindLong(1, begin);
        query.bindLong(2, end);
        // Must run off the main thread; Room's check throws otherwise.
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<TbCalendar> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The two time columns are read as long, while the other four columns are read as
                // int.
                list.add(new TbCalendar(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CA_ID")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CA_DATE")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CA_SECTION_BEGIN")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CA_SECTION_END")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "CA_TIME_BEGIN")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "CA_TIME_END"))));
            }
            return list;
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when a
            // row fails to map.
            cursor.close();
            query.release();
        }
    }
}
