package com.evsafen.ui.util;

import android.os.Handler;
import android.os.Looper;

import com.evsafen.ui.handler.JieResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JieHttpClient {

    /**
     * Sends a GET with every header entry off the main thread. A 2xx answer hands its body text to
     * onSuccess; any other status ("HTTP 429") or an exception goes to onFailure. Both come back on
     * the main thread.
     */
    public static void get(String url, Map<String, String> headers, JieResponse response) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        mainHandler.post(() -> response.onSuccess(body));
                    }
                } else {
                    mainHandler.post(() -> response.onFailure("HTTP " + code));
                }
                connection.disconnect();
            } catch (Exception e) {
                mainHandler.post(() -> response.onFailure(e.toString()));
            }
        }).start();
    }
}
