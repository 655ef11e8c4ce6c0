package app.client.core.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeolocationAllowListener implements DialogInterface.OnClickListener {
    final BrowserPanel this$0;
    final GeolocationPermissionsCallback val$callback;
    final String val$origin;

    GeolocationAllowListener(BrowserPanel browserPanel, GeolocationPermissionsCallback geolocationPermissionsCallback, String str) {
        this.this$0 = browserPanel;
        this.val$callback = geolocationPermissionsCallback;
        this.val$origin = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.val$callback.invoke(this.val$origin, true, true);
    }
}
