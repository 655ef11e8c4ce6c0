/*
 * Holds an AlertDialog.Builder that callers fill through the public field, adds a negative button
 * handled by DismissListener, and shows the dialog.
 */
package app.host.core.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogHost {

    public final AlertDialog.Builder builder;

    public DialogHost(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public void setDismissButton(CharSequence text) {
        builder.setNegativeButton(text, new DismissListener(this));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
