package app.host.core.util;

import com.webapp.shell.util.ThreadUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    // GET on a plain thread; the callback runs on the main thread
    public static void get(final String url, final ResponseCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpResponse();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    response.code = connection.getResponseCode();
                    response.contentLength = connection.getContentLengthLong();
                    if (response.code != HttpURLConnection.HTTP_OK) {
                        response.errorStream = connection.getErrorStream();
                        ThreadUtil.getHandler().post(new ErrorNotifier(callback, response, connection.getResponseMessage()));
                        connection.disconnect();
                        return;
                    }
                    response.inputStream = connection.getInputStream();
                    String body = readText(response);
                    connection.disconnect();
                    ThreadUtil.getHandler().post(new ResponseNotifier<String>(callback, body));
                } catch (Exception e) {
                    response.exception = e;
                    ThreadUtil.getHandler().post(new ErrorNotifier(callback, response, e.toString()));
                }
            }
        }).start();
    }

    private static String readText(HttpResponse response) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.inputStream, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
