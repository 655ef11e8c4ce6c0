/*
 * A Runnable that, when ads are enabled in AppConfig, first adds a random ad through AdManager and
 * then always hands the stored URL to the activity's down method.
 */
package app.browser.main;

import android.content.Context;

import app.client.main.util.AdManager;

class AdPopupController implements Runnable {
    final MainActivity activity;
    final Context context;
    final String url;

    AdPopupController(MainActivity activity, Context context, String url) {
        this.activity = activity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            AdManager.addRandomAd(true, activity);
        }
        activity.down(url);
    }
}
