/*
 * Static helpers for a connectivity check, short toasts and a one-button alert; decode passes the
 * stored key through unchanged.
 */
package zalradex.coworking.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Network state and short user messages.
 */
public class NetworkUtils {

    /**
     * Hands the stored key on as it is written; it is not decoded in this build.
     */
    public static String decode(String value) {
        return value;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String message) {
        // The same short toast as showToast, with the activity as the context.
        showToast(activity, message);
    }

    public static void showAlert(Activity activity, String message) {
        // The OK button has no listener, so a tap only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
