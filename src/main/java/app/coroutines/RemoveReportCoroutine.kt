package app.coroutines

import io.jalnevik.simulateio.ui.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveReportCoroutine(private val activity: ReportActivity) {

    /**
     * Progress shows first; finish() runs only after both deletes return, back on the caller's
     * dispatcher.
     */
    suspend fun removeReport() {
        activity.showProgress()
        // Delete the report's items and its head off the main thread, then close the screen
        withContext(Dispatchers.IO) {
            activity.tbDealItemDao.deleteByReportId(activity.reportId)
            activity.tbDealHeadDao.deleteByReportId(activity.reportId)
        }
        activity.finish()
    }

}
