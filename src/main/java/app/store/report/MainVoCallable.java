/*
 * Turns the rows of dashboardMain's query into MainVo objects in cursor order, reading each column
 * by the alias that query gives it.
 */
package app.store.report;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import io.jalnevik.simulateio.data.pojo.MainVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs its statement against the report DAO's database and maps each row to a MainVo. It returns a
 * List of MainVo.
 */
public class MainVoCallable implements Callable<List<MainVo>> {
    /**
     * Owned by this callable: call() releases it when done, so each instance can run only once.
     */
    public final RoomSQLiteQuery _statement;
    public final ReportDaoImpl reportDao;

    public MainVoCallable(ReportDaoImpl reportDao, RoomSQLiteQuery _statement) {
        this.reportDao = reportDao;
        this._statement = _statement;
    }

    @Override
    public List<MainVo> call() {
        // Runs on the calling thread; ReportDaoImpl invokes call() directly after asserting it is
        // off the main thread.
        final Cursor _cursor = DBUtil.query(reportDao.database, _statement, false, null);
        try {
            // Every alias looked up here must exist in the SELECT, or this throws; MA_SORT and
            // DH_ID, which the query uses only for ordering, are never read.
            final int _cursorIndexOfMaLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "MA_LAYOUT");
            final int _cursorIndexOfBaEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "BA_END_DATE");
            final int _cursorIndexOfSyName = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_NAME");
            final int _cursorIndexOfSyAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "SY_ALIAS");
            final int _cursorIndexOfDhNo = CursorUtil.getColumnIndexOrThrow(_cursor, "DH_NO");
            final int _cursorIndexOfBaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BA_UNIT");
            final int _cursorIndexOfBaPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "BA_PERIOD");
            final int _cursorIndexOfI1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "I1_NAME");
            final int _cursorIndexOfI2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "I2_NAME");
            final int _cursorIndexOfI3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "I3_NAME");
            final int _cursorIndexOfNetProfitLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "NET_PROFIT_LOSS");
            final List<MainVo> _result = new ArrayList<MainVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MainVo _item;
                final String _tmpMaLayout;
                // For H and T rows the query supplies NULL names, which read back as null, and a
                // literal 0 for BA_PERIOD.
                _tmpMaLayout = _cursor.getString(_cursorIndexOfMaLayout);
                final int _tmpBaEndDate;
                // BA_END_DATE is read as an int, so the stored value must fit in 32 bits.
                _tmpBaEndDate = _cursor.getInt(_cursorIndexOfBaEndDate);
                final String _tmpSyName;
                _tmpSyName = _cursor.getString(_cursorIndexOfSyName);
                final String _tmpSyAlias;
                _tmpSyAlias = _cursor.getString(_cursorIndexOfSyAlias);
                final String _tmpDhNo;
                _tmpDhNo = _cursor.getString(_cursorIndexOfDhNo);
                final String _tmpBaUnit;
                _tmpBaUnit = _cursor.getString(_cursorIndexOfBaUnit);
                final int _tmpBaPeriod;
                _tmpBaPeriod = _cursor.getInt(_cursorIndexOfBaPeriod);
                final String _tmpI1Name;
                _tmpI1Name = _cursor.getString(_cursorIndexOfI1Name);
                final String _tmpI2Name;
                _tmpI2Name = _cursor.getString(_cursorIndexOfI2Name);
                final String _tmpI3Name;
                _tmpI3Name = _cursor.getString(_cursorIndexOfI3Name);
                final double _tmpNetProfitLoss;
                _tmpNetProfitLoss = _cursor.getDouble(_cursorIndexOfNetProfitLoss);
                // Arguments follow MainVo's constructor order; several are Strings, so a swap
                // would still compile and mislabel fields.
                _item = new MainVo(_tmpMaLayout, _tmpBaEndDate, _tmpSyName, _tmpSyAlias, _tmpDhNo, _tmpBaUnit, _tmpBaPeriod, _tmpI1Name, _tmpI2Name, _tmpI3Name, _tmpNetProfitLoss);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query happens even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
