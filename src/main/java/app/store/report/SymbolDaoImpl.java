/*
 * Reads the symbol table through SymbolCallable, synchronously on the calling thread.
 */
package app.store.report;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import io.jalnevik.simulateio.data.pojo.SymbolVo;

public final class SymbolDaoImpl implements SymbolDao {
    public final RoomDatabase database;

    public SymbolDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<SymbolVo> getAll() {
        // Fails on the main thread, before any query is acquired; rows come back by SY_SORT and
        // then SY_NAME.
        database.assertNotMainThread();
        return new SymbolCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM TB_SYMBOL ORDER BY SY_SORT, SY_NAME", 0)).call();
    }
}
