/*
 * Builds a form body from the six fields, POSTs it with HttpURLConnection and 15-second connect
 * and read timeouts, and parses the whole UTF-8 reply as one JSON object. The fields are fixed at
 * construction, so every call to send posts the same form. send blocks; FetchTask and
 * CategoryLoadTask call it on a worker thread. A status other than 200 ends in an IOException, and
 * a body that is not a JSON object ends in a JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One request to the content server: a POST of form fields (action, key, page, id, cat_id, type) to
 * {@code ApiConfig.serverUrl + "api"}, answered with a JSON object (success, code, message, total, list).
 */
public class ApiRequest {

    private final String action;
    private final int page;
    private final String id;
    private final String catId;
    private final String type;
    private final String key;

    public ApiRequest(String action, int page, String id, String catId, String type, String key) {
        this.action = action;
        this.page = page;
        this.id = id;
        this.catId = catId;
        this.type = type;
        this.key = key;
    }

    /** Sends the request on the calling thread and returns the server's answer. */
    public JSONObject send() throws IOException, JSONException {
        // page is an int, so it is appended without encoding. A null string field is sent as an
        // empty value; for example, a null id gives "&id=&cat_id=...".
        String form = "action=" + encode(action) + "&key=" + encode(key) + "&page=" + page + "&id=" + encode(id)
                + "&cat_id=" + encode(catId) + "&type=" + encode(type);
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.serverUrl + "api").openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream here finishes the request body before the response code is
            // asked for.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read blocks until at least one byte arrives or returns -1 at the end of the
                // stream, so this loop ends only at the end of the body.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is parsed only after it has been read in full. A top-level JSON array or an
            // empty body throws JSONException.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            // Runs on success and on every exception, so the connection is released on every path.
            connection.disconnect();
        }
    }

    /**
     * A null value becomes an empty string, not "null". URLEncoder writes a space as '+', as form
     * encoding expects.
     */
    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
