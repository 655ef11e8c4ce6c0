/*
 * Dialog button handler that dismisses the dialog first, then starts an activity from an intent
 * built only from an action string, with no data or extras.
 */
package app.browser.main;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLinkClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        activity.startActivity(intent);
    }
}
