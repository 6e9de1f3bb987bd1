package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import p.r.m;

import app.data.table.TbDealItem;

/**
 * TB_DEAL_ITEM表的数据访问实现。
 */
public final class DealItemDao extends DealItemDaoBase {

    public final p.r.i database;

    public final p.r.d<TbDealItem> insertionAdapter;

    public final m deleteByNoStatement;

    public DealItemDao(p.r.i database) {
        this.database = database;
        // dhNo is the only nullable field. All other columns bind directly, as longs or doubles,
        // in the column order of b().
        insertionAdapter = new p.r.d(database) {
            @Override
            public void d(p.t.a.f.f statement, Object value) {
                TbDealItem dealItem = (TbDealItem) value;
                statement.f.bindLong(1, dealItem.diId);
                if (dealItem.dhNo == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, dealItem.dhNo);
                }
                statement.f.bindLong(3, dealItem.diRn);
                statement.f.bindLong(4, dealItem.diOpenSeq);
                statement.f.bindLong(5, dealItem.diOpenBar);
                statement.f.bindLong(6, dealItem.diOpenMillisecond);
                statement.f.bindDouble(7, dealItem.diOpenPrice);
                statement.f.bindLong(8, dealItem.diOpenContract);
                statement.f.bindLong(9, dealItem.diCloseSeq);
                statement.f.bindLong(10, dealItem.diCloseBar);
                statement.f.bindLong(11, dealItem.diCloseMillisecond);
                statement.f.bindDouble(12, dealItem.diClosePrice);
                statement.f.bindDouble(13, dealItem.diPointValue);
                statement.f.bindDouble(14, dealItem.diCost);
                statement.f.bindDouble(15, dealItem.diNetProfitLoss);
                statement.f.bindDouble(16, dealItem.diFloatProfitLoss);
                statement.f.bindLong(17, dealItem.diLast);
            }

            @Override
            public String b() {
                // A zero diId becomes NULL through nullif. OR ABORT fails the insert on a
                // constraint violation.
                return "INSERT OR ABORT INTO `TB_DEAL_ITEM` (`DI_ID`,`DH_NO`,`DI_RN`,`DI_OPEN_SEQ`,`DI_OPEN_BAR`,`DI_OPEN_MILLISECOND`,`DI_OPEN_PRICE`,`DI_OPEN_CONTRACT`,`DI_CLOSE_SEQ`,`DI_CLOSE_BAR`,`DI_CLOSE_MILLISECOND`,`DI_CLOSE_PRICE`,`DI_POINT_VALUE`,`DI_COST`,`DI_NET_PROFIT_LOSS`,`DI_FLOAT_PROFIT_LOSS`,`DI_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes every item carrying the bound deal number. A NULL binding matches no row.
        deleteByNoStatement = new m(database) {
            @Override
            public String b() {
                return "DELETE FROM TB_DEAL_ITEM  WHERE DH_NO = ?";
            }
        };
    }
}
