/*
 * Abstract base for the email login screen. It holds final references to the login button, the two
 * text fields and their input layouts. It also holds two bindable variables: a SignUpForm with the
 * form values and the activity that handles the login click. Subclasses supply the views and
 * implement both setters, and getLoginViewModel returns whichever form was last stored.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import zalradex.coworking.custom.views.CustomTextInputLayout;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity;

public abstract class LoginWithEmailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final CustomTextInputLayout emailInputLayout;
    @NonNull
    public final CustomTextInputLayout passwordInputLayout;
    // variables
    @Bindable
    protected SignUpForm loginViewModel;
    @Bindable
    protected LoginWithEmailActivity loginActivity;

    protected LoginWithEmailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button loginButton, TextInputEditText emailEditText, TextInputEditText passwordEditText
            , CustomTextInputLayout emailInputLayout, CustomTextInputLayout passwordInputLayout
    ) {
        // localFieldCount sets the number of observable slots; LoginWithEmailFormBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
    }
    /**
     * In LoginWithEmailFormBinding this form is the source of the field text and the target of the
     * user's edits.
     */
    public abstract void setLoginViewModel(@Nullable SignUpForm LoginViewModel);
    @Nullable
    public SignUpForm getLoginViewModel() {
        return loginViewModel;
    }
    /**
     * The stored activity receives onLoginClicked when the button is pressed.
     */
    public abstract void setLoginActivity(@Nullable LoginWithEmailActivity Activity);

}
