package app.dao;

import java.util.List;

import app.data.table.TbCalendar;

/**
 * Base type for CalendarDao: the trading days whose CA_DATE lies in a range.
 */
public abstract class CalendarDaoBase {

    public abstract List<TbCalendar> queryBetween(int begin, int end);
}
