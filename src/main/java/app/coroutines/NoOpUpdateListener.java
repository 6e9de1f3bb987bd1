package app.coroutines;

/**
 * Ignores every callback; one shared INSTANCE serves all callers.
 */
public final class NoOpUpdateListener implements q.d.b.a.a.v.c {
    public static final NoOpUpdateListener INSTANCE = new NoOpUpdateListener();

    @Override // q.d.b.a.a.v.c
    public final void a(q.d.b.a.a.v.b bVar) {
    }
}
