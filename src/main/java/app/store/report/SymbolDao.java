package app.store.report;

/**
 * Declares no methods. SymbolDaoImpl implements it and adds only a database field.
 */
public interface SymbolDao {

}
