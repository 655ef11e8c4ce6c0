/*
 * Button handler that RegisterClickListener attaches to the dialog it shows after a code matches;
 * pressing the button cancels that dialog.
 */
package app.client.main.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final RegisterClickListener registerClickListener;

    DialogCancelListener(RegisterClickListener registerClickListener) {
        this.registerClickListener = registerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
