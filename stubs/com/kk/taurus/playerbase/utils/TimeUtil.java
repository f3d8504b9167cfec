// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: formats play
// times given in milliseconds.
package com.kk.taurus.playerbase.utils;

import java.util.Locale;

public class TimeUtil {

    public static final String TIME_FORMAT_01 = "%02d:%02d";
    public static final String TIME_FORMAT_02 = "%02d:%02d:%02d";

    /** The format that fits a play time of this length: with hours from one hour on. */
    public static String getFormat(long maxTimeMs) {
        return maxTimeMs / 1000 >= 3600 ? TIME_FORMAT_02 : TIME_FORMAT_01;
    }

    /** The time in the given format; a null format counts as minutes and seconds. */
    public static String getTime(String format, long time) {
        if (time <= 0) {
            time = 0;
        }
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        if (TIME_FORMAT_02.equals(format)) {
            return String.format(Locale.US, format, totalSeconds / 3600, (totalSeconds / 60) % 60, seconds);
        }
        return String.format(Locale.US, TIME_FORMAT_01, totalSeconds / 60, seconds);
    }

    public static String getTimeSmartFormat(long timeMs) {
        return getTime(getFormat(timeMs), timeMs);
    }
}
