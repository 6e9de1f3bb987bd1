package app.coroutines;

/**
 * Ignores every callback; one shared INSTANCE serves all callers.
 */
public final class NoOpSyncListener implements q.d.b.a.a.v.c {
    public static final NoOpSyncListener INSTANCE = new NoOpSyncListener();

    @Override // q.d.b.a.a.v.c
    public final void a(q.d.b.a.a.v.b bVar) {
    }
}
