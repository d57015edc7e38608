package com.selsaria.lyzwz.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * App-wide constants. Ids and keys are placeholders; the addresses of the backend and of the
 * outside services come from the setting servers.properties (see serverUrl).
 */
public class Cons {
    /**
     * Must stay above BASE_URL and WX_SHARE_URL: static fields initialize in text order and those
     * read SERVERS. Any failure here surfaces as ExceptionInInitializerError on the first use of
     * Cons.
     */
    private static final Properties SERVERS = loadServers();

    /** Backend root, ends with "/". */
    public static final String BASE_URL = SERVERS.getProperty("backend");
    public static final int SUCCESS_CODE = 200;
    public static final String APPEXPID = "APPEXPID_PLACEHOLDER";
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /** SharedPreferences file name and key of the logged-in user's JSON. */
    public static final String USER_INFO = "user_info";
    public static final String FLAG_USER_PRIVACY = "flag_user_privacy";
    public static final String FLAG_USER_FIRST = "flag_user_first";
    /** SharedPreferences file name and key of the speech-translation tries used. */
    public static final String USER_TRANS_COUNT = "user_trans_count";

    public static final String WXAppid = "WX_APPID_PLACEHOLDER";
    /**
     * Fixed at class init; BASE_URL ends in "/", so "share" is appended straight after it.
     */
    public static final String WX_SHARE_URL = BASE_URL + "share";
    public static final String umKey = "UMENG_KEY_PLACEHOLDER";
    public static final String umChannel = "zwz";
    /**
     * Action of the broadcast that WXEntryActivity sends to this package only.
     */
    public static final String loginSuccessWx = "com.cdfeixiu.vconverter.LOGIN_SUCCESS_WX";
    public static final String paySuccessWx = "com.cdfeixiu.vconverter.PAY_SUCCESS_WX";
    public static final String mFileProvider = "com.cdfeixiu.vconverter.fileprovider";

    public static final String baiduAPPID = "BAIDU_APPID_PLACEHOLDER";
    public static final String baiduAPPKEY = "BAIDU_APPKEY_PLACEHOLDER";
    public static final String baiduSECRET = "BAIDU_SECRET_PLACEHOLDER";
    public static final String baiduOcrAPPKEY = "BAIDU_OCR_APPKEY_PLACEHOLDER";
    public static final String baiduOcrSECRET = "BAIDU_OCR_SECRET_PLACEHOLDER";
    public static final String baiduTransAPPKEY = "BAIDU_TRANS_APPID_PLACEHOLDER";
    public static final String baiduTransSECRET = "BAIDU_TRANS_SECRET_PLACEHOLDER";
    /** Access token of the Alibaba speech service (record_to_word.Auth puts it in the ticket). */
    public static final String aliToken = "ALI_TOKEN_PLACEHOLDER";

    /** Recognition languages; languagePidList holds the engine app key of each, by index. */
    public static final String[] languageList = {
            "通用/普通话", "英语", "闽南语", "上海话", "湖南话", "广西话", "江西话", "云南话", "贵州话",
            "甘肃话", "天津话", "东北话", "陕西话", "河南话", "山西话", "粤语", "四川话", "湖北话"};
    /**
     * Must keep the same length and order as languageList, 18 entries each.
     */
    public static final String[] languagePidList = {
            "APPKEY_PLACEHOLDER_01", "APPKEY_PLACEHOLDER_02", "APPKEY_PLACEHOLDER_03",
            "APPKEY_PLACEHOLDER_04", "APPKEY_PLACEHOLDER_05", "APPKEY_PLACEHOLDER_06",
            "APPKEY_PLACEHOLDER_07", "APPKEY_PLACEHOLDER_08", "APPKEY_PLACEHOLDER_09",
            "APPKEY_PLACEHOLDER_10", "APPKEY_PLACEHOLDER_11", "APPKEY_PLACEHOLDER_12",
            "APPKEY_PLACEHOLDER_13", "APPKEY_PLACEHOLDER_14", "APPKEY_PLACEHOLDER_15",
            "APPKEY_PLACEHOLDER_16", "APPKEY_PLACEHOLDER_17", "APPKEY_PLACEHOLDER_18"};

    /**
     * The address to use for an outside service's URL: when servers.properties names its host,
     * scheme, host and port are replaced by the address given there.
     */
    public static String serverUrl(String url) {
        int start = url.indexOf("://");
        // No scheme separator: the url is returned unchanged.
        if (start < 0) {
            return url;
        }
        // The search starts after "://" so the scheme's slashes are not taken as the path start.
        int end = url.indexOf('/', start + 3);
        String hostPort = end < 0 ? url.substring(start + 3) : url.substring(start + 3, end);
        // The port is dropped for the lookup, so one entry covers a host on any port.
        String host = hostPort.contains(":") ? hostPort.substring(0, hostPort.indexOf(':')) : hostPort;
        // Host match is exact and case-sensitive, as Properties keys are.
        String target = SERVERS.getProperty(host);
        if (target == null) {
            return url;
        }
        // Path and query are appended as they are, so a target ending in "/" gives a doubled
        // slash.
        return target + (end < 0 ? "" : url.substring(end));
    }

    private static Properties loadServers() {
        Properties properties = new Properties();
        // The leading "/" resolves from the classpath root, not from this class's package.
        try (InputStream in = Cons.class.getResourceAsStream("/servers.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // Wrapped as unchecked because a static initializer cannot throw checked exceptions.
            throw new IllegalStateException("servers.properties", e);
        }
        return properties;
    }
}
