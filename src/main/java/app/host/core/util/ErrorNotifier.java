/*
 * Runnable that reports a failed request to a ResponseCallback, passing the response's status code
 * with a separate error message; being a Runnable, it can be posted to whichever thread should
 * receive the callback.
 */
package app.host.core.util;

class ErrorNotifier implements Runnable {

    final ResponseCallback owner;
    final HttpResponse response;
    final String errorMessage;

    ErrorNotifier(ResponseCallback owner, HttpResponse response, String errorMessage) {
        this.owner = owner;
        this.response = response;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // response must be non-null, since its code is read when run executes, not at
        // construction.
        owner.onFailure(response.code, errorMessage);
    }
}
