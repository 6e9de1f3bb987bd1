package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.EquityVo;

/**
 * Gson type token for {@link EquityVo}
 */
public final class EquityTypeToken extends TypeToken<EquityVo> {}
