package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a Google account that signed in. A test or the start makes one and hands it to
 * AccountPickerActivity.setAccount. It travels in the sign-in result and the last-signed-in store
 * as JSON.
 */
public class GoogleSignInAccount {

    private final String id, displayName, familyName, email, photoUrl;

    /**
     * This class has a public constructor, which Play services' account lacks; there, accounts
     * come only from sign-in.
     */
    public GoogleSignInAccount(String id, String displayName, String familyName, String email, String photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.familyName = familyName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    /** Null when the account has no photo. */
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * Accounts travel as this JSON text rather than as a Parcelable, which is how Play services'
     * account travels.
     */
    String toJson() {
        try {
            return new JSONObject().put("id", id).put("displayName", displayName).put("familyName", familyName)
                    .put("email", email).put("photoUrl", photoUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account in json, or null for no json. */
    static GoogleSignInAccount fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new GoogleSignInAccount(o.optString("id", null), o.optString("displayName", null),
                    o.optString("familyName", null), o.optString("email", null), o.optString("photoUrl", null));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
