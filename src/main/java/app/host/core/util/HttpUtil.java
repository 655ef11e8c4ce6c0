/*
 * Starts GET requests on new threads through HttpGetTask and reads a response's input stream as
 * text.
 */
package app.host.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HttpUtil {

    // GET on a plain thread; the callback runs on the main thread
    public static void get(final String url, final ResponseCallback<String> callback) {
        new Thread(new HttpGetTask(url, callback)).start();
    }

    static String readText(HttpResponse response) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The text is decoded as UTF-8 whatever charset the server declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.inputStream, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a newline, so the text ends with one, CRLF becomes LF, and an
                // empty body gives empty text.
                sb.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
