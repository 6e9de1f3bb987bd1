package unnamed

import java.lang.reflect.Constructor

// Creates an exception through the given constructor that carries the original one; null if that fails
class ExceptionFactory(val kind: Int, val constructor: Constructor<out Throwable?>) : (Throwable) -> Throwable? {
    /**
     * Kind picks the signature: 0 is (message, cause), 1 is (cause), 2 is (message), and any other
     * is no-arg. initCause attaches the cause.
     */
    override fun invoke(exc: Throwable): Throwable? {
        return try {
            when(kind){
                0 -> constructor.newInstance(exc.message, exc)
                1 -> constructor.newInstance(exc)
                2 -> constructor.newInstance(exc.message).apply { initCause(exc) }
                else -> constructor.newInstance().apply { initCause(exc) }
            }
        } catch (e: Throwable) { null }
    }
}
