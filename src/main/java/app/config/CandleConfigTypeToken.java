/*
 * Gson type token that captures the CandleConfigVo type for deserialization.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.CandleConfigVo;

public final class CandleConfigTypeToken extends TypeToken<CandleConfigVo> {}
