/*
 * Dialog button handler that calls finish on the context held by the given ExitPromptListener, so
 * pressing the button closes that screen.
 */
package app.client.main.util;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitPromptListener exitPromptListener;

    ExitConfirmListener(ExitPromptListener exitPromptListener) {
        this.exitPromptListener = exitPromptListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        exitPromptListener.context.finish();
    }
}
