/*
 * Confirm button handler for a ConfirmDialog. It calls the yes listener, if one is set, with the
 * dialog and button index 0, then dismisses the dialog.
 */
package app.browser.main;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed; if the listener throws, the dismiss is skipped.
        try {
            if (dialog.mYesOnClickListener != null) {
                dialog.mYesOnClickListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
