/*
 * Second registration step. It takes a Profile from the intent, asks for a ten-digit phone number,
 * requests an OTP, compares the user's code with the one the server returned, and then registers
 * the profile with that number. Control runs from sendOtpToPhone to sendOtp, then
 * presenter.sendOtp, then showOtpResponse, then showOtpSent. showOtpSent swaps the phone input for
 * the OTP input and starts a 30-second countdown before resend is offered. verifyOtp then calls
 * presenter.register, which calls openHome on success. expectedOtp and phoneNumber are set by the
 * earlier steps and read by verifyOtp.
 */
package zalradex.coworking.ui.components.mobileverifcation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import zalradex.coworking.R;
import zalradex.coworking.databinding.ActivityBindingBase;
import zalradex.coworking.model.mobile.MobileUpdate;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.api.otp.OtpResponse;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.NetworkUtils;

public class MobileVerificationActivity extends BaseActivity implements ApiContract, MobileVerificationContract.View {


    private MobileVerificationPresenter presenter;
    /**
     * Also sent as the screen name in the analytics event logged in setupViews.
     */
    private static final String TAG = MobileVerificationActivity.class.getSimpleName();
    private ActivityBindingBase binding;
    private FirebaseAnalytics analytics;

    /**
     * Arrives from the previous screen under "register_serializable". Its mobile is set only after
     * the entered OTP matches.
     */
    private Profile registerRequest;
    private String phoneNumber;
    private String expectedOtp;
    private String enteredOtp;
    /**
     * Only one countdown runs at a time. It is cancelled before a new one starts and in onDestroy.
     */
    private CountDownTimer timer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileVerificationPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupViews(Bundle savedInstance) {

        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);
        binding.titleText.setText(R.string.enter_your_mobile_no);
        // The extra must hold a Profile, or this cast fails.
        registerRequest = (Profile) getIntent().getSerializableExtra("register_serializable");
        analytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("mobile_verification_screen", bundle);
    }

    @Override
    public void showOtpResponse(OtpResponse response) {
        // The OTP is treated as sent unless the message is not "success" (ignoring case) and
        // contains "mobile number exist". For example, "mobile number exist already" only toasts
        // and leaves the phone input showing.
        if (response.getMessage().equalsIgnoreCase("success") || !response.getMessage().contains("mobile number exist")) {

            showOtpSent(response);

        } else {
            NetworkUtils.showToast(getApplicationContext(), response.getMessage());
        }
    }

    private void showOtpSent(OtpResponse response){

        // OTP from the server, compared with the user's input in verifyOtp()
        expectedOtp = response.getOtp();

        // Builds the label from a fixed prefix and the current phone text. For example, 0123456789
        // becomes "+91 - 0123456789".
        binding.phoneLabel.setText(String.format("+%1$s - %2$s", "91", binding.phoneEditText.getText().toString()));
        binding.phoneInputLayout.setVisibility(View.GONE);
        binding.otpLayout.setVisibility(View.VISIBLE);
        binding.otpHint.setVisibility(View.VISIBLE);
        binding.sendOtpButton.setVisibility(View.GONE);
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.resendText.setVisibility(View.VISIBLE);

        // Cancelling first keeps a resend from running two timers that update the same views.
        if (timer != null) {
            timer.cancel();
        }
        // Counts 30000 ms in 1000 ms ticks, and each tick shows whole seconds left. For example,
        // 29500 ms shows 29. The resend option becomes visible only in onFinish.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.resendOtpLayout.setVisibility(View.GONE);
                binding.countdownText.setText(String.format("%1$s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.countdownText.setVisibility(View.GONE);
                binding.resendText.setVisibility(View.GONE);
                binding.resendOtpLayout.setVisibility(View.VISIBLE);
            }
        };

        timer.start();
    }

    @Override
    public void openHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        startActivity(homeIntent);
    }

    /**
     * An empty field shows error_phone_number. Any length other than exactly 10 characters shows
     * error_phone_req. Only length is checked, not whether the characters are digits.
     */
    public void sendOtpToPhone() {
        phoneNumber = binding.phoneEditText.getText().toString();
        String errorText;

        if (!TextUtils.isEmpty(phoneNumber)) {

            if(phoneNumber.length() == 10){
                sendOtp();
            } else {
                errorText = getString(R.string.error_phone_req);
                showMessage(errorText);
            }

        } else {
            errorText = getString(R.string.error_phone_number);
            showMessage(errorText);
        }
    }

    /**
     * Reads the phone text again rather than using phoneNumber. The title switches to the verify
     * text before any response arrives.
     */
    public void sendOtp() {
        binding.titleText.setText(R.string.verify_mobile_text);
        MobileUpdate updateRequest = new MobileUpdate();
        updateRequest.setMobile(binding.phoneEditText.getText().toString());
        updateRequest.setVersion("1.5.9");
        presenter.sendOtp(updateRequest);
    }

    /**
     * The toast appears immediately, before any reply. A reply goes through showOtpResponse again,
     * which replaces the stored OTP and restarts the countdown.
     */
    public void resendOtp() {
        NetworkUtils.showToast(getApplicationContext(), getString(R.string.otp_resend_requested));
        MobileUpdate updateRequest = new MobileUpdate();
        updateRequest.setMobile(binding.phoneEditText.getText().toString());
        presenter.resendOtp(updateRequest);
    }

    public void verifyOtp() {
        String errorText;
        enteredOtp = binding.otpEditText.getValue().toString();
        if (!TextUtils.isEmpty(enteredOtp)) {

            // Requires an exact, case-sensitive match with the OTP from the latest response. The
            // profile gets phoneNumber as captured in sendOtpToPhone, not the current field text.
            if (expectedOtp.equals(enteredOtp)) {
                registerRequest.setMobile(phoneNumber);
                presenter.register(registerRequest);
            } else {
                errorText = getString(R.string.error_in_otp);
                showMessage(errorText);
            }

        } else {
            errorText = getString(R.string.error_otp);
            showMessage(errorText);
        }
    }

    /**
     * Detaches the presenter and stops the countdown, so no further ticks update views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (timer != null) {
            timer.cancel();
        }
    }
}
