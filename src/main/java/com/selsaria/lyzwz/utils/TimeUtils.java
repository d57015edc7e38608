package com.selsaria.lyzwz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the lists show them. Dates sort correctly as text.
 */
public class TimeUtils {

    /** A moment in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The same, for milliseconds stored as text (ScriptBean.time). */
    public static String getTime(String millis) {
        return getTime(Long.parseLong(millis));
    }

    /** Seconds as "HH:mm:ss", e.g. 259 gives "00:04:19". */
    public static String getDuration(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
