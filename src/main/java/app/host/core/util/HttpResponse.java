/*
 * Mutable holder for a request's outcome: body and error streams, any exception, the content
 * length and the status code, all public and set by callers.
 */
package app.host.core.util;

import java.io.InputStream;

public class HttpResponse {

    public InputStream inputStream;
    public InputStream errorStream;
    public Exception exception;
    public long contentLength;
    /**
     * ErrorNotifier passes this value to onFailure as the failure code.
     */
    public int code;

}
