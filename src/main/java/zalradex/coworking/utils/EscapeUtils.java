/*
 * Reverses Java escaping for display and falls back to the stored text when it can't be read.
 */
package zalradex.coworking.utils;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Reads the Java-escaped text that topics and comments are stored in.
 */
public class EscapeUtils {

    /**
     * Turns escape sequences such as backslash-n or backslash-u codes into the characters they
     * stand for. A backslash-u without four hex digits is no escape, and such a text is returned
     * as stored.
     */
    public static String unescape(String stored) {
        try {
            // For example, a stored backslash-n between "a" and "b" becomes a line break.
            return StringEscapeUtils.unescapeJava(stored);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }
}
