/*
 * Click handler that opens a second alert over the stored activity and wires its one button to an
 * ExitConfirmListener. The message, title and button label all come from StringDecryptor.
 */
package app.client.main.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.main.StringDecryptor;

class ExitPromptListener implements DialogInterface.OnClickListener {
    final Activity context;

    ExitPromptListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (new AlertDialog.Builder(this.context)).create();
        alertDialog.setMessage(StringDecryptor.decrypt(""));
        alertDialog.setTitle(StringDecryptor.decrypt(""));
        // With cancelable off, back and outside taps cannot close the dialog, so the negative
        // button is its only way out.
        alertDialog.setCancelable(false);
        ExitConfirmListener listener = new ExitConfirmListener(ExitPromptListener.this);
        // -2 is DialogInterface.BUTTON_NEGATIVE.
        alertDialog.setButton(-2, StringDecryptor.decrypt(""), listener);
        alertDialog.show();
    }
}
