/*
 * Fills the sign-in screen's views from the layout and wires four of them to CheckEmailActivity
 * through ClickListener objects. mapBindings gathers the views into ten slots. The constructor
 * casts them into the parent's fields, clears their tags and calls invalidateAll. On the next
 * frame, executeBindings attaches the listeners. Each tap reaches onItemClick with its listener's
 * id, and that method calls the matching handler on whichever activity is set at that moment.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;

/**
 * Routes clicks on four views to the activity through ClickListener ids. No text or data is bound.
 */
public class CheckEmailBindingImpl extends CheckEmailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        // Built once when the class loads and shared by every instance; it is never changed after
        // this block.
        VIEWS_BY_ID = new SparseIntArray();
        // Slots 5 to 9 come by id. Slots 0 to 4 are the root and tagged views, so mapBindings
        // needs 10 slots.
        VIEWS_BY_ID.put(R.id.guideline, 5);
        VIEWS_BY_ID.put(R.id.register_user, 6);
        VIEWS_BY_ID.put(R.id.sign_up, 7);
        VIEWS_BY_ID.put(R.id.login_button, 8);
        VIEWS_BY_ID.put(R.id.sign_in_button, 9);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    private long dirtyFlags = -1L;

    public CheckEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9 and sizes the array, so it must stay above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_BY_ID));
    }
    private CheckEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent's constructor parameters, and each slot must hold
        // the cast type.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[5]
            , (com.facebook.login.widget.LoginButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.gms.common.SignInButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
        );
        this.facebookText.setTag(null);
        this.googleText.setTag(null);
        // The root and the RelativeLayout are not parent fields; they are kept here so their tags
        // can be cleared and the RelativeLayout can get its listener.
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[4];
        this.relativeLayout.setTag(null);
        this.emailText.setTag(null);
        // Links the root view to this binding, so the binding can be found from the view later.
        setRootTag(root);
        // the id passed to each listener selects the action in onItemClick
        clickListener1 = new ClickListener(this, 1);
        // Ids 1 to 4 must match the cases in onItemClick: 1 is the Facebook text, 2 the
        // Google text, 3 the email text to email login, and 4 is the relative layout to
        // registration.
        clickListener3 = new ClickListener(this, 3);
        clickListener2 = new ClickListener(this, 2);
        clickListener4 = new ClickListener(this, 4);
        // Called last, after all four listeners exist, so the first rebind never attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is the only bit executeBindings reads, so
                // listeners are attached only here.
                dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x1, which executeBindings ignores.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 must match the id used by notifyPropertyChanged in setActivity; any other id returns
        // false and stores nothing.
        if (27 == variableId) {
            setActivity((zalradex.coworking.ui.components.checkemail.CheckEmailActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable zalradex.coworking.ui.components.checkemail.CheckEmailActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x1 is never tested in executeBindings. A new activity still takes effect because
            // onItemClick reads the field on every click.
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this always returns false and never marks the
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set during this pass is kept for the
            // next pass and not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        zalradex.coworking.ui.components.checkemail.CheckEmailActivity activity = this.activity;
        // Listeners are set once per full rebind. They look up the activity lazily, so replacing
        // it needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            // Attaching again on a later full rebind replaces each listener with the same object,
            // so repeated rebinds are harmless.
            this.facebookText.setOnClickListener(clickListener1);
            this.googleText.setOnClickListener(clickListener2);
            this.relativeLayout.setOnClickListener(clickListener4);
            this.emailText.setOnClickListener(clickListener3);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads the activity once per click. A null activity or an unknown id makes the click do
        // nothing.
        zalradex.coworking.ui.components.checkemail.CheckEmailActivity activity = this.activity;
        boolean activityJavaLangObjectNull = false;

        // Switch matches by value, so the case order 1, 3, 2, 4 has no effect; an id outside 1 to
        // 4 matches no case.
        switch(position) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onFacebookLoginClicked();
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.openLoginWithEmail();
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onGoogleLoginClicked();
                }
                break;
            }
            case 4: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.openRegistration();
                }
                break;
            }
        }
    }
}
