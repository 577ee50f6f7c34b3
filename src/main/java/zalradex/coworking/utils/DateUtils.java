/*
 * Gathers the date conversions in one place. The String-to-String formatDate parses with parseDate
 * and formats with the Date overload, and the millis helpers wrap the same two methods.
 */
package zalradex.coworking.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats dates with SimpleDateFormat patterns, in English and the device's time
 * zone. A value that does not match its pattern throws IllegalArgumentException.
 */
public class DateUtils {

    /**
     * Reads value with inputFormat and writes it with outputFormat, e.g. "18:30:00" from
     * "HH:mm:ss" to "hh:mm a" gives "06:30 PM".
     */
    public static String formatDate(String inputFormat, String value, String outputFormat) {
        return formatDate(parseDate(value, inputFormat), outputFormat);
    }

    public static String formatDate(Date date, String format) {
        // Makes a new formatter on each call, because SimpleDateFormat keeps state while it works
        // and must not be shared between threads.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    public static String formatMillis(long millis, String format) {
        return formatDate(new Date(millis), format);
    }

    public static Date parseDate(String value, String format) {
        try {
            // parse reads from the start of value, so any text after a match is ignored.
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static long parseMillis(String value, String format) {
        return parseDate(value, format).getTime();
    }

    public static String twoDigits(int value) {
        // Pads to at least two digits: 7 gives "07", and 123 stays "123".
        return String.format(Locale.ENGLISH, "%02d", value);
    }
}
