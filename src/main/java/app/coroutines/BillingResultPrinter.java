/*
 * Purchase-acknowledgement callback that writes a fixed prefix, the response code and the debug
 * message, separated by spaces, as one line on standard output.
 */
package app.coroutines;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class BillingResultPrinter implements AcknowledgePurchaseResponseListener {
    /**
     * Holds no state, so one shared instance is enough for every call.
     */
    public static final BillingResultPrinter INSTANCE = new BillingResultPrinter();

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("eyd...購買完成");
        sb.append(" ");
        sb.append(billingResult.getResponseCode());
        sb.append(" ");
        sb.append(billingResult.getDebugMessage());
        System.out.println(sb.toString());
    }
}
