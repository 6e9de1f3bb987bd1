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

import java.util.List;

import p.l.a.a;

import q.d.b.b.p.e;

import s.o.c.h;

import app.config.AppConfig;

public class StorageFragment extends e {
    public final int requestFolderPermission = 150;
    public final int requestFilePermission = 151;

    public String  tickPath;

    @Override
    public View S(LayoutInflater inflater, ViewGroup container,Bundle  savedInstanceState) {
        h.f(inflater, "inflater");
        Context context = l();
        if (context == null) {
            h.k();
            throw null;
        }
        h.b(context, "context!!");
        Resources.Theme theme = context.getTheme();
        // Force is true, so this style overrides attributes the context theme already has.
        theme.applyStyle(R.style.SioTheme, true);
        return null;
    }

    @Override
    public void T() {
        super.T();
        // The hook runs after the superclass step, each time T is called. The base hook does
        // nothing.
        onTickReady();
    }

    public void onTickReady() {
    }

    public final void showToast(String text){
        Context context = l();
        if (context == null) {
            h.k();
            throw null;
        }
        // Null text shows as "null". A missing context throws before any toast is made.
        Toast.makeText(context, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    // returns the tick folder if its read/write grant is still valid; a grant whose folder is gone is released
    public final a findTickDocument(){
        // A null or empty path returns null without querying the resolver.
        if(tickPath==null||tickPath!=null&&((CharSequence)tickPath).length()==0){
            return null;
        }
        Context context = l();
        // Each context lookup throws if none is available, including the two further ones below.
        if (context == null) {
            h.k();
            throw null;
        }
        h.b(context, "context!!");
        ContentResolver contentResolver = context.getContentResolver();
        h.b(contentResolver, "context!!.contentResolver");
        List list=contentResolver.getPersistedUriPermissions();
        h.b(list, "context!!.contentResolver.persistedUriPermissions");
        int texSize=list.size();
        for (int i=0;i<texSize;i++){
            h.b(list.get(i), "list[i]");
            String uriString=((UriPermission)list.get(i)).getUri().toString();
            h.b(uriString, "list[i].uri.toString()");
            // The granted URI must equal the stored path as exact text.
            if((boolean) h.a(uriString,tickPath)){
                h.b(list.get(i), "list[i]");
                if(((UriPermission)list.get(i)).isWritePermission()){
                    h.b(list.get(i), "list[i]");
                    if(((UriPermission)list.get(i)).isReadPermission()){
                        Uri tickUri = Uri.parse(tickPath);
                        Context context1 = l();
                        if (context1 == null) {
                            h.k();
                            throw null;
                        }
                        a dFile=a.d(context1, tickUri);
                        if(!dFile.c()){
                            h.b(tickUri, "tickUri");
                            Context context2 = l();
                            if (context2 == null) {
                                h.k();
                                throw null;
                            }
                            h.b(context2, "context!!");
                            ContentResolver contentResolver2 = context2.getContentResolver();
                            // 3 is read and write together, the same pair checked above.
                            contentResolver2.releasePersistableUriPermission(tickUri, 3);
                            AppConfig.getTickPathKey();
                            AppConfig.Companion.putPref("tickPath","");
                            AppConfig.getTickPathKey();
                            // The stored path is cleared and re-read, so the field follows the
                            // preference.
                            tickPath = AppConfig.Companion.getPref("tickPath","");
                            return null;
                        }
                        return dFile;
                    }
                }
            }
        }
        return null;
    }
    public StorageFragment() {
        AppConfig.getTickPathKey();
        // The path is read once here. Unlike the activity, it is not reloaded on start, so later
        // changes are not seen unless findTickDocument clears it.
        tickPath = AppConfig.Companion.getPref("tickPath","");
    }
}
