package base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text.
 */
public class DateFormatUtil {
    /** A day, as in the daily study log dates. */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /** A moment, as in the study report's dateTime. */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Formats epoch milliseconds with the pattern. */
    public static String formatDate(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Parses the text with the pattern; null if it does not fit. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /** Epoch milliseconds of the text read with the pattern; null if it does not fit. */
    public static Long parseToMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? null : date.getTime();
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /** Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
