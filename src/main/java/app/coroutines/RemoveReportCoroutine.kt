package app.coroutines

import io.jalnevik.simulateio.ui.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveReportCoroutine(private val activity: ReportActivity) {

    /**
     * finish() runs only after both deletes return, back on the caller's dispatcher.
     */
    suspend fun removeReport() {
        // Delete the report's items and its head off the main thread, then close the screen
        withContext(Dispatchers.IO) {
            activity.dealItemDao.deleteByDhNo(activity.dhNo)
            activity.dealHeadDao.deleteByDhNo(activity.dhNo)
        }
        activity.finish()
    }

}
