/*
 * Declares the views of the sign-in choice screen and the bound CheckEmailActivity. Two SDK
 * buttons, Facebook's LoginButton and Google's SignInButton, sit beside plain TextViews;
 * CheckEmailBindingImpl attaches click listeners only to the texts and a layout. The concrete
 * subclass must pass the views in the constructor's parameter order.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;

/**
 * Base for the email check screen. The Facebook, Google and email texts take the taps; the two
 * SDK buttons are clicked on their behalf.
 */
public abstract class CheckEmailBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CheckEmailActivity activity;
    // holder fields
    @NonNull
    public final Guideline guideline;

    /**
     * Facebook SDK button; CheckEmailBindingImpl sets no listener on it.
     */
    @NonNull
    public final LoginButton facebookLoginButton;

    @NonNull
    public final TextView facebookText;

    @NonNull
    public final TextView googleText;

    @NonNull
    public final TextView registerUser;

    /**
     * Google Play services sign-in button; CheckEmailBindingImpl sets no listener on it either.
     */
    @NonNull
    public final SignInButton googleSignInButton;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView signUp;

    /**
     * Five TextViews share a type, so swapping two arguments compiles but wires a tap to the wrong
     * action.
     */
    protected CheckEmailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Guideline guideline
            , LoginButton facebookLoginButton
            , TextView facebookText
            , TextView googleText
            , TextView registerUser
            , SignInButton googleSignInButton
            , TextView emailText
            , TextView signUp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.facebookLoginButton = facebookLoginButton;
        this.facebookText = facebookText;
        this.googleText = googleText;
        this.registerUser = registerUser;
        this.googleSignInButton = googleSignInButton;
        this.emailText = emailText;
        this.signUp = signUp;
    }

    /**
     * CheckEmailBindingImpl only stores the activity, and each click reads it again at that
     * moment.
     */
    public abstract void setActivity(@Nullable CheckEmailActivity activity);
}
