package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;
import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.MenuItemVo;
import io.jalnevik.simulateio.data.pojo.MenuVo;
import io.jalnevik.simulateio.ui.PeriodActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that fills miAdapter with this activity's visible menu items, sorted, then
 * scrolls to the last one.
 */
@s.l.j.a.e(c = "io.jalnevik.simulateio.ui.PeriodActivity$attachDataToView$3", f = "PeriodActivity.kt", l = {}, m = "invokeSuspend")
public final class PeriodMenuLoadCoroutine extends s.l.j.a.h implements s.o.b.p_2<n.a.e0, s.l.d<? super s.j>, Object> {
    public n.a.e0 scope;
    public final PeriodActivity activity;

    @Override // s.o.b.p_2
    public final Object b(n.a.e0 coroutineScope, s.l.d<? super s.j> completion) {
        s.o.c.h.f(completion, "completion");
        PeriodMenuLoadCoroutine coroutine = new PeriodMenuLoadCoroutine(this.activity, completion);
        coroutine.scope = coroutineScope;
        return coroutine.f(s.j.a);
    }

    @Override
    public final Object f(Object obj) {
        List<MenuItemVo> list;
        q.d.b.a.b.l.d.T(obj);
        PeriodActivity periodActivity = this.activity;
        q.b.a.c.a.c adapter = periodActivity.miAdapter;
        // A null miAdapter ends the body by throwing before the resource is read.
        if (adapter == null) {
            s.o.c.h.l("miAdapter");
            throw null;
        }
        q.d.d.j gson = new q.d.d.j();
        InputStream openRawResource = periodActivity.getResources().openRawResource(R.raw.menu);
        s.o.c.h.b(openRawResource, "resources.openRawResource(R.raw.menu)");
        Charset charset = s.t.a.a;
        InputStreamReader reader = new InputStreamReader(openRawResource, charset);
        // 8192 is the reader's buffer size in chars; the whole menu resource is read as a list of
        // MenuVo.
        Object menus = gson.b(new BufferedReader(reader, 8192), new MenuListTypeTokenAlt().b);
        s.o.c.h.b(menus, "with(Gson()) {\n         …          )\n            }");
        // Find the menu that belongs to this activity
        MenuVo menuVo = null;
        Iterator it = ((List) menus).iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                // Matching uses the class's simple name, so renaming PeriodActivity means changing
                // the menu data too.
                if (s.o.c.h.a(((MenuVo) next).getActivityName(), PeriodActivity.class.getSimpleName())) {
                    menuVo = (MenuVo) next;
                    break;
                }
            } else {
                break;
            }
        }
        MenuVo menuVo2 = menuVo;
        List list2 = null;
        // No matching menu, or one without items, leaves list2 null for the adapter.
        if (!(menuVo2 == null || (list = menuVo2.getMenuItem()) == null)) {
            ArrayList arrayList = new ArrayList();
            for (MenuItemVo item : list) {
                if (item.getMiVisible()) {
                    arrayList.add(item);
                }
            }
            // Only visible items are kept, ordered by MenuItemSortOrderComparator.
            list2 = s.k.b.l(arrayList, new MenuItemSortOrderComparator());
        }
        adapter.r(list2);
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(ResourceIds.vm_list);
        q.b.a.c.a.c adapter2 = this.activity.miAdapter;
        if (adapter2 != null) {
            // Scrolls to the last adapter position, size minus one; with 5 items that is position
            // 4.
            recyclerView.k0(adapter2.v.size() - 1);
            return s.j.a;
        }
        s.o.c.h.l("miAdapter");
        throw null;
    }

    @Override
    public final s.l.d<s.j> c(Object obj, s.l.d<?> completion) {
        s.o.c.h.f(completion, "completion");
        PeriodMenuLoadCoroutine coroutine = new PeriodMenuLoadCoroutine(this.activity, completion);
        coroutine.scope = (n.a.e0) obj;
        return (s.l.d<s.j>) (s.l.d) coroutine;
    }

    public PeriodMenuLoadCoroutine(PeriodActivity periodActivity, s.l.d completion) {
        super(2, completion);
        this.activity = periodActivity;
    }
}
