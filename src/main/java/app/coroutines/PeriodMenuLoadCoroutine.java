/*
 * Fills PeriodActivity's menu-item list. run reads the raw menu JSON with Gson and picks the
 * MenuVo whose activity name equals PeriodActivity's simple class name. It keeps that menu's
 * visible items, sorted by MenuItemSortOrderComparator, hands them to miAdapter and scrolls the
 * list to its last row. miAdapter must be set before run is called, or IllegalStateException is
 * thrown. The resource is parsed again on every call.
 */
package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;
import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.MenuItemVo;
import io.jalnevik.simulateio.data.pojo.MenuVo;
import io.jalnevik.simulateio.ui.PeriodActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PeriodMenuLoadCoroutine {
    public final PeriodActivity activity;

    public final void run() throws IOException {
        List<MenuItemVo> list;
        PeriodActivity periodActivity = this.activity;
        BaseQuickAdapter adapter = periodActivity.miAdapter;
        // Checked before any resource is opened, so a missing adapter fails before I/O.
        if (adapter == null) {
            throw new IllegalStateException("lateinit property miAdapter has not been initialized");
        }
        Gson gson = new Gson();
        // Resources.openRawResource throws Resources.NotFoundException if R.raw.menu cannot be
        // found.
        InputStream openRawResource = periodActivity.getResources().openRawResource(R.raw.menu);
        InputStreamReader reader = new InputStreamReader(openRawResource, StandardCharsets.UTF_8);
        // 8192 is the reader's buffer size in chars; the whole menu resource is read as a list of
        // MenuVo, and the reader (with the resource stream) is closed afterwards.
        Object menus;
        try (BufferedReader menuReader = new BufferedReader(reader, 8192)) {
            menus = gson.fromJson(menuReader, new MenuListTypeTokenAlt().getType());
        }
        // Find the menu that belongs to this activity
        MenuVo menuVo = null;
        // Linear scan; the first menu with a matching name wins, and any later menu with the same
        // name is ignored.
        Iterator it = ((List) menus).iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Objects.equals(((MenuVo) next).getActivityName(), PeriodActivity.class.getSimpleName())) {
                    menuVo = (MenuVo) next;
                    break;
                }
            } else {
                break;
            }
        }
        List visibleItems = null;
        // No matching menu, or one without items, leaves visibleItems null for the adapter.
        if (!(menuVo == null || (list = menuVo.getMenuItem()) == null)) {
            ArrayList arrayList = new ArrayList();
            for (MenuItemVo item : list) {
                // Items whose miVisible is false are dropped before sorting.
                if (item.getMiVisible()) {
                    arrayList.add(item);
                }
            }
            // Ascending by miSort, e.g. sorts 3, 1, 2 become 1, 2, 3; equal sorts keep resource
            // order because List.sort is stable.
            arrayList.sort(new MenuItemSortOrderComparator());
            visibleItems = arrayList;
        }
        adapter.setNewData(visibleItems);
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(ResourceIds.vm_list);
        // Read again after setNewData and given the same initialization check.
        BaseQuickAdapter adapter2 = this.activity.miAdapter;
        if (adapter2 != null) {
            // Targets the last index, e.g. 5 items give position 4.
            recyclerView.scrollToPosition(adapter2.getData().size() - 1);
            return;
        }
        throw new IllegalStateException("lateinit property miAdapter has not been initialized");
    }

    public PeriodMenuLoadCoroutine(PeriodActivity periodActivity) {
        this.activity = periodActivity;
    }
}
