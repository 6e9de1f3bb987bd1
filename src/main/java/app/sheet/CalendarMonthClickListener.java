/*
 * Handles taps on the twelve month cells of the calendar sheet. It works out the yyyyMM key of the
 * tapped month within the year now shown, then asks SymbolBottomSheet to load that month's details
 * from day 1. If the tapped month is the one already shown, nothing happens.
 */
package app.sheet;

import android.view.View;

import app.config.CalendarText;
import app.list.CalendarMonthAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.CalendarVo;

import java.util.List;

public final class CalendarMonthClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SymbolBottomSheet sheet;
    public CalendarMonthClickListener(SymbolBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CalendarMonthAdapter cmAdapter = sheet.getMonthAdapter();
        List<CalendarVo> data = cmAdapter.getData();
        // The first adapter item's date stands for the month on display, and an empty adapter list
        // throws here.
        int caDate = data.get(0).getCaDate();
        int currentMonthKey = CalendarText.Companion.monthKey(caDate);
        CalendarText.Companion formatter = CalendarText.Companion;
        // Month keys are yyyyMM, so the year is shifted two digits left
        int yearBase = Integer.parseInt(formatter.format(formatter.calendarOf(caDate), "y")) * 100;
        int monthTarget;
        switch(view.getId()) {
            case R.id.cm_m1:
                monthTarget = 1;
                break;
            case R.id.cm_m2:
                monthTarget = 2;
                break;
            case R.id.cm_m3:
                monthTarget = 3;
                break;
            case R.id.cm_m4:
                monthTarget = 4;
                break;
            case R.id.cm_m5:
                monthTarget = 5;
                break;
            case R.id.cm_m6:
                monthTarget = 6;
                break;
            case R.id.cm_m7:
                monthTarget = 7;
                break;
            case R.id.cm_m8:
                monthTarget = 8;
                break;
            case R.id.cm_m9:
                monthTarget = 9;
                break;
            case R.id.cm_m10:
                monthTarget = 10;
                break;
            case R.id.cm_m11:
                monthTarget = 11;
                break;
            // Any id other than cm_m1 to cm_m11, including cm_m12, selects month 12.
            default:
                monthTarget = 12;
        }
        // If the year text is 2024, yearBase is 202400 and tapping cm_m3 gives 202403, so the load
        // below receives 20240301.
        int monthKey = yearBase + monthTarget;
        // Tapping the month already on display skips the reload.
        if (currentMonthKey != monthKey) {
            sheet.loadDateDetails(monthKey*100+1);
        }
    }
}
