/*
 * Wraps one private SharedPreferences file for the whole app. Each getInstance call builds a fresh
 * wrapper over that same file, and every write is applied asynchronously.
 */
package zalradex.coworking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import zalradex.coworking.ZalraDexApplication;

/**
 * The app's key-value store over SharedPreferences.
 */
public class Preferences {

    private final SharedPreferences preferences;

    private Preferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance uses the same file name.
        preferences = context.getSharedPreferences("zalradex_coworking", Context.MODE_PRIVATE);
    }

    /**
     * @return the store of the running application
     */
    public static Preferences getInstance() {
        // No instance is cached. Android returns the same SharedPreferences object for the same
        // name within a process, so writes through one wrapper are visible through the next.
        return new Preferences(ZalraDexApplication.getInstance());
    }

    /**
     * @return the stored value, or null when none is stored
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following get sees the value before it reaches disk.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key, not only the user's.
        preferences.edit().clear().apply();
    }
}
