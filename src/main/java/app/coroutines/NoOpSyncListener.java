package app.coroutines;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ignores every callback; one shared INSTANCE serves all callers.
 */
public final class NoOpSyncListener implements OnInitializationCompleteListener {
    public static final NoOpSyncListener INSTANCE = new NoOpSyncListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus bVar) {
    }
}
