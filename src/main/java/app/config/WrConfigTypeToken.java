/*
 * Gson type token that captures the WrConfigVo type for deserialization.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.WrConfigVo;

public final class WrConfigTypeToken extends TypeToken<WrConfigVo> {}
