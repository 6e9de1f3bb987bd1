/*
 * Saves the current session, then puts the bottom controls into play mode. It hides the extra
 * panel and the pause and more buttons, and shows the play panel with the play button tinted in
 * the primary color.
 */
package app.coroutines

import android.view.View
import android.widget.ImageView
import app.resource.ResourceIds
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.ui.TreeTradingActivity

class ReplayCoroutine(private val activity: TreeTradingActivity) {

    suspend fun invokeSuspend() {
        // The save is finished before any view changes.
        activity.doSave()
        activity.findViewById<View>(ResourceIds.panel_more_view).visibility = View.GONE
        activity.findViewById<View>(ResourceIds.panel_play_view).visibility = View.VISIBLE
        activity.findViewById<View>(ResourceIds.pb_play).visibility = View.VISIBLE
        activity.findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(activity.getColor(R.color.color_primary))
        activity.findViewById<View>(ResourceIds.pb_pause).visibility = View.GONE
        activity.findViewById<View>(ResourceIds.pb_more).visibility = View.GONE
    }

}
