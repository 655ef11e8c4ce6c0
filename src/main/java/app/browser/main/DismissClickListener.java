/*
 * Cancel-button handler for AdDialog that only dismisses the dialog, relying on AdDialog's
 * exception-swallowing dismiss.
 */
package app.browser.main;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AdDialog adDialog;

    DismissClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View view) {
        adDialog.dismiss();
    }
}
