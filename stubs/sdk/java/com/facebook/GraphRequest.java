/*
 * Makes no network call: executeAsync posts the answer to the main looper, built from
 * FacebookAccount; with no account, or one whose id differs from the token's, the callback gets a
 * null object and a response without an error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph API "me" request. It answers on the main thread from the
 * account set in FacebookAccount, with those of the requested fields that the account has; an
 * account without email answers without the "email" field.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me(), new GraphResponse()));
    }

    private JSONObject me() {
        FacebookAccount account = FacebookAccount.get();
        if (account == null || !account.id.equals(accessToken.getUserId())) {
            return null;
        }
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                switch (field.trim()) {
                    case "id": me.put("id", account.id); break;
                    case "name": me.put("name", account.name); break;
                    case "email": me.put("email", account.email); break;
                    case "picture":
                        me.put("picture", new JSONObject().put("data", new JSONObject().put("url", account.photoUrl)));
                        break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
