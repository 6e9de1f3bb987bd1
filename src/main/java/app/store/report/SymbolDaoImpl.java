package app.store.report;

import androidx.room.RoomDatabase;


public final class SymbolDaoImpl implements SymbolDao {
    public final RoomDatabase database;

    /**
     * Holds the database that SymbolCallable uses when it runs its statement.
     */
    public SymbolDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

}
