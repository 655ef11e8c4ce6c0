/*
 * The negative button's view handler for ConfirmDialog: it calls the dialog's mNoOnClickListener
 * with which set to 1, then dismisses the dialog.
 */
package app.browser.main;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    NegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.mNoOnClickListener.onClick(dialog, 1);
        dialog.dismiss();
    }
}
