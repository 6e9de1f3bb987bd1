/*
 * Base bottom sheet that caches views of its hierarchy and looks up the tick folder saved in
 * preferences. The constructor loads tickPath from the preference. findTickDocument matches it
 * against the app's persisted URI grants, and when the granted folder no longer exists it releases
 * the grant and clears the preference. findCachedView fills the cache lazily from getView(), and
 * onDestroyView empties it so views of a destroyed hierarchy are not handed out later.
 * onCreateView applies SioTheme to the context theme before returning.
 */
package app.ui.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.jalnevik.simulateio.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.config.AppConfig;

public class StorageFragment extends BottomSheetDialogFragment {
    /**
     * These request codes share their values with the fields of the same names in StorageActivity.
     */
    public final int requestFolderPermission = 150;
    public final int requestFilePermission = 151;

    /**
     * Set once in the constructor. findTickDocument resets it to the cleared preference value when
     * the folder has gone.
     */
    public String tickPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle  savedInstanceState) {
        Context context = requireContext();
        Resources.Theme theme = context.getTheme();
        // Passing true lets the style override attributes the theme already sets.
        theme.applyStyle(R.style.SioTheme, true);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hook runs after the superclass step, each time the view is destroyed. The base hook
        // drops the cached views of the destroyed hierarchy.
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Returns null while no view hierarchy exists. A null lookup is not kept, so it is retried on
     * the next call.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View resultView = viewCache.get(id);
        if (resultView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            // The search covers only the fragment's own root view, not the rest of the activity.
            resultView = root.findViewById(id);
            if (resultView != null) {
                viewCache.put(id, resultView);
            }
        }
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) resultView;
    }

    public final void showToast(String text){
        Context context = requireContext();
        // A null text is shown as "null" rather than failing.
        Toast.makeText(context, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    // returns the tick folder if its read/write grant is still valid; a grant whose folder is gone is released
    public final DocumentFile findTickDocument(){
        // A null or empty path means no folder is stored, so the grant list is not read at all.
        if(tickPath==null||tickPath!=null&&tickPath.length()==0){
            return null;
        }
        Context context = requireContext();
        ContentResolver contentResolver = context.getContentResolver();
        // Only the grants this app has persisted are listed.
        List<UriPermission> list=contentResolver.getPersistedUriPermissions();
        int count=list.size();
        for (int i=0;i<count;i++){
            String uriString=list.get(i).getUri().toString();
            // The stored path must equal the grant's URI string exactly. The same folder written
            // in a different form will not match.
            if(Objects.equals(uriString,tickPath)){
                if(list.get(i).isWritePermission()){
                    // A grant without both read and write is passed over, and the loop goes on to
                    // the next entry.
                    if(list.get(i).isReadPermission()){
                        Uri tickUri = Uri.parse(tickPath);
                        DocumentFile dFile=DocumentFile.fromTreeUri(requireContext(), tickUri);
                        if(!dFile.exists()){
                            // The grant being released is the one for the folder that no longer
                            // exists. The preference is cleared just after it.
                            requireContext().getContentResolver().releasePersistableUriPermission(tickUri, 3);
                            AppConfig.companion.putPref(AppConfig.getTickPathKey(),"");
                            // Re-reading the cleared preference gives "", so the next call returns
                            // null at the empty-path check.
                            tickPath = AppConfig.companion.getPref(AppConfig.getTickPathKey(),"");
                            return null;
                        }
                        return dFile;
                    }
                }
            }
        }
        // Reached when no persisted grant matches the path with both read and write.
        return null;
    }
    public StorageFragment() {
        // The preference is read at construction only. A folder saved later is not seen until a
        // new instance is made.
        tickPath = AppConfig.companion.getPref(AppConfig.getTickPathKey(),"");
    }
}
