/*
 * Gson type token that captures the BiasConfigVo type for deserialization.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.BiasConfigVo;

public final class BiasConfigTypeToken extends TypeToken<BiasConfigVo> {}
