/*
 * Billing-client connection callback bound to a MainActivity: when setup finishes with response
 * code 0 (OK) it asks the activity to launch its product query. Other codes are ignored.
 */
package app.coroutines;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.jalnevik.simulateio.ui.MainActivity;

public final class MainPurchaseListener implements BillingClientStateListener {
    public final MainActivity activity;

    public MainPurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            this.activity.launchProductQuery();
        }
    }

    /**
     * Empty body: a lost connection is not retried here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
