/*
 * Performs one HTTP GET on the thread that runs it and reports through ThreadUtil's main-thread
 * handler. Status 200 sends a ResponseNotifier with the body; anything else sends an ErrorNotifier
 * with the status message or the exception text.
 */
package app.host.core.util;

import com.webapp.shell.util.ThreadUtil;

import java.net.HttpURLConnection;
import java.net.URL;

class HttpGetTask implements Runnable {
    final String url;
    final ResponseCallback<String> callback;

    HttpGetTask(String url, ResponseCallback<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            response.code = connection.getResponseCode();
            response.contentLength = connection.getContentLengthLong();
            // Every other status takes the error path, including other 2xx codes such as 204.
            if (response.code != HttpURLConnection.HTTP_OK) {
                response.errorStream = connection.getErrorStream();
                ThreadUtil.getHandler().post(new ErrorNotifier(callback, response, connection.getResponseMessage()));
                connection.disconnect();
                return;
            }
            response.inputStream = connection.getInputStream();
            String body = HttpUtil.readText(response);
            connection.disconnect();
            ThreadUtil.getHandler().post(new ResponseNotifier<String>(callback, body));
        } catch (Exception e) {
            // A failure to connect or read, or a malformed URL, ends here with the exception kept
            // in the response.
            response.exception = e;
            ThreadUtil.getHandler().post(new ErrorNotifier(callback, response, e.toString()));
        }
    }
}
