package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs a shared one-parameter update or delete statement in a transaction, the way
 * ParameterDao.updateValue runs its own, and returns the number of rows it changed.
 */
final class StatementRunner {

    static int run(RoomDatabase database, SharedSQLiteStatement shared, String value) {
        database.assertNotMainThread();
        SupportSQLiteStatement statement = shared.acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        database.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }
}
