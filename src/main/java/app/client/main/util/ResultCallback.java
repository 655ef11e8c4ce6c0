/*
 * Callback with one untyped result; PermissionHelper passes it a Boolean grant flag.
 */
package app.client.main.util;

public interface ResultCallback {
    void CallBack(Object result);
}
