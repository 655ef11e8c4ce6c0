/*
 * Request result callback: data on success, or a code and message on failure.
 */
package app.host.core.util;

public interface ResponseCallback<T> {

    void onResponse(T data);

    void onFailure(int code, String message);
}
