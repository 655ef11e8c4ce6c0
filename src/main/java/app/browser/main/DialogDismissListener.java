/*
 * A dialog button handler that dismisses the clicked dialog and does nothing else, whichever
 * button was pressed.
 */
package app.browser.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
