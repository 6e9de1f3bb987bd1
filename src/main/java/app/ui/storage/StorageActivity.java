package app.ui.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.jalnevik.simulateio.base.App;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import app.config.AppConfig;

public class StorageActivity extends AppCompatActivity {
    public int itemHeightPx;
    public final int requestOpenTree = 101;
    public final int requestOpenDocument = 102;
    /**
     * StorageFragment uses the same 150 and 151 for these requests.
     */
    public final int requestFolderPermission = 150;
    public final int requestFilePermission = 151;
    /**
     * MainActivity opens the replay and the report screens for a result with these.
     */
    public final int requestTreeTrading = 201;
    public final int requestReport = 202;

    public String tickPath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getApplicationContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float heightDp = displayMetrics.heightPixels / displayMetrics.density;
        // Screen height is taken in dp. Up to 440 dp gives 32 dp, above that up to 720 dp gives
        // 50 dp, and anything taller gives 90 dp. For example, 1920 px at density 3.0 is 640 dp,
        // so 50 dp becomes 150 px.
        itemHeightPx = (int)((heightDp <= 440.0f ? 32 : (heightDp <= 720) ? 50 : 90) * displayMetrics.density);
    }

    public final boolean showSnackbar(View view,String textContent){
        // The snackbar is anchored to the given view.
        Snackbar.make(view, textContent, Snackbar.LENGTH_SHORT).setAnchorView(view).show();
        // The result is always true.
        return true;
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Looks a view up once and keeps it. Null lookups are not kept, so a missing id is searched
     * again on every call.
     */
    public final View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    // returns the tick folder if its read/write grant is still valid; a grant whose folder is gone is released
    public final DocumentFile findTickDocument(){
        // A null or empty path returns null without querying the resolver.
        if(tickPath==null||tickPath!=null&&tickPath.length()==0){
            return null;
        }
        ContentResolver contentResolver = getContentResolver();
        List<UriPermission> list=contentResolver.getPersistedUriPermissions();
        int count=list.size();
        for (int i=0;i<count;i++){
            String uriString=list.get(i).getUri().toString();
            // The granted URI must equal the stored path as exact text, so both need the same
            // encoding.
            if(Objects.equals(uriString,tickPath)){
                if(list.get(i).isWritePermission()){
                    if(list.get(i).isReadPermission()){
                        Uri tickUri = Uri.parse(tickPath);
                        DocumentFile dFile=DocumentFile.fromTreeUri(this, tickUri);
                        if(!dFile.exists()){
                            // 3 is read and write together, the same pair checked above.
                            getContentResolver().releasePersistableUriPermission(tickUri, 3);
                            // The preference is cleared and then re-read, so the field ends up
                            // holding whatever the store returns.
                            AppConfig.companion.putPref(AppConfig.getTickPathKey(),"");
                            tickPath = AppConfig.companion.getPref(AppConfig.getTickPathKey(),"");
                            return null;
                        }
                        return dFile;
                    }
                }
            }
        }
        // A path with no grant holding both read and write also gives null.
        return null;
    }

    @Override
    public void onStart(){
        super.onStart();
        // The path is reloaded on every start, so a value saved while the activity was stopped is
        // picked up.
        tickPath=AppConfig.companion.getPref(AppConfig.getTickPathKey(),"");
    }

    public final String uriToPath(Uri uri){
        // A null uri becomes the text "null" instead of failing here. A path without a primary
        // marker (a folder on a removable card) is kept whole.
        String uriPathString = String.valueOf(uri!=null?uri.getPath():null);
        uriPathString = uriPathString.substring(Math.max(0, Math.max(uriPathString.lastIndexOf("primary%3A"),
                uriPathString.lastIndexOf("primary:"))));
        uriPathString = uriPathString.replace("primary%3A","/");
        uriPathString = uriPathString.replace("primary:","/");
        uriPathString = uriPathString.replace("%2F","/");
        uriPathString = uriPathString.replace("%20"," ");
        return uriPathString;
    }

    /**
     * A known key is stored as "1" and its App flag is reloaded from the store. An unknown key
     * changes nothing.
     */
    public final void enableFlag(String key){
        if(Objects.equals(key,AppConfig.cashSkuAd)){
            AppConfig.companion.putPref(AppConfig.cashSkuAd,"1");
            App.Companion.setInstallFlag(AppConfig.companion.getPref(AppConfig.cashSkuAd,"1"));
        }else if(Objects.equals(key,AppConfig.cashSkuPeriod)){
            AppConfig.companion.putPref(AppConfig.cashSkuPeriod,"1");
            App.Companion.setBetaFlag(AppConfig.companion.getPref(AppConfig.cashSkuPeriod,"1"));
        }else if(Objects.equals(key,AppConfig.freeSkuAd)){
            AppConfig.companion.putPref(AppConfig.freeSkuAd,"1");
            App.Companion.setVersionFlag(AppConfig.companion.getPref(AppConfig.freeSkuAd,"1"));
        }else if(Objects.equals(key,AppConfig.freeSkuPeriod)){
            AppConfig.companion.putPref(AppConfig.freeSkuPeriod,"1");
            App.Companion.setChannelFlag(AppConfig.companion.getPref(AppConfig.freeSkuPeriod,"1"));
        }
    }

    /**
     * Same as enableFlag but stores "0".
     */
    public final void disableFlag(String key){
        if(Objects.equals(key,AppConfig.cashSkuAd)){
            AppConfig.companion.putPref(AppConfig.cashSkuAd,"0");
            App.Companion.setInstallFlag(AppConfig.companion.getPref(AppConfig.cashSkuAd,"0"));
        }else if(Objects.equals(key,AppConfig.cashSkuPeriod)){
            AppConfig.companion.putPref(AppConfig.cashSkuPeriod,"0");
            App.Companion.setBetaFlag(AppConfig.companion.getPref(AppConfig.cashSkuPeriod,"0"));
        }else if(Objects.equals(key,AppConfig.freeSkuAd)){
            AppConfig.companion.putPref(AppConfig.freeSkuAd,"0");
            App.Companion.setVersionFlag(AppConfig.companion.getPref(AppConfig.freeSkuAd,"0"));
        }else if(Objects.equals(key,AppConfig.freeSkuPeriod)){
            AppConfig.companion.putPref(AppConfig.freeSkuPeriod,"0");
            App.Companion.setChannelFlag(AppConfig.companion.getPref(AppConfig.freeSkuPeriod,"0"));
        }
    }
}
