package unnamed;

import android.content.DialogInterface;

import io.jalnevik.simulateio.ui.MainActivity;

import q.a.a.a.r_2;

/**
 * kind picks the dialog action (0 or 1); target must be a MainActivity or the cast fails.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                MainActivity.launchBillingFlowFrom((MainActivity) this.target);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                r_2 productDetails = mainActivity.removeAdSku;
                if (productDetails != null) {
                    q.a.a.a.h.a builder = new q.a.a.a.h.a();
                    builder.b(productDetails);
                    q.a.a.a.h params = builder.a();
                    q.a.a.a.c client = mainActivity.billingClient;
                    // Integer.valueOf never yields null, so this is null only when billingClient
                    // is null. The log line below runs when removeAdSku or billingClient is
                    // missing.
                    if ((client != null ? Integer.valueOf(client.b(mainActivity, params).a) : null) != null) return;
                }
                System.out.println((Object)"eyd...\u5546\u54c1\u4e0d\u5b58\u5728");
                return;
            }
            default:
                break;
        }
        // Any kind other than 0 or 1 ends here with a NullPointerException.
        throw null;
    }

    public MainDialogClickListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }
}
