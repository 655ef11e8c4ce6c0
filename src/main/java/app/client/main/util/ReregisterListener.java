/*
 * Dialog button handler that calls LicenseGuard.showRegister with the activity, title and welcome
 * text it was built with, so the register prompt appears again with the same texts.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.DialogInterface;

class ReregisterListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String title;
    final String welcomeText;

    ReregisterListener(Activity activity, String title, String welcomeText) {
        this.activity = activity;
        this.title = title;
        this.welcomeText = welcomeText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseGuard.showRegister(activity, title, welcomeText);
    }
}
