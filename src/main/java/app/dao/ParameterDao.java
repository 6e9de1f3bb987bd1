/*
 * Room data access for TB_PARAMETER, a key/value table whose rows also hold a default, a memo, a
 * status and a last-change time. Rows are inserted through the adapter and read by key with
 * findByKey. Three shared statements change rows by key: updateValue sets a value, reset copies
 * the default back, and clear deletes. updateValue binds and runs its statement in its own
 * transaction, while reset and clear pass theirs, with the key, to StatementRunner. Every
 * statement matches on PA_KEY.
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

import java.util.ArrayList;
import java.util.List;

import app.data.table.TbParameter;

/**
 * TB_PARAMETER表的数据访问实现。
 */
public final class ParameterDao extends ParameterDaoBase {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<TbParameter> insertionAdapter;

    public final SharedSQLiteStatement resetValueStatement;

    public final SharedSQLiteStatement updateValueStatement;

    public final SharedSQLiteStatement clearStatement;

    public ParameterDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<TbParameter>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, TbParameter parameter) {
                // paId fills the nullif(?, 0) placeholder, so 0 is stored as NULL. The five string
                // fields bind NULL when they are null.
                statement.bindLong(1, parameter.paId);
                if (parameter.paKey == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, parameter.paKey);
                }
                if (parameter.paValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, parameter.paValue);
                }
                if (parameter.paDefault == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, parameter.paDefault);
                }
                if (parameter.paMemo == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, parameter.paMemo);
                }
                if (parameter.paStatus == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, parameter.paStatus);
                }
                statement.bindLong(7, parameter.paLast);
            }

            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `TB_PARAMETER` (`PA_ID`,`PA_KEY`,`PA_VALUE`,`PA_DEFAULT`,`PA_MEMO`,`PA_STATUS`,`PA_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        resetValueStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Copies PA_DEFAULT into PA_VALUE only where LENGTH(PA_DEFAULT) > 0. An empty
                // default gives 0 and a NULL default gives NULL, so both leave the row untouched.
                // PA_LAST gets the current Unix seconds with the digits 000 appended, cast to an
                // integer, which is a count of milliseconds: 1000 seconds becomes 1000000.
                return "UPDATE TB_PARAMETER    SET PA_VALUE = PA_DEFAULT,        PA_LAST = CAST(STRFTIME('%s000','now') AS INT)  WHERE PA_KEY = ?    AND LENGTH(PA_DEFAULT) > 0";
            }
        };
        updateValueStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Changes only rows that already exist for the key. With no matching row, nothing
                // is inserted and the call still returns normally.
                return "UPDATE TB_PARAMETER    SET PA_VALUE = ?,        PA_LAST = CAST(STRFTIME('%s000','now') AS INT)  WHERE PA_KEY = ?";
            }
        };
        // Deletes the rows stored under the given key (App start clears the empty key).
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM TB_PARAMETER WHERE PA_KEY = ?";
            }
        };
    }

    @Override
    public void updateValue(String key, String value) {
        database.assertNotMainThread();
        // The shared statement taken here must be released on every path; both the catch block and
        // the normal path below do this.
        SupportSQLiteStatement statement = updateValueStatement.acquire();
        // value binds to index 1 and key to index 2, matching the order of the placeholders in the
        // SET and WHERE clauses.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        // A null key binds NULL, which matches no row, so the update changes nothing.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when the update returns normally.
            database.setTransactionSuccessful();
        } catch (Throwable t) {
            // On failure the transaction ends without being marked successful, so the update rolls
            // back. The statement is released before the throwable is rethrown.
            database.endTransaction();
            updateValueStatement.release(statement);
            throw t;
        }
        database.endTransaction();
        // 释放语句，使其可再次复用
        updateValueStatement.release(statement);
    }

    @Override
    public void reset(String key) {
        StatementRunner.run(database, resetValueStatement, key);
    }

    @Override
    public void clear(String key) {
        StatementRunner.run(database, clearStatement, key);
    }

    @Override
    public List<TbParameter> findByKey(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_PARAMETER    WHERE PA_KEY = ?", 1);
        // A null key binds NULL, and PA_KEY = NULL is never true in SQL, so findByKey(null)
        // returns an empty list.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<TbParameter> list;
        try {
            // Column indexes are looked up once, before the loop, and a missing column throws
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_ID");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_KEY");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_VALUE");
            int defaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_DEFAULT");
            int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_MEMO");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_STATUS");
            int lastIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PA_LAST");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String paKey = cursor.getString(keyIndex);
                String paValue = cursor.getString(valueIndex);
                String defaultValue = cursor.getString(defaultIndex);
                String memo = cursor.getString(memoIndex);
                String status = cursor.getString(statusIndex);
                long last = cursor.getLong(lastIndex);
                list.add(new TbParameter(id, paKey, paValue, defaultValue, memo, status, last));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The list is returned after the finally block has closed the cursor. When no row matches,
        // the list is empty.
        return list;
    }
}
