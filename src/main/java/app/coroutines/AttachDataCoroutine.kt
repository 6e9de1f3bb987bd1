/*
 * Wraps MainActivity.setupMain in a suspend function that runs on the caller's dispatcher.
 */
package app.coroutines

import io.jalnevik.simulateio.ui.MainActivity

class AttachDataCoroutine(private val activity: MainActivity) {


    suspend fun attachData() {
        activity.setupMain()
    }
}
