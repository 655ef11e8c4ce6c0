/*
 * Runnable that delivers a stored value to a ResponseCallback's onResponse when run.
 */
package app.host.core.util;

class ResponseNotifier<T> implements Runnable {

    final ResponseCallback<T> owner;
    final Object data;

    ResponseNotifier(ResponseCallback<T> owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // The cast to T is unchecked, so a value of the wrong type fails with ClassCastException
        // only where the callback uses it as its concrete type.
        owner.onResponse((T) data);
    }
}
