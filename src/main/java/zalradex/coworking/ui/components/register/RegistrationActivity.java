/*
 * Collects sign-up details into a Profile bound to the form and validates them before moving on to
 * mobile verification. Each field's view tag names it for Profile.findFirstError, which returns a
 * tag and an error code, where 0 means valid. Codes become messages through errorMessages and are
 * shown on the field's CustomTextInputLayout with a shake. A field is checked when it loses focus
 * and the whole form when submitRegistration runs, and only a valid form passes the Profile on.
 */
package zalradex.coworking.ui.components.register;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;

import zalradex.coworking.R;
import zalradex.coworking.custom.views.CustomTextInputLayout;
import zalradex.coworking.databinding.RegistrationBinding;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.mobileverifcation.MobileVerificationActivity;
import zalradex.coworking.utils.ApiContract;

public class RegistrationActivity extends BaseActivity implements ApiContract, RegistrationView {

    private Animation shakeAnimation;
    private RegistrationBinding binding;
    private HashMap<Integer, String> errorMessages;
    private RegistrationPresenter presenter;

    /**
     * Acts only when focus leaves a tagged field: the text is trimmed in place, then the error
     * found for that tag is shown, or cleared when its code is 0.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            Object tag = v.getTag();
            if (tag != null) {
                Pair<String, Integer> errorDetails = binding.getRegistration().findFirstError((String)
                        tag);
                if (!hasFocus) {
                    if (v instanceof TextInputEditText) {
                        TextInputEditText textInputEditText = (TextInputEditText) v;
                        textInputEditText.setText(textInputEditText.getText().toString().trim());
                    }
                    showFieldErrorByTag(errorDetails.first, errorDetails.second);
                }
            }
        }
    };

    /**
     * The cast requires a TextInputEditText to sit two levels below a CustomTextInputLayout. Code
     * 0 clears the message and skips the shake; any other code sets its text and shakes the field.
     */
    private void showFieldError(View view, int error) {
        if (view instanceof TextInputEditText) {
            CustomTextInputLayout parentInputLayout =
                    (CustomTextInputLayout) view.getParent().getParent();
            parentInputLayout.setError(error == 0 ? null : errorMessages.get(error));

        }
        if (error != 0) view.startAnimation(shakeAnimation);

    }

    private void showFieldErrorByTag(String tag, int error) {
        // A null tag shows nothing, which leaves any errors cleared by validateForm untouched.
        if (tag == null) return;
        View view = binding.getRoot().findViewWithTag(tag);
        showFieldError(view, error);
    }

    private void initViews() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        initErrorMessages();
        bindFocusListeners();
    }

    private void initErrorMessages() {
        // Keys must match the codes findFirstError returns.
        errorMessages = new HashMap<>();
        errorMessages.put(1, getString(R.string.error_fname_req) );
        errorMessages.put(2, getString(R.string.error_lname_req) );
        errorMessages.put(3, getString(R.string.error_email_req));
        errorMessages.put(4, getString(R.string.error_email_not_valid));
        errorMessages.put(7, getString(R.string.error_password_req));
        errorMessages.put(8, getString(R.string.error_pwd_not_valid));
    }

    private void bindFocusListeners() {
        binding.firstNameEditText.setOnFocusChangeListener(focusListener);
        binding.lastNameEditText.setOnFocusChangeListener(focusListener);
        binding.emailEditText.setOnFocusChangeListener(focusListener);
        binding.passwordEditText.setOnFocusChangeListener(focusListener);
    }

    private boolean validateForm() {
        Profile profile = binding.getRegistration();
        // All four errors are cleared first, so only the first failing field found by
        // findFirstError(null) is marked; the form is valid only when that code is 0.
        binding.firstNameLayout.setError(null);
        binding.lastNameLayout.setError(null);
        binding.emailLayout.setError(null);
        binding.passwordLayout.setError(null);

        Pair<String, Integer> errorTagging = profile.findFirstError(null);
        showFieldErrorByTag(errorTagging.first, errorTagging.second);
        return errorTagging.second == 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration;
    }

    protected void setupViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);
        // The new profile starts with auth source "signup", gender "Male" and a default picture
        // URL.
        Profile profile = new Profile();
        profile.setAuthSource("signup");
        profile.setGender("Male");
        profile.setPicUrl("https://app.example/uploads/abstract_user_icon.jpg");

        binding.setRegistration(profile);
        initViews();
    }

    @Override
    protected void initPresenter() {
        presenter = new RegistrationPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    public void submitRegistration() {
        // Hides the keyboard first. The Profile is sent as the register_serializable extra only
        // after validation passes; otherwise the first error stays on screen.
        hideKeyboard(this);
        if (validateForm()) {
            Intent intent = new Intent(this, MobileVerificationActivity.class);
            intent.putExtra("register_serializable", binding.getRegistration());
            startActivity(intent);
        }
    }
}
