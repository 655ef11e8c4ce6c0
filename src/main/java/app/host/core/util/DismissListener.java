/*
 * Dialog button listener whose click only dismisses the dialog that raised it.
 */
package app.host.core.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final DialogHost owner;

    DismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
