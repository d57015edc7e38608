package com.selsaria.lyzwz.utils;

import com.selsaria.lyzwz.base.Cons;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import okio.BufferedSource;
import okio.Okio;

/**
 * Baidu's general text translation over GET: q, from, to, appid, salt and
 * sign = MD5(appid + q + salt + secret). Returns the answer's JSON text.
 */
public class HttpGet {

    private static final int TIMEOUT = 15000;

    public static String getTransResult(String url, String query, String from, String to) throws IOException {
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = MD5.getMessageDigest(Cons.baiduTransAPPKEY + query + salt + Cons.baiduTransSECRET);
        String address = Cons.serverUrl(url)
                + "?q=" + URLEncoder.encode(query, "UTF-8")
                + "&from=" + from
                + "&to=" + to
                + "&appid=" + Cons.baiduTransAPPKEY
                + "&salt=" + salt
                + "&sign=" + sign;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try (BufferedSource in = Okio.buffer(Okio.source(connection.getInputStream()))) {
            return in.readUtf8();
        } finally {
            connection.disconnect();
        }
    }
}
