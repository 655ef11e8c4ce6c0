/*
 * OK-button handler for ShowCommonMessage alerts; cancelling instead of dismissing also fires any
 * cancel listener.
 */
package app.browser.main;

import android.content.DialogInterface;

class PositiveCancelListener implements android.content.DialogInterface.OnClickListener {
    PositiveCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
