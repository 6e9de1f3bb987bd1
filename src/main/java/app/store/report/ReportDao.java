package app.store.report;

/**
 * Declares no methods. ReportDaoImpl implements it and adds only a database field.
 */
public interface ReportDao {

}
