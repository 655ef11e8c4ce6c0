/*
 * Dialog button handler that calls finish on the context held by the given RegisterClickListener,
 * so pressing the button closes that screen.
 */
package app.client.main.util;

import android.content.DialogInterface;

class ExpiredClickListener implements DialogInterface.OnClickListener {
    final RegisterClickListener registerClickListener;

    ExpiredClickListener(RegisterClickListener registerClickListener) {
        this.registerClickListener = registerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        registerClickListener.context.finish();
    }
}
