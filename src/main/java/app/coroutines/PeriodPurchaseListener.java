/*
 * Billing-client connection callback for PeriodActivity: when setup finishes with response code 0
 * (OK), it calls the static PeriodActivity.restorePurchases with the held activity. Other codes
 * and disconnects are ignored, and nothing reconnects.
 */
package app.coroutines;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.jalnevik.simulateio.ui.PeriodActivity;

public final class PeriodPurchaseListener implements BillingClientStateListener {
    public final PeriodActivity activity;

    public PeriodPurchaseListener(PeriodActivity periodActivity) {
        this.activity = periodActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            PeriodActivity.restorePurchases(this.activity);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
