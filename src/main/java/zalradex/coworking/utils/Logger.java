/*
 * Thin static wrappers over android.util.Log, one per priority from debug to error.
 */
package zalradex.coworking.utils;

import android.util.Log;

/**
 * Writes to the Android log; a null message is written as "null".
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
