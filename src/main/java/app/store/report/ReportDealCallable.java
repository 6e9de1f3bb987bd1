/*
 * Maps the deal-item rows selected by getDealItemVis into ReportDealVo objects, filled one setter
 * at a time in cursor order.
 */
package app.store.report;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import io.jalnevik.simulateio.data.pojo.ReportDealVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs synchronously through call(); the statement it holds is released at the end, so one
 * instance serves one query.
 */
public class ReportDealCallable implements Callable<List<ReportDealVo>> {
    public final RoomSQLiteQuery _statement;
    public final ReportDaoImpl reportDao;

    public ReportDealCallable(ReportDaoImpl reportDao, RoomSQLiteQuery _statement) {
        this.reportDao = reportDao;
        this._statement = _statement;
    }

    @Override
    public List<ReportDealVo> call() {
        // The query selects every column, but only the ten looked up below are read; DI_ID and
        // DH_NO are dropped.
        final Cursor _cursor = DBUtil.query(reportDao.database, _statement, false, null);
        try {
            // Each name must be present in TB_DEAL_ITEM, or getColumnIndexOrThrow fails before any
            // row is read.
            final int _cursorIndexOfDiRn = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_RN");
            final int _cursorIndexOfDiOpenMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_OPEN_MILLISECOND");
            final int _cursorIndexOfDiOpenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_OPEN_PRICE");
            final int _cursorIndexOfDiOpenContract = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_OPEN_CONTRACT");
            final int _cursorIndexOfDiCloseMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_CLOSE_MILLISECOND");
            final int _cursorIndexOfDiClosePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_CLOSE_PRICE");
            final int _cursorIndexOfDiPointValue = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_POINT_VALUE");
            final int _cursorIndexOfDiCost = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_COST");
            final int _cursorIndexOfDiNetProfitLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_NET_PROFIT_LOSS");
            final int _cursorIndexOfDiFloatProfitLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "DI_FLOAT_PROFIT_LOSS");
            // Pre-sized to the row count; a dhNo with no items returns an empty list.
            final List<ReportDealVo> _result = new ArrayList<ReportDealVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReportDealVo _item;
                _item = new ReportDealVo();
                final int _tmpDiRn;
                _tmpDiRn = _cursor.getInt(_cursorIndexOfDiRn);
                _item.setDiRn(_tmpDiRn);
                final long _tmpDiOpenMillisecond;
                // Open and close times are read as long, so millisecond values beyond the int
                // range survive.
                _tmpDiOpenMillisecond = _cursor.getLong(_cursorIndexOfDiOpenMillisecond);
                _item.setDiOpenMillisecond(_tmpDiOpenMillisecond);
                final double _tmpDiOpenPrice;
                _tmpDiOpenPrice = _cursor.getDouble(_cursorIndexOfDiOpenPrice);
                _item.setDiOpenPrice(_tmpDiOpenPrice);
                final int _tmpDiOpenContract;
                _tmpDiOpenContract = _cursor.getInt(_cursorIndexOfDiOpenContract);
                _item.setDiOpenContract(_tmpDiOpenContract);
                final long _tmpDiCloseMillisecond;
                _tmpDiCloseMillisecond = _cursor.getLong(_cursorIndexOfDiCloseMillisecond);
                _item.setDiCloseMillisecond(_tmpDiCloseMillisecond);
                final double _tmpDiClosePrice;
                _tmpDiClosePrice = _cursor.getDouble(_cursorIndexOfDiClosePrice);
                _item.setDiClosePrice(_tmpDiClosePrice);
                final double _tmpDiPointValue;
                _tmpDiPointValue = _cursor.getDouble(_cursorIndexOfDiPointValue);
                _item.setDiPointValue(_tmpDiPointValue);
                final double _tmpDiCost;
                _tmpDiCost = _cursor.getDouble(_cursorIndexOfDiCost);
                _item.setDiCost(_tmpDiCost);
                final double _tmpDiNetProfitLoss;
                _tmpDiNetProfitLoss = _cursor.getDouble(_cursorIndexOfDiNetProfitLoss);
                _item.setDiNetProfitLoss(_tmpDiNetProfitLoss);
                final double _tmpDiFloatProfitLoss;
                _tmpDiFloatProfitLoss = _cursor.getDouble(_cursorIndexOfDiFloatProfitLoss);
                _item.setDiFloatProfitLoss(_tmpDiFloatProfitLoss);
                // Each row gets its own ReportDealVo, so entries in the list never share state.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then returning the query to Room's pool happens even if a
            // getter throws.
            _cursor.close();
            _statement.release();
        }
    }
}
