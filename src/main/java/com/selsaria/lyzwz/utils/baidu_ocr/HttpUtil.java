/*
 * Sends a URL-encoded form body by POST and returns the whole response body as UTF-8 text. The
 * token is added as a query parameter to the address that Cons.serverUrl builds from requestUrl.
 */
package com.selsaria.lyzwz.utils.baidu_ocr;

import com.selsaria.lyzwz.base.Cons;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.Okio;

/**
 * POST of a form to a Baidu AI REST endpoint with the access token in the query; returns the
 * answer's JSON text.
 */
public class HttpUtil {

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds (15 s each).
     */
    private static final int TIMEOUT = 15000;

    public static String post(String requestUrl, String accessToken, String params) throws IOException {
        URL url = new URL(Cons.serverUrl(requestUrl) + "?access_token=" + accessToken);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status, getInputStream throws instead of returning, so an error
            // body reaches the caller only as an IOException.
            try (BufferedSource in = Okio.buffer(Okio.source(connection.getInputStream()))) {
                return in.readUtf8();
            }
        } finally {
            // Runs in finally, so the connection is released whether the write, the read or
            // neither fails.
            connection.disconnect();
        }
    }
}
