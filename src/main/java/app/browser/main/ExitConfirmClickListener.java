/*
 * A dialog button handler that finishes the activity whichever button fired it; it does not
 * dismiss the dialog first.
 */
package app.browser.main;

import android.content.DialogInterface;

class ExitConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
