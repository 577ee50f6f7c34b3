/*
 * A click never opens Facebook's login: it signs in the FacebookAccount at once, and
 * registerCallback ignores its CallbackManager.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAccount;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's login button (sign-in is not rebuilt). A click signs in the
 * account set in FacebookAccount: it becomes the current token and the registered callback's
 * onSuccess gets it. With no account set, the callback's onCancel runs.
 */
public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
    }

    /** The stand-in answers with every field its account has, whatever the permissions. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            FacebookAccount account = FacebookAccount.get();
            if (account == null) {
                callback.onCancel();
            } else {
                AccessToken token = new AccessToken(account.id);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        }
        return true;
    }
}
