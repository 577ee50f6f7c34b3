/*
 * UserStore that writes six user values into the Preferences singleton under fixed keys, all six
 * on every call.
 */
package zalradex.coworking.storage;

import zalradex.coworking.utils.Preferences;

/**
 * Stores the currently logged in user details through Preferences.
 */

public class PreferencesUserStore implements UserStore {

    private static final String TAG = "zalradex.coworking.h.b";

    @Override
    public void saveUser(String userId, String userName, String userEmailId, String userPhoneNumber, String userPhotoUrl, int userHackCount) {
        // Keys are plain strings matching the parameter names; code reading them back has to use
        // the same spellings.
        Preferences pref = Preferences.getInstance();
        pref.putString("userId", userId);
        pref.putString("userName", userName);
        pref.putString("userEmailId", userEmailId);
        pref.putString("userPhoneNumber", userPhoneNumber);
        pref.putString("userPhotoUrl", userPhotoUrl);
        pref.putInt("userHackCount", userHackCount);
    }

}
