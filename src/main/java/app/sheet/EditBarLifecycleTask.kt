/*
 * Delegates to the sheet's setupBarLifecycle as a suspendable callable task.
 */
package app.sheet

class EditBarLifecycleTask(
    private val sheet: CandleBottomSheet
){
    suspend operator fun invoke(){
        sheet.setupBarLifecycle()
    }
}
