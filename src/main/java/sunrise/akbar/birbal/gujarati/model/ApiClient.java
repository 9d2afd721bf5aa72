/*
 * Builds the backend endpoint URLs and sends one form-encoded POST per call. Because the base is
 * read from the api.url system property on every call, tests can point it at a local server at any
 * time. post URL-encodes the pairs in list order and writes them as a fixed-length UTF-8 body. It
 * turns any status of 400 or more into an IOException and otherwise returns the whole response
 * body decoded as UTF-8.
 */
package sunrise.akbar.birbal.gujarati.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The backend's URLs and a form-encoded POST. The base URL comes from the system property
 * api.url, read on each call.
 */
public class ApiClient {
    private static final int TIMEOUT_MS = 15000;

    private static String getBaseUrl() {
        // The default applies only while api.url is unset; endpoint names are appended directly,
        // so a base set here must end in a slash.
        return System.getProperty("api.url", "http://storyapp.example/api/");
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + "register";
    }

    public static String getSuggestUrl() {
        return getBaseUrl() + "suggest";
    }

    public static String getFeedbackUrl() {
        return getBaseUrl() + "feedback";
    }

    /**
     * Posts the pairs, each a NameValuePair, and returns the response body. An HTTP status of
     * 400 or more throws IOException.
     */
    public static String post(String url, List pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Object item : pairs) {
            // The raw List is cast item by item, so an element that is not a NameValuePair throws
            // ClassCastException before any connection is opened.
            NameValuePair pair = (NameValuePair) item;
            if (form.length() > 0) {
                form.append('&');
            }
            // Example: the pairs name=Ravi and email=a b give name=Ravi&email=a+b, since
            // URLEncoder encodes a space as a plus sign.
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length is the count of encoded bytes, not of characters, so the Content-Length
            // matches what is written.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // The status is checked before getInputStream, so an error status ends in this message
            // naming the code and URL and not in the exception getInputStream would raise.
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // disconnect runs on every path, including the status error thrown above.
            connection.disconnect();
        }
    }
}
