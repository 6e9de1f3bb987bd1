package app.store.report;

import androidx.room.RoomDatabase;


public final class ReportDaoImpl implements ReportDao {
    public final RoomDatabase database;

    /**
     * Holds the database that the report callables use when they run their statements.
     */
    public ReportDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

}
