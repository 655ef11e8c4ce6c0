/*
 * Handles the positive button of an AdDialog: it calls the dialog's optional positive listener
 * with which set to 0, then always dismisses the dialog.
 */
package app.browser.main;

import android.view.View;

class AdConfirmClickListener implements View.OnClickListener {
    final AdDialog adDialog;

    AdConfirmClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View view) {
        if (adDialog.positiveListener != null) {
            adDialog.positiveListener.onClick(adDialog, 0);
        }
        adDialog.dismiss();
    }
}
