/*
 * Shows an information dialog whose OK button opens a URL with an ACTION_VIEW intent; instances of
 * this class are that button's handler, each built by show with the activity and URL.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.browser.main.R;
import app.host.core.util.DialogHost;

public class TipsDialog implements DialogInterface.OnClickListener {
    final Activity activity;
    final String url;

    TipsDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public static void show(Activity activity, String info, String url, boolean cancelable) {
        DialogHost host = new DialogHost(activity);
        host.builder.setTitle(R.string.dialog_title)
                .setMessage(info)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.dialog_ok, new TipsDialog(activity, url));
        // Only a cancelable dialog gets the dismiss button; otherwise OK is the single way out,
        // since Back cannot cancel it either.
        if (cancelable) {
            host.setDismissButton(activity.getString(R.string.dialog_negative));
        }
        host.show();
    }

    // The button opens the url
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
