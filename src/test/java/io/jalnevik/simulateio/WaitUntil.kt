package io.jalnevik.simulateio

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until the condition holds (the app loads and saves off the main thread),
 * failing after limit ms; a step above 0 also moves the looper's clock that far each round.
 */
fun waitUntil(what: String = "", limit: Long = 20_000, step: Long = 0, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + limit
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out $what" }
        val looper = shadowOf(Looper.getMainLooper())
        if (step > 0) looper.idleFor(Duration.ofMillis(step)) else looper.idle()
        Thread.sleep(5)
    }
}
