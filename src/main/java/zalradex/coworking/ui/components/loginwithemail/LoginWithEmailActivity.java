/*
 * Collects an email and password through a data-bound form, checks the fields locally, and passes
 * a valid form to the presenter, which calls the login API. A SignUpForm built in setupViews is
 * bound as the view model. The focus listener and validateFields both ask that form for its first
 * error and send the resulting tag and code through showError. showError finds the tagged view,
 * sets the message and plays a shake. setupViews must run before either path fires, because both
 * read binding, errorMessages and shakeAnimation. When the presenter reports success, it calls
 * openHome.
 */
package zalradex.coworking.ui.components.loginwithemail;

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
import zalradex.coworking.databinding.LoginWithEmailBinding;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;

public class LoginWithEmailActivity extends BaseActivity implements ApiContract, LoginWithEmailContract.View {

    private LoginWithEmailPresenter presenter;
    private LoginWithEmailBinding binding;
    /**
     * This is the same object that is bound as the view model, so it holds what the form holds
     * when presenter.login sends it.
     */
    private SignUpForm loginRequest;

    /**
     * Maps the codes returned by findFirstError to display text. A code with no entry yields a
     * null error, which clears the label.
     */
    private HashMap<Integer, String> errorMessages;

    private Animation shakeAnimation;

    /**
     * When a tagged field loses focus, this trims its text and shows that field's first error. A
     * code of 0 clears the label and skips the shake.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            String tag;
            Object fieldTag;
            Pair<String, Integer> pair;
            fieldTag = view.getTag();

            if (fieldTag != null) {
                tag = (String) fieldTag;
                pair = binding.getLoginViewModel().findFirstError(tag);
                if (!hasFocus) {
                    if (view instanceof TextInputEditText) {
                        TextInputEditText editText;
                        editText = (TextInputEditText) view;

                        // Leading and trailing whitespace is dropped once the user leaves the
                        // field.
                        editText.setText(editText.getText().toString().trim());
                    }
                    showError(pair.first, pair.second);
                }
            }
        }
    };

    /**
     * Show error and shake animation on particular edit text and error is shown beneath TextInputLayout
     *
     * @param view   View on which error will be shown with shake animation
     * @param errRes Error code, 0 when there is no error
     */
    private void showFieldError(View view, int errRes) {

        if (view instanceof TextInputEditText) {
            // The grandparent of the edit text is cast to CustomTextInputLayout, so the layout
            // must nest each tagged edit text exactly two levels below one, or the cast fails.
            CustomTextInputLayout inputLayout = (CustomTextInputLayout) view.getParent().getParent();
            inputLayout.setError(errRes == 0 ? null : errorMessages.get(errRes));
        }
        if (errRes != 0) {
            view.startAnimation(shakeAnimation);
        }
    }

    /**
     * Show particular error and shake animation on particular edit text
     *
     * @param tag    Tag of the edit text, used to identify the field
     * @param errRes Error code, 0 when there is no error
     */
    private void showError(String tag, int errRes) {
        View view;

        // If the pair carries no field tag, there is no view to flag, so nothing is shown.
        if (tag == null) return;

        view = binding.getRoot().findViewWithTag(tag);
        showFieldError(view, errRes);
    }

    private void initViews() {
        // The shake animation is loaded once and reused for every field error.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        initErrorMessages();
        bindFocusListeners();
    }

    /**
     * Initialize the error messages
     */
    private void initErrorMessages() {
        // The keys are the error codes that findFirstError can return for the email and password
        // fields. Codes not listed here show no text.
        errorMessages = new HashMap<>();
        errorMessages.put(3, getString(R.string.error_email_req));
        errorMessages.put(4, getString(R.string.error_email_not_valid));
        errorMessages.put(7, getString(R.string.error_password_req));
        errorMessages.put(8, getString(R.string.error_pwd_not_valid));
    }

    /**
     * Only these two fields get the check on losing focus.
     */
    private void bindFocusListeners() {
        binding.emailEditText.setOnFocusChangeListener(focusChangeListener);
        binding.passwordEditText.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Validate fields for errors
     */
    private boolean validateFields() {

        Pair<String, Integer> pair;

        // Both labels are cleared first, so a field flagged earlier loses its message. After that,
        // only the first error in the form is shown, and the method returns true only when its
        // code is 0.
        SignUpForm registerAppLoginForm = binding.getLoginViewModel();
        //resetting errors labels to null
        binding.emailInputLayout.setError(null);
        binding.passwordInputLayout.setError(null);

        //getting first error if any
        pair = registerAppLoginForm.findFirstError(null);

        showError(pair.first, pair.second);
        return pair.second == 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_email;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginWithEmailPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupViews(Bundle savedInstance) {

        // The order matters: the binding must exist before initViews attaches listeners, and the
        // form is bound last as the view model.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLoginActivity(this);
        initViews();
        loginRequest = new SignUpForm();
        // The referral value set here is later saved as the photo in the session by
        // LoginWithEmailPresenter.
        loginRequest.setAuthSource("login");
        loginRequest.setReferral("https://cowork.example/uploads/abstract_user_icon.jpg");
        binding.setLoginViewModel(loginRequest);


    }

    @Override
    public void openHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        startActivity(homeIntent);
    }

    /**
     * Called from the layout through setLoginActivity. The keyboard is hidden first, and the API
     * is called only when validateFields finds no error.
     */
    public void onLoginClicked() {
        hideKeyboard(this);

        if (validateFields()) {
            presenter.login(loginRequest);
        }
    }
}
