/*
 * Declares the views of the phone verification layout as final public fields, set once by the
 * constructor, plus the bound activity. A concrete subclass finds the views and must pass them in
 * the constructor's parameter order. setActivity stores the activity that layout expressions use.
 * phoneInputLayout holds the number entry and otpLayout holds the code entry with its countdown
 * and resend parts.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;

import zalradex.coworking.ui.components.mobileverifcation.MobileVerificationActivity;

/**
 * Base for the phone check screen: the number entry with its send button, then the code entry
 * with its countdown, resend and verify controls.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {
    // variables
    @Bindable
    protected MobileVerificationActivity activity;
    // holder fields
    @NonNull
    public final EditText countryCode;

    @NonNull
    public final EditText phoneEditText;

    @NonNull
    public final RelativeLayout otpLayout;

    @NonNull
    public final RelativeLayout phoneInputLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView otpError;

    @NonNull
    public final RelativeLayout resendOtpLayout;

    /**
     * A Pinview from the goodiebag library, not an EditText, so reading the entered code needs
     * Pinview's own methods.
     */
    @NonNull
    public final Pinview otpEditText;

    @NonNull
    public final Button sendOtpButton;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final TextView otpHint;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final Button verifyOtpButton;

    /**
     * Parameter order is the contract with the subclass: swapping two arguments of the same type
     * compiles but binds the wrong view. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText countryCode
            , EditText phoneEditText
            , RelativeLayout otpLayout
            , RelativeLayout phoneInputLayout
            , ImageView imageView
            , TextView titleText
            , TextView otpError
            , RelativeLayout resendOtpLayout
            , Pinview otpEditText
            , Button sendOtpButton
            , TextView resendText
            , TextView otpHint
            , TextView countdownText
            , TextView phoneLabel
            , Button verifyOtpButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countryCode = countryCode;
        this.phoneEditText = phoneEditText;
        this.otpLayout = otpLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.otpError = otpError;
        this.resendOtpLayout = resendOtpLayout;
        this.otpEditText = otpEditText;
        this.sendOtpButton = sendOtpButton;
        this.resendText = resendText;
        this.otpHint = otpHint;
        this.countdownText = countdownText;
        this.phoneLabel = phoneLabel;
        this.verifyOtpButton = verifyOtpButton;
    }

    /**
     * Abstract; the concrete binding decides how the stored activity reaches the layout.
     */
    public abstract void setActivity(@Nullable MobileVerificationActivity activity);
}
