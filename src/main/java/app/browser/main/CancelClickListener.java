/*
 * Dialog button handler that cancels the dialog, so any cancel listener attached to it also runs.
 */
package app.browser.main;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
