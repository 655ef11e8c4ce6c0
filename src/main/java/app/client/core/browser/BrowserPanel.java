/*
 * The chrome client for the BrowserWidget's WebView. It turns page progress into the widget's
 * animated bar and shows JavaScript alerts and confirms as dialogs that cannot be cancelled. It
 * also passes file chooser requests to the MainActivity and handles full-screen video.
 * widget.context must be an Activity, because several methods cast it. File callbacks are stored
 * on the activity so that its chooser result can answer them later.
 */
package app.client.core.browser;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.main.R;
import app.browser.main.WebAdApplication;
import app.client.main.util.PermissionHelper;
import com.webapp.shell.util.EventBusHelper;
import com.webapp.shell.util.EventMessage;

public class BrowserPanel extends WebChromeClient {
    final BrowserWidget widget;
    /**
     * Created anew each time full-screen video starts and placed centered over it.
     */
    TextView tipView;
    /**
     * The full-screen view currently added to the decor view, or null when there is none;
     * onHideCustomView removes it.
     */
    private View customView;

    BrowserPanel(BrowserWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.widget.animateProgress(newProgress);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Both buttons settle the JsResult and the dialog cannot be cancelled, so the page always
        // gets an answer.
        new AlertDialog.Builder(this.widget.context).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new JsResultConfirmListener(this, result))
                .setNegativeButton(R.string.dialog_negative, new JsResultCancelListener(this, result))
                .setCancelable(false).show();
        // Returning true tells the WebView that the dialog is handled here, so the script waits
        // for confirm or cancel.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The only button is OK, and it confirms the result, which releases the waiting alert.
        new AlertDialog.Builder(this.widget.context).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new JsResultConfirmListener(this, result))
                .setCancelable(false).show();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // The location permission request and the origin prompt start together; the permission
        // outcome goes to ToastOnFailureCallback, while the dialog answers the page.
        PermissionHelper.requestPermissions((Activity) this.widget.context, new ToastOnFailureCallback(this),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The negative button has no listener, so declining only closes the dialog and the
        // callback is never invoked.
        new AlertDialog.Builder(this.widget.context).setTitle(R.string.dialog_title).setMessage(origin)
                .setPositiveButton(R.string.dialog_ok, new GeolocationAllowListener(this, callback, origin))
                .setNegativeButton(R.string.dialog_negative, null).show();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stores the multi-URI callback for the activity to answer once the chooser returns;
        // returning true tells the WebView that this callback will be answered.
        this.widget.webViewPage.fileUploadCallback = filePathCallback;
        this.widget.webViewPage.openImageChooserActivity();
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // The older single-URI entry point; its callback goes into filePathCallback, a separate
        // field from fileUploadCallback.
        this.widget.webViewPage.filePathCallback = uploadFile;
        this.widget.webViewPage.openImageChooserActivity();
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        Activity activity = (Activity) this.widget.context;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The video view covers the whole window because it is added to the decor view at full
        // size.
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.customView = view;
        // A static flag that other code can check while video is full screen; onHideCustomView
        // clears it.
        WebAdApplication.isVideoFullScreen = true;
        this.widget.webViewPage.showFullScreen(true);
        // Sensor orientation lets the video follow the device's rotation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        this.tipView = new TextView(activity);
        this.tipView.setTextColor(Color.WHITE);
        decorView.addView(this.tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Receives this panel, so the timer can reach tipView.
        new TipCountdownTimer(this, 3000, 1000).start();
    }

    @Override
    public void onHideCustomView() {
        Activity activity = (Activity) this.widget.context;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        WebAdApplication.isVideoFullScreen = false;
        this.widget.webViewPage.showFullScreen(false);
        // After full screen ends, posts an event carrying requestCodeSettings on the event bus for
        // its subscribers.
        EventBusHelper.post(new EventMessage<String>(WebAdApplication.requestCodeSettings));
    }
}
