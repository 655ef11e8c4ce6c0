/*
 * Provides request-signing and symmetric encryption helpers. getEncryptSign concatenates a
 * parameter map's values in comparator order and hands the text to md5Encrypt for a hex digest.
 * aesEncrypt and aesDecrypt turn text into Base64 ciphertext and back with a caller-given key. The
 * cipher and digest methods print the stack trace and return null on failure rather than throwing.
 */
package app.host.core.util;

import android.util.Base64;

import app.browser.main.StringDecryptor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String TAB = "|";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * Only the values enter the signed text, not the keys, so {a=1, b=2} and {x=1, y=2} sign alike
     * when ordered the same; an empty or null map signs the empty string.
     */
    public static String getEncryptSign(Map<String, String> params) {
        String seed = generatePlainText(params);
        return md5Encrypt(seed);
    }

    public static String aesEncrypt(String text, String key) {
        String charsetName = StringDecryptor.decrypt("");
        if (text == null || key == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
            // The key's bytes become the AES key directly, so the key must encode to 16, 24 or 32
            // bytes in that charset, or init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charsetName), "AES");

            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(text.getBytes(charsetName));
            // NO_WRAP keeps the Base64 output on one line, matching the NO_WRAP decode in
            // aesDecrypt.
            return new String(Base64.encode(result, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String aesDecrypt(String text, String key) {
        String charsetName = StringDecryptor.decrypt("");
        if (text == null || key == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charsetName), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Malformed Base64 or any cipher failure is caught and yields null.
            byte[] textBytes = Base64.decode(text, Base64.NO_WRAP);
            return new String(cipher.doFinal(textBytes), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String generatePlainText(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null && params.size() > 0) {
            List<Map.Entry<String, String>> paramList = new ArrayList<>(params.entrySet());
            // EntryKeyComparator fixes the order, so the same map always yields the same text
            // whatever its iteration order.
            Collections.sort(paramList, new EntryKeyComparator());
            for (Map.Entry<String, String> param : paramList) {
                sb.append(param.getValue());
            }
        }
        return sb.toString();
    }


    public static String md5Encrypt(String str) {
        String result= null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(str.getBytes(""));
            StringBuffer buf = new StringBuffer();
            for(byte b:md.digest()){
                // Each byte is masked to 0–255 before formatting so negative bytes print as
                // unsigned; any exception, including a null str, leaves result null.
                buf.append(String.format(StringDecryptor.decrypt(""), b&0xff) );
            }
            result= buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
