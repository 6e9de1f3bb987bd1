package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.UiConfigVo;

/**
 * Gson type token for {@link UiConfigVo}
 */
public final class UiConfigBackupTypeToken extends TypeToken<UiConfigVo> {}
