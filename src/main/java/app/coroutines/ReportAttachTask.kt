/*
 * Starts the report summary and deal setup as two separate coroutines in the caller's scope, with
 * no order between them.
 */
package app.coroutines

import io.jalnevik.simulateio.ui.ReportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReportAttachTask(val activity: ReportActivity) {

    fun attachDataToView(scope: CoroutineScope) {
        // attach letter data
        scope.launch { activity.setupReportSummary() }

        // attach deal data
        scope.launch { activity.setupReportDeal() }
    }
}
