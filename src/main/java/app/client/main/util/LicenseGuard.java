/*
 * Gates an activity behind a device-bound registration check. show reads a stored expiry date and
 * registration values through ConfigStore, then shows an expired notice, a remaining-time toast or
 * nothing, and otherwise falls through to showRegister. showRegister builds a dialog that displays
 * this device's code and takes a registration code. The device code comes from getUniqueId, a
 * six-hex-character digest prefix of a secure setting plus the build serial. The static
 * isShowEveryTime flag, when true, skips every stored check and puts a random string in place of
 * the device code.
 */
package app.client.main.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.main.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class LicenseGuard {

    // 授权测试:每次都需要重新授权
    private static boolean isShowEveryTime = false;

    public static void show(final Activity activity, final String title, final String welcomeText) {
        if (!isShowEveryTime) {
            String s2 = StringDecryptor.decrypt("");
            // An empty stored value means no expiry date is saved, so the date checks are skipped;
            // a non-empty value must be parseable by the Date(String) constructor, which throws
            // otherwise.
            if (!ConfigStore.GetConfig(activity, s2, "").equals("")) {
                // An expiry at or before now shows a dialog that back or outside touches cannot
                // dismiss, then returns, so neither the registration check below nor showRegister
                // runs.
                if (new Date(ConfigStore.GetConfig(activity, s2, "")).compareTo(new Date()) <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    final AlertDialog createRegister = builder.create();
                    createRegister.setMessage(StringDecryptor.decrypt(""));
                    createRegister.setTitle(StringDecryptor.decrypt(""));
                    createRegister.setCancelable(false);
                    ReregisterListener reregisterListener = new ReregisterListener(activity, title, welcomeText);
                    createRegister.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecryptor.decrypt(""), reregisterListener);
                    createRegister.show();
                    return;
                }
                // Not yet expired: a long toast shows the expiry date formatted with the decrypted
                // pattern, and control continues to the registration check.
                Toast.makeText(activity,
                        new StringBuilder(StringDecryptor.decrypt(""))
                                .append(new SimpleDateFormat(StringDecryptor.decrypt(""))
                                        .format(new Date(ConfigStore.GetConfig(activity, s2, ""))))
                                .append(StringDecryptor.decrypt("")).toString(), Toast.LENGTH_LONG).show();
            }
            // Returns without a dialog only when both stored values match: the first equals a
            // decrypted constant and the second equals this device's getUniqueId; any mismatch or
            // missing value ends in showRegister.
            if (ConfigStore.GetConfig(activity, StringDecryptor.decrypt(""), "")
                    .equals(StringDecryptor.decrypt(""))
                    && ConfigStore.GetConfig(activity, StringDecryptor.decrypt(""), "")
                    .equals(getUniqueId(activity))) {
                return;
            }
        }
        showRegister(activity, title, welcomeText);
    }

    /**
     * Builds a vertical form of label, info text, read-only device code, label and input field
     * inside a dialog that its buttons close; the positive button's listener gets both fields and
     * welcomeText.
     */
    static void showRegister(final Activity activity, final String title, final String welcomeText) {
        LinearLayout container = new LinearLayout(activity);
        TextView edRegisterCode = new TextView(activity);
        edRegisterCode.setText(title +
                StringDecryptor.decrypt(""));
        container.addView(edRegisterCode);
        TextView txtRgisterInfo = new TextView(activity);
        txtRgisterInfo.setText(StringDecryptor.decrypt(""));
        container.addView(txtRgisterInfo);
        final EditText edtRegisterCode = new EditText(activity);
        edtRegisterCode.setText(isShowEveryTime ? getRandomString(10) : getUniqueId(activity));
        // -1 is MATCH_PARENT for both width and height.
        edtRegisterCode.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Input type 0 (no keyboard) plus a null key listener make the code read-only, while text
        // selection and the copy click listener still work.
        edtRegisterCode.setInputType(0);
        edtRegisterCode.setKeyListener(null);
        edtRegisterCode.setTextIsSelectable(true);
        edtRegisterCode.setOnClickListener(new CopyClickListener(activity, edtRegisterCode));
        container.addView(edtRegisterCode);
        TextView txtRegisterCode = new TextView(activity);
        txtRegisterCode.setText(StringDecryptor.decrypt(""));
        container.addView(txtRegisterCode);
        final EditText edtRegisterCodeSecond = new EditText(activity);
        edtRegisterCodeSecond.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.addView(edtRegisterCodeSecond);
        // Orientation 1 stacks the added views vertically in the order they were added.
        container.setOrientation(1);
        container.setPadding(10, 10, 10, 10);
        final AlertDialog createRegister = new AlertDialog.Builder(activity).create();
        createRegister.setTitle(StringDecryptor.decrypt(""));
        createRegister.setView(container);
        RegisterClickListener confirmListener = new RegisterClickListener(edtRegisterCodeSecond, activity, edtRegisterCode, welcomeText);
        createRegister.setButton(DialogInterface.BUTTON_POSITIVE, StringDecryptor.decrypt(""),
                confirmListener);
        ExitPromptListener cancelListener = new ExitPromptListener(activity);
        createRegister.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecryptor.decrypt(""),
                cancelListener);
        // Back and outside touches do not dismiss it, and key events also pass through
        // DialogKeyListener.
        createRegister.setCancelable(false);
        createRegister.setOnKeyListener(new DialogKeyListener());
        createRegister.show();
    }

    // 利用十六进制来存天数
    public static int hexDecode(String s) {
        // Reads s as hexadecimal and accepts it only if it is a multiple of 23, returning the
        // quotient: "45" is 69 = 3 × 23, giving 3, while "46" (70), a value above the int range or
        // a non-hex string gives -1.
        try {
            int i = Integer.parseInt(s, 16);
            if (i % 23 == 0)
                return i / 23;
            return -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String getRandomString(int length) {
        // A fresh Random is made on each call; each character comes from index 0 to 8 ('\t' is 9)
        // of the decrypted alphabet string, so that string needs at least nine characters.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt((int) '\t');
            sb.append(StringDecryptor.decrypt("").charAt(number));
        }
        return sb.toString();
    }

    /**
     * Adds hexDecode(s) days to a fixed base date parsed from a decrypted string; field 6 is
     * DAY_OF_YEAR, which rolls into later months and years. "45" gives the base plus 3 days, and
     * an invalid s gives the base minus 1 day.
     */
    public static Date getFinalDate(String s) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(StringDecryptor.decrypt("")));
        instance.add(6, hexDecode(s));
        return instance.getTime();
    }

    /**
     * Returns the first six hex characters of the digest of uniqueId followed by date, or null if
     * the digest algorithm is unavailable; a null uniqueId contributes the text "null".
     */
    public static String getFingerPrint(String uniqueId, String date) {
        String result = null;
        try {
            result = getMD5Hex(String.valueOf(uniqueId) + date).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMD5Hex(String input) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("");
        // Input is hashed in the platform default charset, so the same text can digest differently
        // on platforms with another default.
        messageDigest.update(input.getBytes());
        return convertByteToHex(messageDigest.digest());
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 256 to the unsigned byte gives 256–511, always three hex digits starting with
            // 1, and dropping that digit leaves a zero-padded pair: 0x0A gives 266 = "10a", then
            // "0a"; -1 gives 511 = "1ff", then "ff".
            sb.append(Integer.toString((byteData[i] & 255) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    public static String getUniqueId(Context context) {
        // Joins a secure setting with Build.SERIAL, so the code stays the same per device while
        // both inputs do; a null setting concatenates as "null".
        String id = Settings.Secure.getString(context.getContentResolver(),
                StringDecryptor.decrypt(""))
                + Build.SERIAL;
        try {
            return toMD5(id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the digest is unavailable, the full unhashed concatenation is returned, so
            // callers cannot assume six characters.
            return id;
        }
    }

    private static String toMD5(String str) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("");
        byte[] byteArray = messageDigest.digest(str.getBytes());

        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            int val = ((int) byteArray[i]) & 0xff;
            // toHexString gives one digit for values below 16, so a zero is prepended: 5 becomes
            // "05", while 171 stays "ab".
            if (val < 16) {

                hexValue.append("0");

            }
            hexValue.append(Integer.toHexString(val));

        }
        return hexValue.toString();
    }
}
