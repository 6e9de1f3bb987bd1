package app.coroutines;

/**
 * Ignores every callback; one shared INSTANCE serves all callers.
 */
public final class NoOpRefreshListener implements q.d.b.a.a.v.c {
    public static final NoOpRefreshListener INSTANCE = new NoOpRefreshListener();

    @Override // q.d.b.a.a.v.c
    public final void a(q.d.b.a.a.v.b bVar) {
    }
}
