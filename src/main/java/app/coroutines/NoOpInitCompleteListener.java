/*
 * Supplies a do-nothing initialization-complete listener for the ads SDK, so a caller can pass a
 * listener without reacting to the result.
 */
package app.coroutines;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ignores every callback; one shared INSTANCE serves all callers.
 */
public final class NoOpInitCompleteListener implements OnInitializationCompleteListener {
    public static final NoOpInitCompleteListener INSTANCE = new NoOpInitCompleteListener();

    /**
     * Returns at once and never reads the status.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
