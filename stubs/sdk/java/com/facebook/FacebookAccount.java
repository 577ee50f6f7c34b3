/*
 * Static holder of the account that the stub login and the Graph request answer with.
 */
package com.facebook;

/**
 * Stand-in for the Facebook sign-in service (not rebuilt): the Facebook account that sign-in
 * answers with, as a test or the start sets it up. With none set, sign-in cancels.
 */
public final class FacebookAccount {

    private static FacebookAccount current;

    public final String id, name, email, photoUrl;

    public FacebookAccount(String id, String name, String email, String photoUrl) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** Sets the account that the login button signs in; null makes the next sign-in cancel. */
    public static void set(FacebookAccount account) {
        current = account;
    }

    public static FacebookAccount get() {
        return current;
    }
}
