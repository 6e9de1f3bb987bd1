package app.coroutines;

import io.jalnevik.simulateio.ui.PeriodActivity;

/**
 * Restores purchases for its PeriodActivity only when the result code is 0; other codes are
 * ignored.
 */
public final class PeriodPurchaseListener implements q.a.a.a.g {
    public final PeriodActivity activity;

    public PeriodPurchaseListener(PeriodActivity periodActivity) {
        this.activity = periodActivity;
    }

    @Override // q.a.a.a.g
    public void a(q.a.a.a.i billingResult) {
        s.o.c.h.f(billingResult, "billingResult");
        if (billingResult.a == 0) {
            PeriodActivity.restorePurchases(this.activity);
        }
    }

    @Override // q.a.a.a.g
    public void b() {
    }
}
