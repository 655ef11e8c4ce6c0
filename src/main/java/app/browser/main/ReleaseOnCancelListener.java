/*
 * Cancel listener that calls the activity's releaseUpload whenever the dialog is cancelled,
 * whether by back press, outside touch or cancel().
 */
package app.browser.main;

import android.content.DialogInterface;

class ReleaseOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    final MainActivity activity;

    ReleaseOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.releaseUpload();
    }
}
