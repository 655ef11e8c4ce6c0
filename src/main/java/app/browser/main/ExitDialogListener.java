/*
 * A dialog button handler that finishes the activity and ignores which button was pressed, the
 * same action as ExitConfirmClickListener.
 */
package app.browser.main;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
