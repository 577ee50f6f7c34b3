package com.zopim.android.sdk.api;

/** Stand-in for the Zopim chat SDK's set-up call; there is no chat service, so it keeps nothing. */
public class ZopimChat {

    /**
     * Ignores the account key.
     */
    public static void init(String accountKey) {
    }
}
