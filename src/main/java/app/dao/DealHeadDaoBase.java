package app.dao;

import app.data.table.TbDealHead;

/**
 * Base type for DealHeadDao: adds a deal head and deletes the heads of a deal number.
 */
public abstract class DealHeadDaoBase {

    public abstract void add(TbDealHead dealHead);

    public abstract void deleteByDhNo(String dhNo);
}
