package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.UiConfigVo;

/**
 * Gson type token for {@link UiConfigVo}, used where a stored config is read back
 */
public final class UiConfigReadTypeToken extends TypeToken<UiConfigVo> {}
