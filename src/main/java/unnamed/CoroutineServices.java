/*
 * Hands out one-element iterators holding the Android main dispatcher factory and the Android
 * exception pre-handler, building a new instance on every call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/** Fixed service lists used in place of a ServiceLoader lookup. */
public final class CoroutineServices {

    public static Iterator<MainDispatcherFactory> mainDispatcherFactories() {
        try {
            return Arrays.<MainDispatcherFactory>asList(
                    new AndroidDispatcherFactory()
            ).iterator();
        } catch (Throwable t) {
            // A failure while constructing the instance is rethrown as ServiceConfigurationError,
            // the error type ServiceLoader itself raises, with the original kept as cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static Iterator<CoroutineExceptionHandler> exceptionHandlers() {
        try {
            return Arrays.<CoroutineExceptionHandler>asList(
                    new AndroidExceptionPreHandler()
            ).iterator();
        } catch (Throwable t) {
            // Wrapped the same way as the dispatcher factory, so both lookups fail alike.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
