/*
 * Non-cancelable dialog that hosts one express native ad view above confirm and cancel buttons.
 * The constructor sizes the window to the SDK's recorded screen width with wrap-content height,
 * inflates the layout and wires the buttons. onCreate later attaches that prebuilt view at the
 * same size. setAd swaps the ad view into the content area, or hides the area when given null.
 * show skips a finishing or destroyed host activity, dismiss swallows failures, and any
 * construction error is reported through a plain alert instead.
 */
package app.browser.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.main.util.AdSdk;
import app.browser.main.dialog.BaseDialog;

public class AdDialog extends BaseDialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private RelativeLayout contentLayout;
    /**
     * Copied from AdSdk.screenWidth in the constructor and used for both the window width and the
     * content view's layout params.
     */
    private int screenWidth = 0;
    /**
     * 300 is only the initial value; the constructor replaces it with WRAP_CONTENT before the
     * window or content view uses it.
     */
    private int layoutHeight = 300;
    private View rootView;
    protected Resources resources;
    protected Context context;
    /**
     * Null until setPositiveButton stores a listener.
     */
    android.content.DialogInterface.OnClickListener positiveListener = null;


    public AdDialog(Context context) {
        super(context, R.style.ad_dialog_style);
        try {
            this.context = context;
            resources = context.getResources();
            Window dialogWindow = this.getWindow();

            screenWidth = AdSdk.screenWidth;
            layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
            attrs.width = screenWidth;
            attrs.height = layoutHeight;
            dialogWindow.setAttributes(attrs);

            // Outside touches and back/cancel are both disabled, so the dialog closes only through
            // dismiss, for example from the cancel button.
            setCanceledOnTouchOutside(false);
            rootView = initContentView(context);
            setCancelable(false);
        } catch (Exception ex) {
            // Any failure during setup is shown as a simple alert carrying the exception message,
            // using the same context, instead of propagating.
            ShowCommonMessage(context, ex.getLocalizedMessage());
        }
    }

    /**
     * Shows a titled alert with one OK button that cancels it. A null context shows nothing, and
     * an outside tap also closes the alert.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok), new PositiveCancelListener())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(screenWidth, layoutHeight);
        this.addContentView(rootView, rootParams);
    }

    @Override
    public void show() {
        // The context is cast to Activity. Returning early for a finishing or destroyed activity
        // avoids adding a window to an activity that Android would reject.
        Activity activity = (Activity) context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from dismissing, such as a window that is already detached, are swallowed
            // so callers need no checks.
            super.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Inflates dialog_ad and keeps the ad container and both buttons. Confirm is routed to
     * AdConfirmClickListener and cancel to DismissClickListener, and each holds this dialog.
     */
    private View initContentView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.dialog_ad, null);
        contentLayout = view.findViewById(R.id.rl_content);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new AdConfirmClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        return view;
    }

    /**
     * Only the listener is kept, and the method returns this for chaining.
     */
    public AdDialog setPositiveButton(String name, android.content.DialogInterface.OnClickListener clickListener) {
        positiveListener = clickListener;
        return this;
    }


    /**
     * Without a container nothing happens and a null ad hides the area. Otherwise earlier ad views
     * are removed first, so only one ad is shown.
     */
    public void setAd(TTNativeExpressAd ttNativeExpressAd) {
        if (contentLayout != null) {
            if (ttNativeExpressAd != null) {
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.removeAllViews();
                contentLayout.addView(ttNativeExpressAd.getExpressAdView());
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

}
