package app.dao;

/**
 * Base type for DealItemDao. It declares no members and adds no contract.
 */
public abstract class DealItemDaoBase {
}
