package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.RsiConfigVo;

/**
 * Gson type token for RsiConfigVo, keeping its type for deserialization.
 */
public final class RsiConfigTypeToken extends TypeToken<RsiConfigVo> {}
