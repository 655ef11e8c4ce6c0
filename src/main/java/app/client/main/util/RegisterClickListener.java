/*
 * Positive-button handler of a registration dialog. Text longer than 6 characters is split: the
 * first six characters are the code, and the rest goes to LicenseGuard.getFinalDate as an expiry.
 * An expiry that has passed shows an error dialog and stops. Otherwise the expiry is stored
 * through ConfigStore. The code is then compared with LicenseGuard.getFingerPrint of the machine
 * code and keyCode. A match stores two config values, including LicenseGuard.getUniqueId, and
 * shows a success dialog. A mismatch shows an error dialog whose button uses ExitClickListener.
 */
package app.client.main.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.main.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final EditText tvRegistCode;

    final Activity context;

    final EditText tvMachineCode;

    final String keyCode;

    RegisterClickListener(EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String registCod = this.tvRegistCode.getText().toString().trim();
        String msg = StringDecryptor.decrypt("");
        String cancel = StringDecryptor.decrypt("");
        String notice = StringDecryptor.decrypt("");
        String resultMsg;
        // For example, "123456ABC" gives the code "123456" and the expiry text "ABC". Six
        // characters or fewer are compared whole, with no expiry handling.
        if (registCod.length() > 6) {
            String time = registCod.substring(6);
            registCod = registCod.substring(0, 6);
            Date timeDate = LicenseGuard.getFinalDate(time);
            Date now = new Date();
            // An expiry equal to or earlier than now counts as expired.
            if (timeDate.compareTo(now) <= 0) {
                AlertDialog alertDialog1 = (new AlertDialog.Builder(this.context)).create();
                alertDialog1.setMessage(msg);
                alertDialog1.setTitle(notice);
                alertDialog1.setCancelable(false);
                alertDialog1.setButton(-2, cancel, new ExpiredClickListener(this));
                alertDialog1.show();
                return;
            }

            // This write happens before the fingerprint comparison below, whatever that
            // comparison's result.
            ConfigStore.SetConfig(this.context, StringDecryptor.decrypt(""), timeDate.toString());
            SimpleDateFormat dateShow = new SimpleDateFormat(StringDecryptor.decrypt(""));
            resultMsg = (new StringBuilder(StringDecryptor.decrypt(""))).append(dateShow.format(timeDate)).append(StringDecryptor.decrypt("")).toString();
        } else {
            resultMsg = StringDecryptor.decrypt("");
        }

        // The comparison is exact and case-sensitive against the trimmed, at most six-character
        // code.
        boolean check = LicenseGuard.getFingerPrint(this.tvMachineCode.getText().toString(), this.keyCode).equals(registCod);
        if (check) {
            ConfigStore.SetConfig(this.context, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Activity activity = this.context;
            ConfigStore.SetConfig(activity, StringDecryptor.decrypt(""), LicenseGuard.getUniqueId(activity));
            AlertDialog alertDialog = (new AlertDialog.Builder(this.context)).create();
            alertDialog.setMessage(resultMsg);
            alertDialog.setTitle(notice);
            alertDialog.setCancelable(false);
            alertDialog.setButton(-2, cancel, new DialogCancelListener(this));
            alertDialog.show();
        } else {
            AlertDialog errorDialog = (new AlertDialog.Builder(this.context)).create();
            errorDialog.setMessage(msg);
            errorDialog.setTitle(notice);
            errorDialog.setCancelable(false);
            ExitClickListener listener = new ExitClickListener(this);
            errorDialog.setButton(-2, cancel, listener);
            errorDialog.show();
        }
    }
}
