/*
 * A dialog button handler that ends the whole process with System.exit(0), whichever button was
 * pressed.
 */
package app.client.main.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final RegisterClickListener owner;

    ExitClickListener(RegisterClickListener owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
