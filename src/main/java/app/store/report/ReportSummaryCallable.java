/*
 * Turns the TB_DEAL_HEAD rows chosen by getDealSummary into ReportSummaryVo objects, reading six
 * columns by name.
 */
package app.store.report;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import io.jalnevik.simulateio.data.pojo.ReportSummaryVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of its statement to a ReportSummaryVo. The result is a List, which is empty
 * when there are no rows.
 */
public class ReportSummaryCallable implements Callable<List<ReportSummaryVo>> {
    /**
     * Released in call()'s finally block, so this callable must not be called twice.
     */
    public final RoomSQLiteQuery _statement;
    public final ReportDaoImpl reportDao;

    public ReportSummaryCallable(ReportDaoImpl reportDao, RoomSQLiteQuery _statement) {
        this.reportDao = reportDao;
        this._statement = _statement;
    }

    @Override
    public List<ReportSummaryVo> call() {
        // Runs synchronously; ReportDaoImpl has already asserted it is off the main thread.
        final Cursor _cursor = DBUtil.query(reportDao.database, _statement, false, null);
        try {
            // All six columns must exist in TB_DEAL_HEAD; other columns picked up by the query are
            // ignored.
            final int _cursorIndexOfDhNo = CursorUtil.getColumnIndexOrThrow(_cursor, "DH_NO");
            final int _cursorIndexOfUiConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "UI_CONFIG");
            final int _cursorIndexOfI1Config = CursorUtil.getColumnIndexOrThrow(_cursor, "I1_CONFIG");
            final int _cursorIndexOfI2Config = CursorUtil.getColumnIndexOrThrow(_cursor, "I2_CONFIG");
            final int _cursorIndexOfI3Config = CursorUtil.getColumnIndexOrThrow(_cursor, "I3_CONFIG");
            final int _cursorIndexOfDhEquity = CursorUtil.getColumnIndexOrThrow(_cursor, "DH_EQUITY");
            final List<ReportSummaryVo> _result = new ArrayList<ReportSummaryVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReportSummaryVo _item;
                final String _tmpDhNo;
                _tmpDhNo = _cursor.getString(_cursorIndexOfDhNo);
                final String _tmpUiConfig;
                _tmpUiConfig = _cursor.getString(_cursorIndexOfUiConfig);
                final String _tmpI1Config;
                _tmpI1Config = _cursor.getString(_cursorIndexOfI1Config);
                final String _tmpI2Config;
                _tmpI2Config = _cursor.getString(_cursorIndexOfI2Config);
                final String _tmpI3Config;
                _tmpI3Config = _cursor.getString(_cursorIndexOfI3Config);
                final String _tmpDhEquity;
                // DH_EQUITY is read as a String, so SQLite hands back its text form whatever type
                // it was stored as.
                _tmpDhEquity = _cursor.getString(_cursorIndexOfDhEquity);
                _item = new ReportSummaryVo(_tmpDhNo, _tmpUiConfig, _tmpI1Config, _tmpI2Config, _tmpI3Config, _tmpDhEquity);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, returning the query to the pool after the cursor is
            // closed.
            _cursor.close();
            _statement.release();
        }
    }
}
