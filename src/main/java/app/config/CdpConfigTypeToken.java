/*
 * Gson type token that captures the CdpConfigVo type for deserialization.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import io.jalnevik.simulateio.data.pojo.CdpConfigVo;

public final class CdpConfigTypeToken extends TypeToken<CdpConfigVo> {}
