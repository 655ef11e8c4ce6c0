/*
 * Dialog button listener that grants geolocation access to one origin.
 */
package app.client.core.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationAllowListener implements DialogInterface.OnClickListener {
    final BrowserPanel panel;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeolocationAllowListener(BrowserPanel browserPanel, GeolocationPermissionsCallback callback, String origin) {
        this.panel = browserPanel;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Allows the request and, through the third argument, asks the web view to retain that
        // decision for this origin.
        this.callback.invoke(this.origin, true, true);
    }
}
