package app.browser.main;

import android.content.DialogInterface;

import app.browser.main.util.AdHelper;

class ShowAdClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ShowAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, activity.activity);
    }
}
