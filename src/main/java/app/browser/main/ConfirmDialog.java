/*
 * Builds a two-button confirmation dialog entirely in code: a title, a message and a row with the
 * negative button before the positive one, stacked in a padded vertical layout. The buttons' view
 * listeners receive this dialog and read mNoOnClickListener and mYesOnClickListener only when
 * clicked, so the setters can replace those listeners after construction. Each setter returns the
 * dialog so calls can be chained.
 */
package app.browser.main;

import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.browser.main.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;
    /**
     * Stays null until setPositiveButton is called.
     */
    android.content.DialogInterface.OnClickListener mYesOnClickListener = null;
    /**
     * Defaults to CancelClickListener, so an unset negative button still has a handler;
     * NegativeClickListener calls this without a null check, so setNegativeButton must not receive
     * null.
     */
    android.content.DialogInterface.OnClickListener mNoOnClickListener = new CancelClickListener();

    public ConfirmDialog(Context context) {
        // Theme 0 makes Dialog use the default dialog theme of the context.
        super(context, 0);
        // Must come before setContentView, because window features have to be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and the cast drops any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        negativeButton = new Button(context);
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        positiveButton = new Button(context);
        positiveButton.setOnClickListener(new ConfirmClickListener(this));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public ConfirmDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setNegativeButton(String name, android.content.DialogInterface.OnClickListener clickListener) {
        negativeButton.setText(name);
        mNoOnClickListener = clickListener;
        return this;
    }

    public ConfirmDialog setPositiveButton(String name, android.content.DialogInterface.OnClickListener clickListener) {
        positiveButton.setText(name);
        mYesOnClickListener = clickListener;
        return this;
    }
}
