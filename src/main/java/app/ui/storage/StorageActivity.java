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
import android.view.ViewTreeObserver;

import com.google.android.material.snackbar.Snackbar;

import io.jalnevik.simulateio.base.App;

import java.util.List;

import p.b.k.g;
import p.l.a.a;

import q.d.b.b.g0.o_2;

import s.o.c.h;

import app.config.AppConfig;

public class StorageActivity extends g {
    public int itemHeightPx;
    public final int requestOpenTree = 101;
    public final int requestOpenDocument = 102;
    /**
     * StorageFragment uses the same 150 and 151 for these requests.
     */
    public final int requestFolderPermission = 150;
    public final int requestFilePermission = 151;

    public String tickPath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getApplicationContext();
        h.b(context, "applicationContext");
        Resources resources = context.getResources();
        h.b(resources, "applicationContext.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float f = displayMetrics.heightPixels / displayMetrics.density;
        // Screen height is taken in dp. Up to 440 dp gives 32 dp, 441 to 720 dp gives 50 dp, and
        // anything else gives 90 dp, including heights between 440 and 441. For example, 1920 px
        // at density 3.0 is 640 dp, so 50 dp becomes 150 px.
        itemHeightPx = (int)((f <= 440.0f ? 32 : (f >= 441.0f) && (f <= 720) ? 50 : 90) * displayMetrics.density);
    }

    public final boolean showSnackbar(View view,String textContent){
        h.f(view, "v");
        h.f(textContent, "t");
        // -1 is Snackbar's short length.
        Snackbar snack = Snackbar.i(view, textContent, -1);
        // move the anchor layout listener from the previous anchor view to the given one
        View oldAnchor = snack.f;
        ViewTreeObserver.OnGlobalLayoutListener anchorListener = snack.h_2;
        // The listener comes off the old anchor before the anchor changes, so it is never left
        // registered on two views.
        if (oldAnchor != null) {
            oldAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(anchorListener);
        }
        snack.f = view;
        ViewTreeObserver.OnGlobalLayoutListener newAnchorListener = snack.h_2;
        view.getViewTreeObserver().addOnGlobalLayoutListener(newAnchorListener);
        // hand the snackbar to the snackbar manager with its timeout
        o_2 manager = o_2.b();
        int duration = snack.e;
        int timeout = -2;
        // -2 (indefinite) passes through unchanged. On API 29 and later, the accessibility
        // recommended timeout replaces the duration, and flag 3 covers both icons and text.
        if (duration != -2) {
            timeout = Build.VERSION.SDK_INT >= 29 ? snack.t.getRecommendedTimeoutMillis(duration, 3) : duration;
        }
        o_2.b callback = snack.q_3;
        // If this snackbar is already current, it only gets the new timeout, with its pending
        // messages cleared before rescheduling. Otherwise it becomes the single next entry and
        // replaces any other waiting one.
        synchronized (manager.a) {
            if (manager.c(callback)) {
                manager.c.b = timeout;
                manager.b.removeCallbacksAndMessages(manager.c);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = timeout;
                } else {
                    manager.d = new o_2.c(timeout, callback);
                }
                // The next entry is promoted right away only when nothing is current or the check
                // on the current entry fails.
                if (manager.c == null || !manager.a(manager.c, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
            // The result is always true.
            return true;
        }
    }

    // returns the tick folder if its read/write grant is still valid; a grant whose folder is gone is released
    public final a findTickDocument(){
        // A null or empty path returns null without querying the resolver.
        if(tickPath==null||tickPath!=null&&((CharSequence)tickPath).length()==0){
            return null;
        }
        ContentResolver contentResolver = getContentResolver();
        h.b(contentResolver, "contentResolver");
        List list=contentResolver.getPersistedUriPermissions();
        h.b(list, "contentResolver.persistedUriPermissions");
        int texSize=list.size();
        for (int i=0;i<texSize;i++){
            h.b(list.get(i), "list[i]");
            String uriString=((UriPermission)list.get(i)).getUri().toString();
            h.b(uriString, "list[i].uri.toString()");
            // The granted URI must equal the stored path as exact text, so both need the same
            // encoding.
            if((boolean) h.a(uriString,tickPath)){
                h.b(list.get(i), "list[i]");
                if(((UriPermission)list.get(i)).isWritePermission()){
                    h.b(list.get(i), "list[i]");
                    if(((UriPermission)list.get(i)).isReadPermission()){
                        Uri tickUri = Uri.parse(tickPath);
                        a dFile=a.d(this, tickUri);
                        if(!dFile.c()){
                            h.b(tickUri, "tickUri");
                            h.f(tickUri, "uri");
                            // 3 is read and write together, the same pair checked above.
                            getContentResolver().releasePersistableUriPermission(tickUri, 3);
                            AppConfig.getTickPathKey();
                            // The preference is cleared and then re-read, so the field ends up
                            // holding whatever the store returns.
                            AppConfig.Companion.putPref("tickPath","");
                            AppConfig.getTickPathKey();
                            tickPath = AppConfig.Companion.getPref("tickPath","");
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
        AppConfig.getTickPathKey();
        // The path is reloaded on every start, so a value saved while the activity was stopped is
        // picked up.
        tickPath=AppConfig.Companion.getPref("tickPath","");
    }

    public final String uriToPath(Uri uri){
        // A null uri becomes the text "null" instead of failing here.
        String uriPathString = String.valueOf(uri!=null?uri.getPath():null);
        uriPathString = uriPathString.substring(Math.max(s.t.h.h(uriPathString,"primary%3A",0,false,6),
                s.t.h.h(uriPathString,"primary:",0,false,6)));
        uriPathString = s.s.g.s(uriPathString,"primary%3A","/",false,4);
        uriPathString = s.s.g.s(uriPathString,"primary:","/",false,4);
        uriPathString = s.s.g.s(uriPathString,"%2F","/",false,4);
        uriPathString = s.s.g.s(uriPathString,"%20"," ",false,4);
        return uriPathString;
    }

    /**
     * A known key is stored as "1" and its App flag is reloaded from the store. An unknown key
     * changes nothing.
     */
    public final void enableFlag(String key){
        if(h.a(key,AppConfig.cashSkuAd)){
            AppConfig.Companion.putPref(AppConfig.cashSkuAd,"1");
            App.installFlag = AppConfig.Companion.getPref(AppConfig.cashSkuAd,"1");
        }else if(h.a(key,AppConfig.cashSkuPeriod)){
            AppConfig.Companion.putPref(AppConfig.cashSkuPeriod,"1");
            App.betaFlag = AppConfig.Companion.getPref(AppConfig.cashSkuPeriod,"1");
        }else if(h.a(key,AppConfig.freeSkuAd)){
            AppConfig.Companion.putPref(AppConfig.freeSkuAd,"1");
            App.versionFlag = AppConfig.Companion.getPref(AppConfig.freeSkuAd,"1");
        }else if(h.a(key,AppConfig.freeSkuPeriod)){
            AppConfig.Companion.putPref(AppConfig.freeSkuPeriod,"1");
            App.channelFlag = AppConfig.Companion.getPref(AppConfig.freeSkuPeriod,"1");
        }
    }

    /**
     * Same as enableFlag but stores "0".
     */
    public final void disableFlag(String key){
        if(h.a(key,AppConfig.cashSkuAd)){
            AppConfig.Companion.putPref(AppConfig.cashSkuAd,"0");
            App.installFlag = AppConfig.Companion.getPref(AppConfig.cashSkuAd,"0");
        }else if(h.a(key,AppConfig.cashSkuPeriod)){
            AppConfig.Companion.putPref(AppConfig.cashSkuPeriod,"0");
            App.betaFlag = AppConfig.Companion.getPref(AppConfig.cashSkuPeriod,"0");
        }else if(h.a(key,AppConfig.freeSkuAd)){
            AppConfig.Companion.putPref(AppConfig.freeSkuAd,"0");
            App.versionFlag = AppConfig.Companion.getPref(AppConfig.freeSkuAd,"0");
        }else if(h.a(key,AppConfig.freeSkuPeriod)){
            AppConfig.Companion.putPref(AppConfig.freeSkuPeriod,"0");
            App.channelFlag = AppConfig.Companion.getPref(AppConfig.freeSkuPeriod,"0");
        }
    }
}
