/*
 * Same dispatch as on the main screen, applied to PeriodActivity: kind 0 calls its static
 * startBillingFlow with the activity, and kind 1 launches a billing flow for the activity's
 * pending product details through its BillingClient, with the dialog and the pressed button
 * playing no part.
 */
package unnamed;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.PeriodActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public final class PeriodDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                PeriodActivity.startBillingFlow((PeriodActivity) this.target);
                return;
            }
            case 1: {
                PeriodActivity periodActivity = (PeriodActivity) this.target;
                SkuDetails productDetails = periodActivity.getPendingProductDetails();
                // Null product details skip billing and go straight to the printed message.
                if (productDetails != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(productDetails);
                    BillingFlowParams params = builder.build();
                    BillingClient client = periodActivity.getBillingClient();
                    // Boxing the response code only tests for a client: a client returning any
                    // code, success or error alike, ends here, and a null client leads on to the
                    // message.
                    if ((client != null ? Integer.valueOf(client.launchBillingFlow(periodActivity, params).getResponseCode()) : null) != null) return;
                }
                // Printed only when the details or the client is null.
                System.out.println((Object)"eyd...\u5546\u54c1\u4e0d\u5b58\u5728");
                return;
            }
            default:
                break;
        }
        // Unknown kinds reach this line and throw NullPointerException.
        throw null;
    }

    public PeriodDialogClickListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
