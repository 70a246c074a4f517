package com.priralio.usimsvcm.ui.sns.facebook.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Runs Facebook Graph API requests on a worker thread and reports each outcome to a
 * RequestListener on that thread.
 */
public class AsyncFacebookRunner {

    static final String GRAPH_BASE_URL = "https://graph.facebook.com/";

    public interface RequestListener {

        /** The Graph API answered without an error; response is the body as received. */
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        /** The Graph API answered with an error object. */
        void onFacebookError(FacebookError e, Object state);
    }

    /**
     * Sends params (the access token among them) form-encoded to graphPath with httpMethod.
     */
    public void request(final String graphPath, final Bundle params, final String httpMethod,
            final RequestListener listener, final Object state) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String response = openUrl(GRAPH_BASE_URL + graphPath, httpMethod, params);
                    FacebookError error = parseError(response);
                    if (error != null) {
                        listener.onFacebookError(error, state);
                    } else {
                        listener.onComplete(response, state);
                    }
                } catch (FileNotFoundException e) {
                    listener.onFileNotFoundException(e, state);
                } catch (MalformedURLException e) {
                    listener.onMalformedURLException(e, state);
                } catch (IOException e) {
                    listener.onIOException(e, state);
                }
            }
        }.start();
    }

    private static String openUrl(String url, String method, Bundle params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Graph API errors come with a 4xx status and the error object in the body.
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                read.write(buffer, 0, n);
            }
            in.close();
            return read.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The error object of a Graph API answer, or null when it holds none. */
    static FacebookError parseError(String response) {
        try {
            JSONObject error = new JSONObject(response).optJSONObject("error");
            if (error == null) {
                return null;
            }
            return new FacebookError(error.optString("message"), error.optString("type"),
                    error.optInt("code"));
        } catch (JSONException e) {
            return new FacebookError(response, "parse", 0);
        }
    }
}
