/*
 * Room data access for TB_DEAL_HEAD. add inserts one deal head inside a transaction. deleteByDhNo
 * removes the heads with a given DH_NO by passing a shared delete statement to StatementRunner.
 * The insertion adapter binds the seventeen entity fields into a prepared INSERT. Both statements
 * are built once in the constructor and reused for the life of the DAO.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.table.TbDealHead;

/**
 * TB_DEAL_HEAD表的数据访问实现。
 */
public final class DealHeadDao extends DealHeadDaoBase {

    public final RoomDatabase database;

    /**
     * Built against the database so it can prepare and reuse its INSERT. add runs it inside
     * runInTransaction.
     */
    public final EntityInsertionAdapter<TbDealHead> insertionAdapter;

    /**
     * A shared statement, compiled from createQuery when first needed and then reused across calls
     * instead of being prepared each time.
     */
    public final SharedSQLiteStatement deleteByNoStatement;

    public DealHeadDao(RoomDatabase database) {
        this.database = database;
        // Seventeen bindings in the column order of createQuery(). Nullable strings bind as NULL. Numeric
        // fields bind directly, and baPeriod binds as a double.
        insertionAdapter = new EntityInsertionAdapter<TbDealHead>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, TbDealHead dealHead) {
                // dhId fills the nullif(?, 0) placeholder, so an id of 0 reaches the table as
                // NULL.
                statement.bindLong(1, dealHead.dhId);
                if (dealHead.dhNo == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dealHead.dhNo);
                }
                if (dealHead.uiConfig == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dealHead.uiConfig);
                }
                if (dealHead.i1Config == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dealHead.i1Config);
                }
                if (dealHead.i2Config == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dealHead.i2Config);
                }
                if (dealHead.i3Config == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dealHead.i3Config);
                }
                if (dealHead.reNo == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dealHead.reNo);
                }
                if (dealHead.syName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dealHead.syName);
                }
                statement.bindLong(9, dealHead.baBeginDate);
                statement.bindLong(10, dealHead.baEndDate);
                if (dealHead.baUnit == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, dealHead.baUnit);
                }
                statement.bindDouble(12, dealHead.baPeriod);
                if (dealHead.i1Name == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, dealHead.i1Name);
                }
                if (dealHead.i2Name == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, dealHead.i2Name);
                }
                if (dealHead.i3Name == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, dealHead.i3Name);
                }
                if (dealHead.dhEquity == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, dealHead.dhEquity);
                }
                statement.bindLong(17, dealHead.dhLast);
            }

            @Override
            protected String createQuery() {
                // With INSERT OR ABORT, a constraint violation makes the insert fail with an
                // exception instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `TB_DEAL_HEAD` (`DH_ID`,`DH_NO`,`UI_CONFIG`,`I1_CONFIG`,`I2_CONFIG`,`I3_CONFIG`,`RE_NO`,`SY_NAME`,`BA_BEGIN_DATE`,`BA_END_DATE`,`BA_UNIT`,`BA_PERIOD`,`I1_NAME`,`I2_NAME`,`I3_NAME`,`DH_EQUITY`,`DH_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteByNoStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Matches every row with that DH_NO, so all heads that share a deal number are
                // removed at once.
                return "DELETE FROM TB_DEAL_HEAD  WHERE DH_NO = ?";
            }
        };
    }

    @Override
    public void add(TbDealHead dealHead) {
        // Because the insert runs inside runInTransaction, a failing insert is rolled back and its
        // exception reaches the caller.
        database.runInTransaction(() -> insertionAdapter.insert(dealHead));
    }

    @Override
    public void deleteByDhNo(String dhNo) {
        // Uses the shared statement, so repeated calls reuse one compiled DELETE.
        StatementRunner.run(database, deleteByNoStatement, dhNo);
    }
}
