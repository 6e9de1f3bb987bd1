/*
 * Report queries over TB_DEAL_HEAD, TB_DEAL_ITEM and TB_SYMBOL. Each method asserts it is off the
 * main thread, acquires a pooled RoomSQLiteQuery, binds any key, and hands it to a callable. The
 * callable maps the rows and releases the query.
 */
package app.store.report;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import io.jalnevik.simulateio.data.pojo.MainVo;
import io.jalnevik.simulateio.data.pojo.ReportDealVo;
import io.jalnevik.simulateio.data.pojo.ReportSummaryVo;

/**
 * Holds only the database, which the callables reach through the public field.
 */
public final class ReportDaoImpl implements ReportDao {
    public final RoomDatabase database;

    public ReportDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

    /**
     * Newest day first: per BA_END_DATE an "H" row with the day's net, one "I" row per saved
     * session (newest first) with its own net, and a closing "T" row. A net is the sum of the
     * session's DI_NET_PROFIT_LOSS.
     */
    @Override
    public List<MainVo> dashboardMain() {
        database.assertNotMainThread();
        // Correlated subquery giving one session's net; IFNULL makes a session with no items count
        // as 0 rather than NULL.
        String net = "(SELECT IFNULL(SUM(DI.DI_NET_PROFIT_LOSS), 0) FROM TB_DEAL_ITEM DI WHERE DI.DH_NO = DH.DH_NO)";
        return new MainVoCallable(this, RoomSQLiteQuery.acquire(
                "SELECT * FROM ("
                + " SELECT 'H' AS MA_LAYOUT, BA_END_DATE, NULL AS SY_NAME, NULL AS SY_ALIAS, NULL AS DH_NO, NULL AS BA_UNIT, 0 AS BA_PERIOD,"
                + " NULL AS I1_NAME, NULL AS I2_NAME, NULL AS I3_NAME, SUM(" + net + ") AS NET_PROFIT_LOSS, 0 AS MA_SORT, 0 AS DH_ID"
                + " FROM TB_DEAL_HEAD DH GROUP BY BA_END_DATE"
                + " UNION ALL SELECT 'I', DH.BA_END_DATE, DH.SY_NAME, SY.SY_ALIAS, DH.DH_NO, DH.BA_UNIT, DH.BA_PERIOD,"
                + " DH.I1_NAME, DH.I2_NAME, DH.I3_NAME, " + net + ", 1, DH.DH_ID"
                + " FROM TB_DEAL_HEAD DH LEFT JOIN TB_SYMBOL SY ON SY.SY_NAME = DH.SY_NAME"
                + " UNION ALL SELECT 'T', BA_END_DATE, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, 0, 2, 0"
                + " FROM TB_DEAL_HEAD GROUP BY BA_END_DATE"
                + ") ORDER BY BA_END_DATE DESC, MA_SORT, DH_ID DESC", 0)).call();
    }

    @Override
    public List<ReportDealVo> getDealItemVis(String dhNo) {
        database.assertNotMainThread();
        // DI_RN orders a session's deals, and DI_ID breaks ties between equal DI_RN values.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TB_DEAL_ITEM WHERE DH_NO = ? ORDER BY DI_RN, DI_ID", 1);
        // A null dhNo binds NULL, and DH_NO = NULL is never true in SQL, so the result is an empty
        // list.
        if (dhNo == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dhNo);
        }
        return new ReportDealCallable(this, query).call();
    }

    @Override
    public List<ReportSummaryVo> getDealSummary(String dhNo) {
        database.assertNotMainThread();
        // Returns a list: empty when no head has that DH_NO, and longer than one if DH_NO repeats.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TB_DEAL_HEAD WHERE DH_NO = ?", 1);
        if (dhNo == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dhNo);
        }
        return new ReportSummaryCallable(this, query).call();
    }
}
