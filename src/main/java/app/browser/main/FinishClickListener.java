/*
 * Dialog button handler that closes the main activity with finish, whichever button triggered it.
 */
package app.browser.main;

import android.content.DialogInterface;

class FinishClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
