/*
 * Binds the mobile-verification screen's views to a MobileVerificationActivity and turns taps on
 * three of them into calls on that activity. The constructor maps the inflated tree into a 16-slot
 * array, hands the views to ActivityBindingBase, and creates three ClickListener objects with ids
 * 1 to 3. invalidateAll marks bit 0x2 and schedules executeBindings, which attaches those
 * listeners; setActivity marks bit 0x1, which executeBindings does not test. On a tap, onItemClick
 * picks the activity method by listener id and reads the activity field at that moment, so a new
 * activity takes effect without a rebind.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.ui.components.mobileverifcation.MobileVerificationActivity;

/**
 * Acts as the callback for its own ClickListener objects, so each tap on a bound view comes back
 * into onItemClick here.
 */
public class MobileVerificationBinding extends ActivityBindingBase  implements ClickListener.ClickCallback{

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids their slots 4 to 15 in the bindings array; slots 0 to 3 (root, resend layout,
     * send button, verify button) are not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();;
    static {
        sViewsWithIds.put(zalradex.coworking.R.id.image_view, 4);
        sViewsWithIds.put(zalradex.coworking.R.id.mobile_verification_text_view, 5);
        sViewsWithIds.put(zalradex.coworking.R.id.text_view, 6);
        sViewsWithIds.put(zalradex.coworking.R.id.enter_phone_number_relative_layout, 7);
        sViewsWithIds.put(zalradex.coworking.R.id.country_code, 8);
        sViewsWithIds.put(zalradex.coworking.R.id.edittext_register_phone_number, 9);
        sViewsWithIds.put(zalradex.coworking.R.id.enter_otp_layout, 10);
        sViewsWithIds.put(zalradex.coworking.R.id.user_mobile_number, 11);
        sViewsWithIds.put(zalradex.coworking.R.id.pinview, 12);
        sViewsWithIds.put(zalradex.coworking.R.id.otp_error, 13);
        sViewsWithIds.put(zalradex.coworking.R.id.timer_text_view, 14);
        sViewsWithIds.put(zalradex.coworking.R.id.seconds_remaining, 15);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * means the activity changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MobileVerificationBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one more than the highest index 15 used in sViewsWithIds and in
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MobileVerificationBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.goodiebag.pinview.Pinview) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[3]
            );
        this.resendOtpLayout.setTag(null);
        this.sendOtpButton.setTag(null);
        this.verifyOtpButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new ClickListener(this, 3);
        // These ids must match the cases in onItemClick: 1 resends the code, 2 sends it and 3
        // verifies it.
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        // Runs last so the listener fields already exist when executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the full pass needs
                // nothing from it.
                mDirtyFlags = 0x2L;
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
        // 7 is the generated id for the activity variable; any other id returns false so the
        // caller knows this layout has no such variable.
        if (7 == variableId) {

            setActivity((MobileVerificationActivity) variable);
        }
        else {
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MobileVerificationActivity activity) {
        this.activity = activity;
            synchronized(this) {
                // Bit 0x1 alone re-attaches nothing in executeBindings; the click handlers read
                // this field when a tap arrives.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made while binding runs sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners; for example flags 0x1 give 0x1 & 0x2 = 0
        // and skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.resendOtpLayout.setOnClickListener(clickListener1);
            this.sendOtpButton.setOnClickListener(clickListener2);
            this.verifyOtpButton.setOnClickListener(clickListener3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        
        
        // position holds the listener id from the constructor. An unknown id does nothing, and a
        // click with no activity set is ignored.
        switch(position){
            case 1:
            {
                // activity
                MobileVerificationActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
        
        
                // A tap before setActivity, or after it was set to null, does nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
        
        
                    activity.resendOtp();
                }
                break;
            }
            case 2:
            {
                // activity
                MobileVerificationActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
        
        
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
        
        
                    activity.sendOtpToPhone();
                }
                break;
            }
            case 3:
            {
                // activity
                MobileVerificationActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
        
        
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
        
        
                    activity.verifyOtp();
                }
                break;
            }
        }
    }
}
