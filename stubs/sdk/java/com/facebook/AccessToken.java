/*
 * Holds only a user id, unlike the SDK's token with its token string, permissions and expiry.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Facebook SDK's access token: the signed-in user's id. The current token is
 * kept in the application's preferences, as the SDK keeps it, so it lasts until cleared.
 */
public class AccessToken {

    private static final String PREFERENCES = "com.facebook.AccessTokenManager";
    private static final String USER_ID = "user_id";

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        String userId = preferences().getString(USER_ID, null);
        return userId == null ? null : new AccessToken(userId);
    }

    public static void setCurrentAccessToken(AccessToken token) {
        SharedPreferences.Editor editor = preferences().edit();
        if (token == null) {
            editor.remove(USER_ID);
        } else {
            editor.putString(USER_ID, token.userId);
        }
        editor.apply();
    }

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
