/*
 * Dialog button handler that requests a random ad from AdManager with the flag true, hosted by the
 * activity's activity field, just as RandomAdClickListener does.
 */
package app.browser.main;

import android.content.DialogInterface;

import app.client.main.util.AdManager;

class ShowAdClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ShowAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, activity.activity);
    }
}
