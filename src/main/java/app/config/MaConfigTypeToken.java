package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.MaConfigVo;

/**
 * Gson type token for MaConfigVo, keeping its type for deserialization.
 */
public final class MaConfigTypeToken extends TypeToken<MaConfigVo> {}
