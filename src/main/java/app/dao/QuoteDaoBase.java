/*
 * Declares the symbol operations a subclass supplies: listing every TbSymbol, and enabling or
 * disabling one by symbol name.
 */
package app.dao;

import java.util.List;

import app.data.table.TbSymbol;

public abstract class QuoteDaoBase {

    public abstract List<TbSymbol> findAll();

    public abstract void enableSymbol(String symbolName);

    public abstract void disableSymbol(String symbolName);
}
