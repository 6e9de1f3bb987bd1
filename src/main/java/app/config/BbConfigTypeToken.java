package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.BbConfigVo;

/**
 * Gson type token for {@link BbConfigVo}
 */
public final class BbConfigTypeToken extends TypeToken<BbConfigVo> {}
