package app.coroutines;

import io.jalnevik.simulateio.ui.MainActivity;

/**
 * Refreshes MainActivity when a result arrives with code 0.
 */
public final class MainPurchaseListener implements q.a.a.a.g {
    public final MainActivity activity;

    public MainPurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // q.a.a.a.g
    public void a(q.a.a.a.i billingResult) {
        s.o.c.h.f(billingResult, "billingResult");
        // Any nonzero code leaves the main screen unchanged.
        if (billingResult.a == 0) {
            MainActivity.refreshMain(this.activity);
        }
    }

    @Override // q.a.a.a.g
    public void b() {
    }
}
