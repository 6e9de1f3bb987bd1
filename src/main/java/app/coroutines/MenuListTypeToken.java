package app.coroutines;

import io.jalnevik.simulateio.data.pojo.MenuVo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Captures List<? extends MenuVo> as a type; callers read it through getType().
 */
public final class MenuListTypeToken extends TypeToken<List<? extends MenuVo>> {
}
