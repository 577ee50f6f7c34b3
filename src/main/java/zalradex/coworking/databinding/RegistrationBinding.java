/*
 * Declares the registration layout's binding: public references to the register button, title
 * text, four edit texts and their input layouts, plus two bindable variables, a Profile whose
 * fields fill the edit texts and the RegistrationActivity that receives the register tap. A
 * subclass supplies the setters and the binding logic; this constructor only stores the views it
 * is handed, in argument order.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zalradex.coworking.custom.views.CustomTextInputLayout;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.ui.components.register.RegistrationActivity;

public abstract class RegistrationBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final Button registerButton;
    @NonNull
    public final TextView createAccountText;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputEditText firstNameEditText;
    @NonNull
    public final TextInputEditText lastNameEditText;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final CustomTextInputLayout emailLayout;
    @NonNull
    public final CustomTextInputLayout firstNameLayout;
    @NonNull
    public final CustomTextInputLayout lastNameLayout;
    @NonNull
    public final CustomTextInputLayout passwordLayout;
    /**
     * Assigned by the subclass's setRegistration; null until one is set.
     */
    @Bindable
    protected Profile registration;
    @Bindable
    protected RegistrationActivity activity;
    /**
     * localFieldCount is the number of observable objects the subclass tracks; each view argument
     * goes into the field of the same name.
     */
    protected RegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Button registerButton
        , TextView createAccountText
        , TextInputEditText emailEditText
        , TextInputEditText firstNameEditText
        , TextInputEditText lastNameEditText
        , TextInputEditText passwordEditText
        , CustomTextInputLayout emailLayout
        , CustomTextInputLayout firstNameLayout
        , CustomTextInputLayout lastNameLayout
        , CustomTextInputLayout passwordLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.registerButton = registerButton;
        this.createAccountText = createAccountText;
        this.emailEditText = emailEditText;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.passwordEditText = passwordEditText;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.passwordLayout = passwordLayout;
    }
    public abstract void setRegistration(@Nullable Profile registration);
    @Nullable
    public Profile getRegistration() {
        return registration;
    }
    public abstract void setActivity(@Nullable RegistrationActivity activity);
}
