/*
 * Handles a button press in a MainActivity dialog; the dialog and the pressed button are ignored
 * and only the stored kind decides. Kind 0 hands off to the activity's purchase flow, and kind 1
 * builds billing flow parameters from the activity's remove-ad SKU details and launches them
 * through its BillingClient.
 */
package unnamed;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.MainActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ((MainActivity) this.target).launchPurchaseFlow();
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                SkuDetails productDetails = mainActivity.getRemoveAdSku();
                // Missing SKU details skip the launch and fall through to the console message.
                if (productDetails != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(productDetails);
                    BillingFlowParams params = builder.build();
                    BillingClient client = mainActivity.getBillingClient();
                    // The response code is boxed only to test that a client existed; its value is
                    // never checked, so any launch result returns here, while a null client drops
                    // to the message below.
                    if ((client != null ? Integer.valueOf(client.launchBillingFlow(mainActivity, params).getResponseCode()) : null) != null) return;
                }
                // Reached only when the SKU details or the billing client is null.
                System.out.println((Object)"eyd...\u5546\u54c1\u4e0d\u5b58\u5728");
                return;
            }
            default:
                break;
        }
        // Kinds other than 0 and 1 break out of the switch and throw NullPointerException here.
        throw null;
    }

    public MainDialogClickListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
