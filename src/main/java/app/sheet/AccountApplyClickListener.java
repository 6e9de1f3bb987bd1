/*
 * Sends every click on the view it is set on to AccountBottomSheet.startLoading for the sheet
 * given at construction.
 */
package app.sheet;

import android.view.View;

public final class AccountApplyClickListener implements View.OnClickListener {
    public final AccountBottomSheet sheet;

    public AccountApplyClickListener(AccountBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        AccountBottomSheet.startLoading(sheet);
    }
}
