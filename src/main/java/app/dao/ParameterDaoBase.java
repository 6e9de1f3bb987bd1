package app.dao;

import java.util.List;

import app.data.table.TbParameter;

/**
 * Contract for reading parameters by key and replacing a parameter's value.
 */
public abstract class ParameterDaoBase {

    public abstract List<TbParameter> findByKey(String key);

    public abstract void updateValue(String key, String value);

    public abstract void clear(String key);

    public abstract void reset(String key);
}
