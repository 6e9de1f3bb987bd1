package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.table.TbCalendar;

/**
 * TB_CALENDAR表的数据访问实现。
 */
public final class CalendarDao extends CalendarDaoBase {

    public final p.r.i database;

    public final p.r.d<TbCalendar> insertionAdapter;

    public CalendarDao(p.r.i database) {
        this.database = database;
        // The bind indexes 1 to 6 must follow the column order in b(). Reordering either side
        // silently swaps values.
        insertionAdapter = new p.r.d(database) {
            @Override
            public void d(p.t.a.f.f statement, Object value) {
                TbCalendar calendar = (TbCalendar) value;
                statement.f.bindLong(1, calendar.caId);
                statement.f.bindLong(2, calendar.caDate);
                statement.f.bindLong(3, calendar.caSectionBegin);
                statement.f.bindLong(4, calendar.caSectionEnd);
                statement.f.bindLong(5, calendar.caTimeBegin);
                statement.f.bindLong(6, calendar.caTimeEnd);
            }

            @Override
            public String b() {
                // nullif(?, 0) stores NULL instead of an id of 0. OR ABORT makes a constraint
                // violation fail this insert.
                return "INSERT OR ABORT INTO `TB_CALENDAR` (`CA_ID`,`CA_DATE`,`CA_SECTION_BEGIN`,`CA_SECTION_END`,`CA_TIME_BEGIN`,`CA_TIME_END`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
