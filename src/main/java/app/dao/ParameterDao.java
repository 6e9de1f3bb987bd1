package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import p.r.k;
import p.r.m;

import app.data.table.TbParameter;

/**
 * TB_PARAMETER表的数据访问实现。
 */
public final class ParameterDao extends ParameterDaoBase {

    public final p.r.i database;

    public final p.r.d<TbParameter> insertionAdapter;

    public final m resetValueStatement;

    public final m updateValueStatement;

    public ParameterDao(p.r.i database) {
        this.database = database;
        insertionAdapter = new p.r.d(database) {
            @Override
            public void d(p.t.a.f.f statement, Object value) {
                TbParameter parameter = (TbParameter) value;
                statement.f.bindLong(1, parameter.paId);
                if (parameter.paKey == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, parameter.paKey);
                }
                if (parameter.paValue == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, parameter.paValue);
                }
                if (parameter.paDefault == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, parameter.paDefault);
                }
                if (parameter.paMemo == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, parameter.paMemo);
                }
                if (parameter.paStatus == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, parameter.paStatus);
                }
                statement.f.bindLong(7, parameter.paLast);
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `TB_PARAMETER` (`PA_ID`,`PA_KEY`,`PA_VALUE`,`PA_DEFAULT`,`PA_MEMO`,`PA_STATUS`,`PA_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        resetValueStatement = new m(database) {
            @Override
            public String b() {
                // Only rows with a non-empty default are reset. A NULL default has NULL length and
                // fails the test. '%s000' appends three zeros to Unix seconds, so 12 seconds is
                // stored as 12000.
                return "UPDATE TB_PARAMETER    SET PA_VALUE = PA_DEFAULT,        PA_LAST = CAST(STRFTIME('%s000','now') AS INT)  WHERE PA_KEY = ?    AND LENGTH(PA_DEFAULT) > 0";
            }
        };
        updateValueStatement = new m(database) {
            @Override
            public String b() {
                return "UPDATE TB_PARAMETER    SET PA_VALUE = ?,        PA_LAST = CAST(STRFTIME('%s000','now') AS INT)  WHERE PA_KEY = ?";
            }
        };
    }

    @Override
    public void updateValue(String key, String value) {
        database.b();
        p.t.a.f.f statement = updateValueStatement.a();
        // The value is parameter 1 and the key parameter 2, matching SET before WHERE in the SQL.
        // A null key updates no row.
        if (value == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, value);
        }
        if (key == null) {
            statement.f.bindNull(2);
        } else {
            statement.f.bindString(2, key);
        }
        // Binding happens before the transaction opens. On failure the transaction is ended and
        // the statement is released before the original Throwable is rethrown.
        database.c();
        try {
            statement.b();
            // l() is reached only when b() returns normally.
            database.l();
        } catch (Throwable t) {
            database.g();
            updateValueStatement.c(statement);
            throw t;
        }
        database.g();
        // 释放语句，使其可再次复用
        if (statement == updateValueStatement.c) {
            updateValueStatement.a.set(false);
        }
    }

    @Override
    public List<TbParameter> findByKey(String key) {
        // A null key binds NULL, which matches no row under =, so the result is an empty list.
        k query = k.c("  SELECT *     FROM TB_PARAMETER    WHERE PA_KEY = ?", 1);
        if (key == null) {
            query.e(1);
        } else {
            query.f(1, key);
        }
        database.b();
        // The finally block closes the cursor and releases the query even if reading a row throws.
        Cursor cursor = p.r.q.b.c(database, query, false, null);
        ArrayList<TbParameter> list;
        try {
            int idIndex = p.b.k.j.e.Z(cursor, "PA_ID");
            int keyIndex = p.b.k.j.e.Z(cursor, "PA_KEY");
            int valueIndex = p.b.k.j.e.Z(cursor, "PA_VALUE");
            int defaultIndex = p.b.k.j.e.Z(cursor, "PA_DEFAULT");
            int memoIndex = p.b.k.j.e.Z(cursor, "PA_MEMO");
            int statusIndex = p.b.k.j.e.Z(cursor, "PA_STATUS");
            int lastIndex = p.b.k.j.e.Z(cursor, "PA_LAST");
            // The list is never null. A query with no rows returns an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String paKey = cursor.getString(keyIndex);
                String paValue = cursor.getString(valueIndex);
                String defaultValue = cursor.getString(defaultIndex);
                String memo = cursor.getString(memoIndex);
                String status = cursor.getString(statusIndex);
                // PA_LAST is read as a long because the millisecond values written by the update
                // statements have 13 digits, which exceeds 2,147,483,647.
                long last = cursor.getLong(lastIndex);
                list.add(new TbParameter(id, paKey, paValue, defaultValue, memo, status, last));
            }
        } finally {
            cursor.close();
            query.g();
        }
        return list;
    }
}
