package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google sign-in's last-account store: the account that last signed in through
 * AccountPickerActivity, kept in the application's preferences.
 */
public final class GoogleSignIn {

    private static final String PREFERENCES = "com.google.android.gms.signin";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Reads the account from the app's own preferences file, whereas Play services keeps the
        // last signed-in account itself.
        return GoogleSignInAccount.fromJson(preferences(context).getString(GoogleSignInApi.EXTRA_ACCOUNT, null));
    }

    static void remember(Context context, GoogleSignInAccount account) {
        preferences(context).edit().putString(GoogleSignInApi.EXTRA_ACCOUNT, account.toJson()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
