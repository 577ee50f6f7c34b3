/*
 * Unlike Play services' sign-in, no server checks the account; any preset account succeeds.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google's account picker (sign-in is not rebuilt). It answers at once, with no
 * screen: RESULT_OK and the account that a test or the start set here, which then counts as the
 * last signed-in account; RESULT_CANCELED when none is set.
 */
public class AccountPickerActivity extends Activity {

    private static GoogleSignInAccount account;

    /** Sets the account that sign-in answers with; null makes sign-in cancel. */
    public static void setAccount(GoogleSignInAccount account) {
        AccountPickerActivity.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignIn.remember(this, account);
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, account.toJson()));
        }
        finish();
    }
}
