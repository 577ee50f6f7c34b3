package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in's result: the account, or null when sign-in was cancelled. */
public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * This result has no isSuccess or getStatus, unlike Play services' result.
     */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
