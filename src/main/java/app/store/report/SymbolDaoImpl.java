package app.store.report;

import p.r.i;

public final class SymbolDaoImpl implements SymbolDao {
    public final i database;

    /**
     * Holds the database that SymbolCallable uses when it runs its statement.
     */
    public SymbolDaoImpl(final i database) {
        this.database = database;
    }

}
