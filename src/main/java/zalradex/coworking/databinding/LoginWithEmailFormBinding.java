/*
 * Binds the email login form in both directions. executeBindings copies the SignUpForm's email and
 * password into the two text fields, and two inverse listeners copy the fields' text back into the
 * form whenever it changes. Three dirty bits drive the pass: 0x1 from setLoginActivity, 0x2 from
 * setLoginViewModel and 0x4 from invalidateAll. The 0x4 pass also attaches the click listener and
 * the text watchers. A login click reaches onItemClick, which calls onLoginClicked on the stored
 * activity.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.model.signup.SignUpForm;

public class LoginWithEmailFormBinding extends LoginWithEmailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Only the two input layouts are found by id; the button, the text fields and the root
        // ConstraintLayout fill slots 3, 1, 2 and 0 without entries here.
        VIEWS_BY_ID.put(R.id.input_layout_emailid, 4);
        VIEWS_BY_ID.put(R.id.input_layout_password, 5);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout constraintLayout;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener loginClickListener;
    /**
     * Runs when the email field's text changes after the watcher is attached. It reads the current
     * text and stores it in the form, or drops it when no form is set, so typing before
     * setLoginViewModel updates no model.
     */
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.email
            //         is loginViewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel
            zalradex.coworking.model.signup.SignUpForm loginViewModel = LoginWithEmailFormBinding.this.loginViewModel;

            // The field was copied to a local first, so the null check and the setEmail call see
            // the same form even if setLoginViewModel runs in between.
            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {

                loginViewModel.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * Works like the email listener, but for the password field and setPassword.
     */
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.password
            //         is loginViewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel
            zalradex.coworking.model.signup.SignUpForm loginViewModel = LoginWithEmailFormBinding.this.loginViewModel;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {

                loginViewModel.setPassword(callbackArg_0);
            }
        }
    };
    private long dirtyFlags = -1L;

    public LoginWithEmailFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_BY_ID));
    }
    private LoginWithEmailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[4]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[5]
        );
        this.loginButton.setTag(null);
        this.emailEditText.setTag("0");
        this.passwordEditText.setTag("1");
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // One listener is created per binding and reused; executeBindings attaches it to the
        // button only on a full invalidation.
        loginClickListener = new ClickListener(this, 1);
        // Called last, so every field, including the listener above, is set before the first
        // binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. It is the only bit that attaches listeners, and it also
                // forces the text fields to reload from the form.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted, 19 for the activity and 9 for the form; anything else
        // returns false.
        if (19 == variableId) {
            setLoginActivity((zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity) variable);
        }
        else if (9 == variableId) {
            setLoginViewModel((SignUpForm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable SignUpForm LoginViewModel) {
        this.loginViewModel = LoginViewModel;
        synchronized(this) {
            // Example: after only this call dirtyFlags is 0x2. Then 0x2 & 0x6 = 0x2, so both
            // fields are rewritten from the new form, while 0x2 & 0x4 = 0, so the listeners are
            // not attached again.
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's own observers that the form property changed, then schedules the
        // pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLoginActivity(@Nullable zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity LoginActivity) {
        this.loginActivity = LoginActivity;
        synchronized(this) {
            // Bit 0x1 is in none of the masks in executeBindings, so changing the activity rebinds
            // no view; onItemClick picks up the new activity at click time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Takes a snapshot of the form once, so both getters read the same object during this
        // pass.
        zalradex.coworking.model.signup.SignUpForm loginViewModel = this.loginViewModel;
        java.lang.String loginViewModelEmail = null;
        java.lang.String loginViewModelPassword = null;
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null form both strings stay null, and the text fields below are given null.
            if (loginViewModel != null) {
                // read loginViewModel.email
                loginViewModelEmail = loginViewModel.getEmail();
                // read loginViewModel.password
                loginViewModelPassword = loginViewModel.getPassword();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only under 0x4, that is, on the first pass and after invalidateAll, so
            // later form changes do not add or replace the listeners.
            this.loginButton.setOnClickListener(loginClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextWatcher);
        }
        // Uses the same 0x6 mask as the read above, so the values written here are always the ones
        // just read.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.emailEditText, loginViewModelEmail);
            TextViewBindingAdapter.setText(this.passwordEditText, loginViewModelPassword);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads the activity at click time, so a click before setLoginActivity, or after it is set
        // to null, does nothing. The position and view arguments are ignored.
        zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity loginActivity = this.loginActivity;
        boolean loginActivityJavaLangObjectNull1 = false;

        loginActivityJavaLangObjectNull1 = (loginActivity) != (null);
        if (loginActivityJavaLangObjectNull1) {


            loginActivity.onLoginClicked();
        }
    }
}
