/*
 * Saves the session, then resets the bottom controls to a tinted play button with pause, more and
 * the extra panel hidden. Unlike replay, it leaves the play panel's visibility unchanged. It then
 * opens the report screen and passes along the value returned by the save.
 */
package app.coroutines

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.resource.ResourceIds
import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.ui.ReportActivity
import io.jalnevik.simulateio.ui.TreeTradingActivity

class ReportCoroutine(private val activity: TreeTradingActivity) {

    suspend fun invokeSuspend() {
        val prepareData = activity.doSave()
        activity.findViewById<View>(ResourceIds.panel_more_view).visibility = View.GONE
        activity.findViewById<View>(ResourceIds.pb_play).visibility = View.VISIBLE
        activity.findViewById<ImageView>(ResourceIds.pb_play).setColorFilter(activity.getColor(R.color.color_primary))
        activity.findViewById<View>(ResourceIds.pb_pause).visibility = View.GONE
        activity.findViewById<View>(ResourceIds.pb_more).visibility = View.GONE
        val intent = Intent(activity.applicationContext, ReportActivity::class.java)
        // The save result goes under the key "ipDhNo", which the report screen must read with the
        // same key.
        intent.putExtra("ipDhNo", prepareData)
        activity.startActivity(intent)
    }

}
