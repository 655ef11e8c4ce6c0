/*
 * A Dialog base class that keeps the context it was built with in mContext for subclasses such as
 * ConfirmDialog.
 */
package app.browser.main.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }
}
