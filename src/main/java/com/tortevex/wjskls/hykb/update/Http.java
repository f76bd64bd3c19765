/*
 * Wraps HttpURLConnection to send JSON GET and POST requests to one URL and answer asynchronously.
 * create builds an instance, optionally pointed at another server, and setBody supplies the POST
 * payload. get or post then runs the request on a worker thread. The Callback receives the UTF-8
 * response text, or null for a non-200 status.
 */
package com.tortevex.wjskls.hykb.update;

import com.tortevex.wjskls.hykb.utils.Threads;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class Http {

    private final String mHttpUrl;

    private String body;

    private Http(String url) {
        this.mHttpUrl = url;
    }

    public void get(Callback callback) {
        new Thread(() -> {

            HttpURLConnection connection = null;
            InputStream is = null;
            try {

                connection = createConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                int responseCode = connection.getResponseCode();
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // gives a null result.
                if (responseCode == 200) {
                    is = connection.getInputStream();
                    callback.callback(IOUtils.toString(is, StandardCharsets.UTF_8));
                } else {
                    callback.callback(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(is);
                closeQuietly(connection);
            }

        }).start();
    }

    /**
     * Call setBody first, because the body is encoded as UTF-8 and written before the status is
     * read.
     */
    public void post(Callback callback) {
        Threads.start(() -> {

            HttpURLConnection connection = null;
            InputStream is = null;
            try {

                connection = createConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes(StandardCharsets.UTF_8));
                os.flush();
                os.close();

                connection.connect();

                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    is = connection.getInputStream();
                    callback.callback(IOUtils.toString(is, StandardCharsets.UTF_8));
                } else {
                    callback.callback(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(is);
                closeQuietly(connection);
            }

        });
    }

    private void closeQuietly(HttpURLConnection connection) {
        if (null != connection) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared setup for both methods: input enabled, 60-second connect and read timeouts, and a
     * JSON Content-Type header, which is added even on GET.
     */
    private HttpURLConnection createConnection() throws Exception {

        HttpURLConnection connection = (HttpURLConnection) new URL(mHttpUrl)
                .openConnection();
        connection.setDoInput(true);
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);
        connection.addRequestProperty("Content-Type", "application/json");

        return connection;
    }

    public Http setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * The system property hykb.server, when set (e.g. http://127.0.0.1:8080), replaces the URL's
     * scheme, host and port.
     */
    public static Http create(String httpUrl) {
        // Without the property, the URL is used unchanged. With it, the regex replaces only a
        // leading lowercase scheme plus host and optional port. A path such as /advert/profit is
        // kept and appended to the property value.
        String server = System.getProperty("hykb.server");
        return new Http(null == server ? httpUrl : httpUrl.replaceFirst("^[a-z]+://[^/]+", server));
    }

    public interface Callback {
        void callback(String result);
    }
}
