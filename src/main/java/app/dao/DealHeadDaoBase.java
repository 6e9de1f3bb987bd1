package app.dao;

/**
 * Base type for DealHeadDao. It declares no members and adds no contract.
 */
public abstract class DealHeadDaoBase {
}
