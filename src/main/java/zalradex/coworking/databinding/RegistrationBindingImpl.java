/*
 * Two-way binds a Profile to the registration form and forwards the register tap to a
 * RegistrationActivity. executeBindings copies the Profile's email, first name, last name and
 * password into the four edit texts, and text watchers attached on the first pass copy edits back
 * through the Profile's setters. The Profile is observed in local slot 0, and onFieldChange marks
 * it dirty so the texts refresh. Dirty bits are 0x1 for the Profile, 0x2 for the activity and 0x4
 * for a full pass; the activity is read only when the button is tapped.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.ui.components.register.RegistrationActivity;

/**
 * There is only one listener, id 1, so onItemClick ignores the position it receives.
 */
public class RegistrationBindingImpl extends RegistrationBinding implements ClickListener.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();;
    static {
        // Slots 6 to 10 hold the title text and the four input layouts; slots 0 to 5 are the root,
        // the edit texts and the button.
        sViewsWithIds.put(zalradex.coworking.R.id.create_an_account, 6);
        sViewsWithIds.put(zalradex.coworking.R.id.input_layout_first_name, 7);
        sViewsWithIds.put(zalradex.coworking.R.id.input_layout_last_name, 8);
        sViewsWithIds.put(zalradex.coworking.R.id.input_layout_emailId, 9);
        sViewsWithIds.put(zalradex.coworking.R.id.input_layout_password, 10);
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailListener = new android.databinding.InverseBindingListener() {
        // Runs on each text change of the email field; the current text goes into the Profile, or
        // is dropped when none is set.
        @Override
        public void onChange() {
            // Inverse of registration.email
            //         is registration.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // registration
            Profile registration = RegistrationBindingImpl.this.registration;
            // registration != null
            boolean registrationJavaLangObjectNull = false;



            registrationJavaLangObjectNull = (registration) != (null);
            // An edit typed before setRegistration, or while it is null, is kept only in the view.
            if (registrationJavaLangObjectNull) {




                registration.setEmail(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener firstNameListener = new android.databinding.InverseBindingListener() {
        // Same pattern as the email listener, for the first-name field and setFirstName.
        @Override
        public void onChange() {
            // Inverse of registration.firstName
            //         is registration.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstNameEditText);
            // registration
            Profile registration = RegistrationBindingImpl.this.registration;
            // registration != null
            boolean registrationJavaLangObjectNull = false;



            registrationJavaLangObjectNull = (registration) != (null);
            if (registrationJavaLangObjectNull) {




                registration.setFirstName(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener lastNameListener = new android.databinding.InverseBindingListener() {
        // Same pattern, for the last-name field and setLastName.
        @Override
        public void onChange() {
            // Inverse of registration.lastName
            //         is registration.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameEditText);
            // registration
            Profile registration = RegistrationBindingImpl.this.registration;
            // registration != null
            boolean registrationJavaLangObjectNull = false;



            registrationJavaLangObjectNull = (registration) != (null);
            if (registrationJavaLangObjectNull) {




                registration.setLastName(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        // Same pattern, for the password field and setPassword.
        @Override
        public void onChange() {
            // Inverse of registration.password
            //         is registration.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // registration
            Profile registration = RegistrationBindingImpl.this.registration;
            // registration != null
            boolean registrationJavaLangObjectNull = false;



            registrationJavaLangObjectNull = (registration) != (null);
            if (registrationJavaLangObjectNull) {




                registration.setPassword(callbackArg_0);
            }
        }
    };

    public RegistrationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RegistrationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the Profile, observed in slot 0 by setRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[9]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[7]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[8]
            , (zalradex.coworking.custom.views.CustomTextInputLayout) bindings[10]
            );
        this.registerButton.setTag(null);
        this.emailEditText.setTag("2");
        this.firstNameEditText.setTag("0");
        this.lastNameEditText.setTag("1");
        this.passwordEditText.setTag("3");
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new ClickListener(this, 1);
        // Runs after the click listener exists so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still passes the 0x5 test in executeBindings, so the first pass fills
                // the texts as well as attaching listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            boolean variableSet = true;
        // 36 is the registration variable id and 14 the activity id, the same ids the setters pass
        // to notifyPropertyChanged.
        if (36 == variableId) {

            setRegistration((Profile) variable);
        }
        else if (14 == variableId) {

            setActivity((RegistrationActivity) variable);
        }
        else {
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistration(@Nullable Profile registration) {
        // Moves observation from the previous Profile to this one in slot 0 before storing it, so
        // later notices from the new object reach onFieldChange.
        updateRegistration(0, registration);
        this.registration = registration;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable RegistrationActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // executeBindings never tests 0x2 alone, so this bit only keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onRegistrationChanged((Profile) object, fieldId);
        }
        return false;
    }
    private boolean onRegistrationChanged(Profile Registration, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the Profile dirty; a notice for any other field id returns
            // false and triggers no refresh.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registrationEmail = null;
        java.lang.String registrationFirstName = null;
        java.lang.String registrationLastName = null;
        java.lang.String registrationPassword = null;
        // Read once after the flags are cleared, so all four texts come from the same Profile.
        zalradex.coworking.model.profile.Profile registration = this.registration;

        // Example: setRegistration leaves 0x1, and 0x1 & 0x5 = 1, so values are read; a lone
        // setActivity leaves 0x2, and 0x2 & 0x5 = 0, so neither this block nor the later ones run.
        if ((dirtyFlags & 0x5L) != 0) {

                // registration != null
                boolean registrationJavaLangObjectNull = false;



                registrationJavaLangObjectNull = (registration) != (null);
                // With a null Profile the four strings stay null and the edit texts are given null
                // text.
                if (registrationJavaLangObjectNull) {


                    registrationEmail = registration.getEmail();
                    registrationFirstName = registration.getFirstName();
                    registrationLastName = registration.getLastName();
                    registrationPassword = registration.getPassword();
                }
        }
        // Listeners and watchers are attached only on a full pass; a later Profile change
        // refreshes the text without attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.registerButton.setOnClickListener(clickListener1);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.emailEditText, registrationEmail);
            TextViewBindingAdapter.setText(this.firstNameEditText, registrationFirstName);
            TextViewBindingAdapter.setText(this.lastNameEditText, registrationLastName);
            TextViewBindingAdapter.setText(this.passwordEditText, registrationPassword);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // activity
        RegistrationActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        activityJavaLangObjectNull = (activity) != (null);
        // A tap before setActivity, or after it was set to null, does nothing.
        if (activityJavaLangObjectNull) {


            activity.submitRegistration();
        }
    }
}
