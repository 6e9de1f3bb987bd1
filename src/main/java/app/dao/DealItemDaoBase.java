package app.dao;

import java.util.List;

import app.data.table.TbDealItem;

/**
 * Base type for DealItemDao: adds the items of a deal and deletes the items of a deal number.
 */
public abstract class DealItemDaoBase {

    public abstract void add(List<TbDealItem> dealItems);

    public abstract void deleteByDhNo(String dhNo);
}
