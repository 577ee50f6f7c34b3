package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in's API (sign-in is not rebuilt): its intent opens
 * AccountPickerActivity, and its result is read back from the intent that activity answers with.
 */
public class GoogleSignInApi {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public Intent getSignInIntent(GoogleApiClient client) {
        // Opens AccountPickerActivity rather than Play services' own sign-in screen.
        return new Intent(client.getContext(), AccountPickerActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(GoogleSignInAccount.fromJson(data == null ? null : data.getStringExtra(EXTRA_ACCOUNT)));
    }
}
