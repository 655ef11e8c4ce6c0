/*
 * decrypt returns the very string object it receives, including null.
 */
package app.browser.main;

/**
 * Stand-in for the app's string hiding: the hidden strings stay hidden, so this returns its argument.
 */
public class StringDecryptor {
    public static String decrypt(String s) {
        return s;
    }
}
