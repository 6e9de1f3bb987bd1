/*
 * Room data access for TB_DEAL_ITEM. add inserts a list of deal items in one transaction.
 * deleteByDhNo removes every item with a given DH_NO by passing a shared delete statement to
 * StatementRunner. Both statements are created once in the constructor and reused.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.data.table.TbDealItem;

/**
 * TB_DEAL_ITEM表的数据访问实现。
 */
public final class DealItemDao extends DealItemDaoBase {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<TbDealItem> insertionAdapter;

    public final SharedSQLiteStatement deleteByNoStatement;

    public DealItemDao(RoomDatabase database) {
        this.database = database;
        // dhNo is the only nullable field. All other columns bind directly, as longs or doubles,
        // in the column order of createQuery().
        insertionAdapter = new EntityInsertionAdapter<TbDealItem>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, TbDealItem dealItem) {
                // diId fills the nullif(?, 0) placeholder, so an id of 0 becomes NULL in DI_ID.
                statement.bindLong(1, dealItem.diId);
                if (dealItem.dhNo == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dealItem.dhNo);
                }
                statement.bindLong(3, dealItem.diRn);
                statement.bindLong(4, dealItem.diOpenSeq);
                statement.bindLong(5, dealItem.diOpenBar);
                statement.bindLong(6, dealItem.diOpenMillisecond);
                // The prices, point value, cost and both profit-and-loss fields bind as doubles.
                // The sequence, bar, millisecond and contract fields bind as longs.
                statement.bindDouble(7, dealItem.diOpenPrice);
                statement.bindLong(8, dealItem.diOpenContract);
                statement.bindLong(9, dealItem.diCloseSeq);
                statement.bindLong(10, dealItem.diCloseBar);
                statement.bindLong(11, dealItem.diCloseMillisecond);
                statement.bindDouble(12, dealItem.diClosePrice);
                statement.bindDouble(13, dealItem.diPointValue);
                statement.bindDouble(14, dealItem.diCost);
                statement.bindDouble(15, dealItem.diNetProfitLoss);
                statement.bindDouble(16, dealItem.diFloatProfitLoss);
                statement.bindLong(17, dealItem.diLast);
            }

            @Override
            protected String createQuery() {
                // Seventeen columns and seventeen placeholders. Adding a field means changing this
                // list, the placeholder count and the bind indexes together.
                return "INSERT OR ABORT INTO `TB_DEAL_ITEM` (`DI_ID`,`DH_NO`,`DI_RN`,`DI_OPEN_SEQ`,`DI_OPEN_BAR`,`DI_OPEN_MILLISECOND`,`DI_OPEN_PRICE`,`DI_OPEN_CONTRACT`,`DI_CLOSE_SEQ`,`DI_CLOSE_BAR`,`DI_CLOSE_MILLISECOND`,`DI_CLOSE_PRICE`,`DI_POINT_VALUE`,`DI_COST`,`DI_NET_PROFIT_LOSS`,`DI_FLOAT_PROFIT_LOSS`,`DI_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteByNoStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Removes every item that carries that deal number.
                return "DELETE FROM TB_DEAL_ITEM  WHERE DH_NO = ?";
            }
        };
    }

    @Override
    public void add(List<TbDealItem> dealItems) {
        // The whole list is inserted in a single transaction, so if one item aborts on a
        // constraint, none of the items are kept. An empty list inserts nothing.
        database.runInTransaction(() -> insertionAdapter.insert(dealItems));
    }

    @Override
    public void deleteByDhNo(String dhNo) {
        StatementRunner.run(database, deleteByNoStatement, dhNo);
    }
}
