package app.coroutines;

import io.jalnevik.simulateio.data.pojo.MenuVo;

import java.util.List;

/**
 * Captures List<? extends MenuVo> as a type; callers read it through b.
 */
public final class MenuListTypeToken extends q.d.d.d0.a<List<? extends MenuVo>> {
}
