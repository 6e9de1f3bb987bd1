/*
 * Room data access for TB_SYMBOL. The constructor builds an insert adapter and two shared UPDATE
 * statements once. findAll reads enabled rows whose name starts with "tw." back into TbSymbol
 * objects. enableSymbol and disableSymbol set one symbol's SY_STATUS to 1 or 0. Every statement is
 * created on the database held in the shared field, and findAll must release its pooled query
 * after its cursor is closed.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.data.table.TbSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * -- SY_STATUS	狀態
 * 0. 不使用
 * 1. 使用
 */
public final class SymbolEntityDaoImpl extends QuoteDaoBase {
    /**
     * The database that the adapter, both shared statements and findAll's query are all created
     * on.
     */
    public final RoomDatabase database;
    /**
     * Inserts one TbSymbol per call; bind fills the twelve placeholders of createQuery in column
     * order.
     */
    public final EntityInsertionAdapter<TbSymbol> insertionAdapterOfTbSymbol;
    /**
     * Room shares this compiled UPDATE across calls rather than building a new one each time; its
     * only argument is the symbol name.
     */
    public final SharedSQLiteStatement enableStatement;
    public final SharedSQLiteStatement disableStatement;

    public SymbolEntityDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfTbSymbol = new EntityInsertionAdapter<TbSymbol>(database) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, TbSymbol value) {
                // Placeholder 1 feeds nullif(?, 0) in the query, so an syId of 0 is written as
                // NULL, which SQLite replaces with a new rowid when SY_ID is the INTEGER PRIMARY
                // KEY; any other value is stored as given.
                stmt.bindLong(1, value.syId);
                // Each nullable String field binds NULL explicitly when absent, while the numeric
                // fields are primitives and are bound directly.
                if (value.syName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.syName);
                }
                if (value.syAlias == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.syAlias);
                }
                if (value.syPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.syPath);
                }
                if (value.syFileTick == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.syFileTick);
                }
                if (value.syFileMinute == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.syFileMinute);
                }
                // Positions 7 to 12 must stay in step with the column list in createQuery:
                // swapping two binds here would, for example, store the tick size in
                // SY_POINT_VALUE without any error.
                stmt.bindDouble(7, value.syTickSize);
                stmt.bindDouble(8, value.syPointValue);
                stmt.bindLong(9, value.sySort);
                if (value.sySku == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.sySku);
                }
                stmt.bindLong(11, value.syStatus);
                stmt.bindLong(12, value.syLast);
            }

            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate SY_ID, fail the
                // statement and undo its change instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `TB_SYMBOL` (`SY_ID`,`SY_NAME`,`SY_ALIAS`,`SY_PATH`,`SY_FILE_TICK`,`SY_FILE_MINUTE`,`SY_TICK_SIZE`,`SY_POINT_VALUE`,`SY_SORT`,`SY_SKU`,`SY_STATUS`,`SY_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.enableStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Matches by SY_NAME, so every row with that name is enabled, and an unknown name
                // changes nothing.
                return "UPDATE TB_SYMBOL    SET SY_STATUS = 1  WHERE SY_NAME = ?";
            }
        };
        this.disableStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE TB_SYMBOL    SET SY_STATUS = 0  WHERE SY_NAME = ?";
            }
        };
    }

    @Override
    public List<TbSymbol> findAll() {
        // LIKE 'tw.%' keeps names starting with tw., and the dot is literal; SQLite's LIKE ignores
        // ASCII case, so TW. also matches. Only status 1 rows pass, ordered by SY_SORT with
        // SY_NAME breaking ties.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_SYMBOL    WHERE SY_NAME LIKE 'tw.%'      AND SY_STATUS = 1 ORDER BY SY_SORT, SY_NAME", 0);
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here rather than partway through the rows.
            final int _cursorIndexOfSyId = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_ID");
            final int _cursorIndexOfSyName = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_NAME");
            final int _cursorIndexOfSyAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_ALIAS");
            final int _cursorIndexOfSyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_PATH");
            final int _cursorIndexOfSyFileTick = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_FILE_TICK");
            final int _cursorIndexOfSyFileMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_FILE_MINUTE");
            final int _cursorIndexOfSyTickSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_TICK_SIZE");
            final int _cursorIndexOfSyPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_POINT_VALUE");
            final int _cursorIndexOfSySort = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_SORT");
            final int _cursorIndexOfSySku = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_SKU");
            final int _cursorIndexOfSyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_STATUS");
            final int _cursorIndexOfSyLast = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_LAST");
            // Sized to the row count; no matching rows gives an empty list, not null.
            final List<TbSymbol> _result = new ArrayList<TbSymbol>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpSyId = _cursor.getInt(_cursorIndexOfSyId);
                final String _tmpSyName = _cursor.getString(_cursorIndexOfSyName);
                final String _tmpSyAlias = _cursor.getString(_cursorIndexOfSyAlias);
                final String _tmpSyPath = _cursor.getString(_cursorIndexOfSyPath);
                final String _tmpSyFileTick = _cursor.getString(_cursorIndexOfSyFileTick);
                final String _tmpSyFileMinute = _cursor.getString(_cursorIndexOfSyFileMinute);
                final double _tmpSyTickSize = _cursor.getDouble(_cursorIndexOfSyTickSize);
                final double _tmpSyPointValue = _cursor.getDouble(_cursorIndexOfSyPointValue);
                final int _tmpSySort = _cursor.getInt(_cursorIndexOfSySort);
                final String _tmpSySku = _cursor.getString(_cursorIndexOfSySku);
                final int _tmpSyStatus = _cursor.getInt(_cursorIndexOfSyStatus);
                final long _tmpSyLast = _cursor.getLong(_cursorIndexOfSyLast);
                // Arguments must follow TbSymbol's constructor order; several are Strings, so
                // swapping two of them would still compile.
                _result.add(new TbSymbol(_tmpSyId, _tmpSyName, _tmpSyAlias, _tmpSyPath, _tmpSyFileTick, _tmpSyFileMinute, _tmpSyTickSize, _tmpSyPointValue, _tmpSySort, _tmpSySku, _tmpSyStatus, _tmpSyLast));
            }
            return _result;
        } finally {
            // Runs even if mapping throws: the cursor is closed first, then the query goes back to
            // Room's pool and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void enableSymbol(String symbolName) {
        // Runs enableStatement with symbolName as its only argument, which sets SY_STATUS to 1 on
        // every matching row.
        StatementRunner.run(database, enableStatement, symbolName);
    }

    @Override
    public void disableSymbol(String symbolName) {
        // Same as enableSymbol, but with status 0; calling it twice leaves the row at 0.
        StatementRunner.run(database, disableStatement, symbolName);
    }
}
