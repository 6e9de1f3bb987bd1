package app.store.report;

import p.r.i;

public final class ReportDaoImpl implements ReportDao {
    public final i database;

    /**
     * Holds the database that the report callables use when they run their statements.
     */
    public ReportDaoImpl(final i database) {
        this.database = database;
    }

}
