package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import p.r.m;

import app.data.table.TbDealHead;

/**
 * TB_DEAL_HEAD表的数据访问实现。
 */
public final class DealHeadDao extends DealHeadDaoBase {

    public final p.r.i database;

    public final p.r.d<TbDealHead> insertionAdapter;

    public final m deleteByNoStatement;

    public DealHeadDao(p.r.i database) {
        this.database = database;
        // Seventeen bindings in the column order of b(). Nullable strings bind as NULL. Numeric
        // fields bind directly, and baPeriod binds as a double.
        insertionAdapter = new p.r.d(database) {
            @Override
            public void d(p.t.a.f.f statement, Object value) {
                TbDealHead dealHead = (TbDealHead) value;
                statement.f.bindLong(1, dealHead.dhId);
                if (dealHead.dhNo == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, dealHead.dhNo);
                }
                if (dealHead.uiConfig == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, dealHead.uiConfig);
                }
                if (dealHead.i1Config == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, dealHead.i1Config);
                }
                if (dealHead.i2Config == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, dealHead.i2Config);
                }
                if (dealHead.i3Config == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, dealHead.i3Config);
                }
                if (dealHead.reNo == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, dealHead.reNo);
                }
                if (dealHead.syName == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, dealHead.syName);
                }
                statement.f.bindLong(9, dealHead.baBeginDate);
                statement.f.bindLong(10, dealHead.baEndDate);
                if (dealHead.baUnit == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindString(11, dealHead.baUnit);
                }
                statement.f.bindDouble(12, dealHead.baPeriod);
                if (dealHead.i1Name == null) {
                    statement.f.bindNull(13);
                } else {
                    statement.f.bindString(13, dealHead.i1Name);
                }
                if (dealHead.i2Name == null) {
                    statement.f.bindNull(14);
                } else {
                    statement.f.bindString(14, dealHead.i2Name);
                }
                if (dealHead.i3Name == null) {
                    statement.f.bindNull(15);
                } else {
                    statement.f.bindString(15, dealHead.i3Name);
                }
                if (dealHead.dhEquity == null) {
                    statement.f.bindNull(16);
                } else {
                    statement.f.bindString(16, dealHead.dhEquity);
                }
                statement.f.bindLong(17, dealHead.dhLast);
            }

            @Override
            public String b() {
                // nullif(?, 0) stores NULL rather than a zero dhId. OR ABORT fails the insert on a
                // constraint violation instead of replacing or ignoring it.
                return "INSERT OR ABORT INTO `TB_DEAL_HEAD` (`DH_ID`,`DH_NO`,`UI_CONFIG`,`I1_CONFIG`,`I2_CONFIG`,`I3_CONFIG`,`RE_NO`,`SY_NAME`,`BA_BEGIN_DATE`,`BA_END_DATE`,`BA_UNIT`,`BA_PERIOD`,`I1_NAME`,`I2_NAME`,`I3_NAME`,`DH_EQUITY`,`DH_LAST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Deletes every head with the bound number, which may be more than one row. Binding NULL
        // deletes nothing, because DH_NO = NULL is never true.
        deleteByNoStatement = new m(database) {
            @Override
            public String b() {
                return "DELETE FROM TB_DEAL_HEAD  WHERE DH_NO = ?";
            }
        };
    }
}
