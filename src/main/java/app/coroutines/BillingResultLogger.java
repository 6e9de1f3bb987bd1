package app.coroutines;

/**
 * Prints a fixed label, then both billingResult fields separated by spaces, to standard output.
 */
public final class BillingResultLogger implements q.a.a.a.b {
    public static final BillingResultLogger INSTANCE = new BillingResultLogger();

    @Override // q.a.a.a.b
    public final void a(q.a.a.a.i billingResult) {
        s.o.c.h.f(billingResult, "billingResult");
        StringBuilder sb = new StringBuilder();
        sb.append("eyd...購買完成");
        sb.append(" ");
        sb.append(billingResult.a);
        sb.append(" ");
        sb.append(billingResult.b);
        System.out.println(sb.toString());
    }
}
