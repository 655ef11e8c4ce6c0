/*
 * A click handler that copies the EditText's current text to the clipboard as plain text, using it
 * as both label and content, then shows a short toast.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.browser.main.StringDecryptor;

class CopyClickListener implements View.OnClickListener {
    final Activity context;
    final EditText tvMachineCode;

    CopyClickListener(Activity context, EditText tvMachineCode) {
        this.context = context;
        this.tvMachineCode = tvMachineCode;
    }

    @Override
    public void onClick(View v) {
        // The returned service is cast to ClipboardManager, so any other service type throws
        // ClassCastException.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
        // The text is read at click time, so edits made before the click are what gets copied.
        ClipData clipData = ClipData.newPlainText(tvMachineCode.getText(), tvMachineCode.getText());

        cmb.setPrimaryClip(clipData);
        Toast.makeText(context, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
    }
}
