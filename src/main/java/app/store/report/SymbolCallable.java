/*
 * Maps the TB_SYMBOL rows from SymbolDaoImpl.getAll into SymbolVo objects through setters, keeping
 * the query's order.
 */
package app.store.report;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import io.jalnevik.simulateio.data.pojo.SymbolVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance per query: call() releases the statement it was given.
 */
public class SymbolCallable implements Callable<List<SymbolVo>> {
    public final RoomSQLiteQuery _statement;
    public final SymbolDaoImpl symbolDao;

    public SymbolCallable(SymbolDaoImpl symbolDao, RoomSQLiteQuery _statement) {
        this.symbolDao = symbolDao;
        this._statement = _statement;
    }

    @Override
    public List<SymbolVo> call() {
        // Runs on the caller's thread; the main-thread check happens in SymbolDaoImpl before this
        // runs.
        final Cursor _cursor = DBUtil.query(symbolDao.database, _statement, false, null);
        try {
            // Only six columns are read; SY_ID, the two file columns, the point value, the SKU and
            // SY_LAST are left out of SymbolVo.
            final int _cursorIndexOfSyName = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_NAME");
            final int _cursorIndexOfSyAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_ALIAS");
            final int _cursorIndexOfSyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_PATH");
            final int _cursorIndexOfSyTickSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_TICK_SIZE");
            final int _cursorIndexOfSySort = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_SORT");
            final int _cursorIndexOfSyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_STATUS");
            // Pre-sized to the row count; an empty table returns an empty list.
            final List<SymbolVo> _result = new ArrayList<SymbolVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SymbolVo _item;
                _item = new SymbolVo();
                final String _tmpSyName;
                _tmpSyName = _cursor.getString(_cursorIndexOfSyName);
                _item.setSyName(_tmpSyName);
                final String _tmpSyAlias;
                _tmpSyAlias = _cursor.getString(_cursorIndexOfSyAlias);
                _item.setSyAlias(_tmpSyAlias);
                final String _tmpSyPath;
                _tmpSyPath = _cursor.getString(_cursorIndexOfSyPath);
                _item.setSyPath(_tmpSyPath);
                final double _tmpSyTickSize;
                _tmpSyTickSize = _cursor.getDouble(_cursorIndexOfSyTickSize);
                _item.setSyTickSize(_tmpSyTickSize);
                final int _tmpSySort;
                _tmpSySort = _cursor.getInt(_cursorIndexOfSySort);
                _item.setSySort(_tmpSySort);
                final int _tmpSyStatus;
                _tmpSyStatus = _cursor.getInt(_cursorIndexOfSyStatus);
                _item.setSyStatus(_tmpSyStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing after the cursor closes, even on failure, keeps the pooled query from
            // being reused while still in use.
            _statement.release();
        }
    }
}
