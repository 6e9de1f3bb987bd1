package app.store.report;

import java.util.List;

import io.jalnevik.simulateio.data.pojo.SymbolVo;

/**
 * Every symbol, enabled or not, as SymbolVo. SymbolDaoImpl runs it through SymbolCallable.
 */
public interface SymbolDao {

    List<SymbolVo> getAll();
}
