/*
 * A dialog button handler that cancels the dialog; unlike dismiss, cancel also fires any cancel
 * listener set on the dialog, and the activity stays open.
 */
package app.browser.main;

import android.content.DialogInterface;

class ExitCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
