package app.dao;

/**
 * Base type for CalendarDao. It declares no members and adds no contract.
 */
public abstract class CalendarDaoBase {
}
