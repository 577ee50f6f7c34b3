/*
 * Concrete binding for the booking details screen. The constructor maps the layout into a 25-slot
 * array, hands slots to the base fields, keeps four layouts of its own and builds six
 * ClickListeners. Each setter stores its model, sets one dirty bit and requests a pass.
 * executeBindings copies the profile name and hours and the settings password into text views and,
 * on a full refresh, attaches all six listeners. Taps come back through onItemClick and go to
 * whatever BookingInfoFragment is held at that moment.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.bookinginfo.BookingInfo;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.booking.BookingInfoFragment;

/**
 * Binds the booking details screen. The view fields come from FragmentBookingInfoBinding. The six
 * click listeners all route back into onItemClick, keyed by the id each one was built with.
 */
public class FragmentBookingInfoBindingImpl extends FragmentBookingInfoBinding implements ClickListener.ClickCallback {

    /**
     * Null, because the layout has no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot for mapBindings, built once when the class is loaded.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps layout ids to slots in the bindings array. Slots 0–9 are absent here; they are the
        // views whose tags the constructor clears. Every slot must stay below 25, the size passed
        // to mapBindings.
        sViewsWithIds.put(R.id.bookings_relative_layout, 10);
        sViewsWithIds.put(R.id.cafe_image_view, 11);
        sViewsWithIds.put(R.id.options_linear_layout, 12);
        sViewsWithIds.put(R.id.call_customer_care_image_view, 13);
        sViewsWithIds.put(R.id.call_customer_care_text_view, 14);
        sViewsWithIds.put(R.id.directions_image_view, 15);
        sViewsWithIds.put(R.id.cafe_directions_text_view, 16);
        sViewsWithIds.put(R.id.share_cafe_image_view, 17);
        sViewsWithIds.put(R.id.share_cafe_text_view, 18);
        sViewsWithIds.put(R.id.separator_one_text_view, 19);
        sViewsWithIds.put(R.id.check_in_thanks_text_view, 20);
        sViewsWithIds.put(R.id.wifi_password_text_view, 21);
        sViewsWithIds.put(R.id.coupon_click_text_view, 22);
        sViewsWithIds.put(R.id.cafe_booking_date_and_time, 23);
        sViewsWithIds.put(R.id.check_in_info, 24);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Slots 1 to 3 are the three tappable layouts. They are held only in this class and are used
     * only to attach listeners.
     */
    @NonNull
    private final RelativeLayout callLayout;
    @NonNull
    private final RelativeLayout shareLayout;
    @NonNull
    private final RelativeLayout directionsLayout;
    /**
     * Each listener carries its id back to onItemClick, and none is replaced after the
     * constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;

    public FragmentBookingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBookingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow FragmentBookingInfoBinding's constructor parameter order.
        // localFieldCount is 0 because nothing here is observed, so onFieldChange never fires.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[23]
            , (TextView) bindings[16]
            , (ImageView) bindings[11]
            , (TextView) bindings[4]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (Button) bindings[8]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (ImageButton) bindings[6]
            , (TextView) bindings[22]
            , (ImageView) bindings[15]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[19]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (Button) bindings[9]
            , (TextView) bindings[21]
            );
        // These ten views were found by their tags, so the tags are cleared once mapping is done.
        // setRootTag then ties this binding to the root view.
        this.nameText.setTag(null);
        this.hoursText.setTag(null);
        this.checkInButton.setTag(null);
        this.copyPasswordButton.setTag(null);
        this.passwordText.setTag(null);
        // This private rootLayout, slot 0, hides the base's rootLayout, slot 10, so within this
        // class the name means the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.callLayout = (RelativeLayout) bindings[1];
        this.callLayout.setTag(null);
        this.shareLayout = (RelativeLayout) bindings[2];
        this.shareLayout.setTag(null);
        this.directionsLayout = (RelativeLayout) bindings[3];
        this.directionsLayout.setTag(null);
        this.couponButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        // This runs last so the first pass, driven by flag 0x8, attaches listeners that are
        // already assigned.
        invalidateAll();
    }

    /**
     * After the constructor's call, this replaces the initial all-ones value with 0x8. Bits a
     * setter set earlier are replaced as well, though 0x8 drives the same text updates through
     * both masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone still refreshes every group: 0x8 & 0xa =
                // 0x8 and 0x8 & 0xc = 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass takes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id must equal the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            // Null passes through to the setter, and only a non-null value of another type fails
            // the cast.
            setItemViewModel((BookingInfoFragment) variable);
        }
        else if (13 == variableId) {
            setProfileViewModel((CafeInfo) variable);
        }
        else if (25 == variableId) {
            setSettingsViewModel((BookingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable BookingInfoFragment ItemViewModel) {
        // The value is stored before its bit is set, so the next executeBindings reads the new
        // model. Bit 0x1 drives no view update; clicks read itemViewModel when they happen.
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Example: after this setter alone, executeBindings sees 0x2. Because 0x2 & 0xa is 0x2, name
     * and hours are rewritten; 0x2 & 0xc is 0, so the password text is untouched; and 0x2 & 0x8 is
     * 0, so listeners are not reattached.
     */
    @Override
    public void setProfileViewModel(@Nullable CafeInfo ProfileViewModel) {
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 is the id setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches only passwordText, through the 0xc mask.
     */
    @Override
    public void setSettingsViewModel(@Nullable BookingInfo SettingsViewModel) {
        this.settingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs mid-pass sets bits for
            // the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read once into locals, so every view in one pass sees the same values
        // even if a setter runs meanwhile.
        BookingInfoFragment itemViewModel = this.itemViewModel;
        CafeInfo profileViewModel = this.profileViewModel;
        // These strings start null and stay null when their model is null, and that null is then
        // written to the text view.
        String profileViewModelGetName = null;
        String profileViewModelGetHoursString = null;
        BookingInfo settingsViewModel = this.settingsViewModel;
        String settingsViewModelGetWifiPassword = null;

        // 0xa is the profile bit 0x2 plus the full-refresh bit 0x8. A null profile leaves both
        // strings null, which blanks the texts.
        if ((dirtyFlags & 0xaL) != 0) {



                if (profileViewModel != null) {
                    // read profileViewModel.getName()
                    profileViewModelGetName = profileViewModel.getName();
                    // read profileViewModel.getHoursString()
                    profileViewModelGetHoursString = profileViewModel.getHoursString();
                }
        }
        // 0xc is the settings bit 0x4 plus 0x8. A null settings model blanks the password text.
        if ((dirtyFlags & 0xcL) != 0) {



                if (settingsViewModel != null) {
                    // read settingsViewModel.getHackWifiPassword()
                    settingsViewModelGetWifiPassword = settingsViewModel.getHackWifiPassword();
                }
        }
        // This uses the same mask as the read above, so a pass writes these two texts only when it
        // has also read them.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, profileViewModelGetName);
            TextViewBindingAdapter.setText(this.hoursText, profileViewModelGetHoursString);
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            // Setter bits alone never reach this block; listeners are set only when 0x8 is
            // present.
            this.checkInButton.setOnClickListener(mCallback5);
            this.copyPasswordButton.setOnClickListener(mCallback4);
            this.callLayout.setOnClickListener(mCallback1);
            this.shareLayout.setOnClickListener(mCallback2);
            this.directionsLayout.setOnClickListener(mCallback3);
            this.couponButton.setOnClickListener(mCallback6);
        }
        // Each block touches different views, so the order of the text and listener blocks does
        // not change the result.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.passwordText, settingsViewModelGetWifiPassword);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {

        // The id says which view was tapped: 1 call layout, 2 share layout, 3 directions
        // layout, 4 copy-password button, 5 check-in button, 6 coupon button.
        // An unknown id does nothing. If the item model is null, the tap is ignored.
        switch(callbackArg_0) {
            // Every case reads this.itemViewModel at tap time rather than the value from the last
            // pass, so a new model takes effect on the next tap without waiting for a rebind.
            case 1: {
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // callLayout is slot 1 of the bindings array.
                    itemViewModel.callVenue();
                }
                break;
            }
            case 2: {
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // shareLayout is slot 2 of the bindings array.
                    itemViewModel.shareBooking();
                }
                break;
            }
            case 3: {
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // directionsLayout is slot 3 of the bindings array.
                    itemViewModel.openRouteMap();
                }
                break;
            }
            case 4: {
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // copyPasswordButton is the base field filled from slot 6.
                    itemViewModel.copyWifiPassword();
                }
                break;
            }
            case 5: {
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // checkInButton is the base field filled from slot 8.
                    itemViewModel.checkIn();
                }
                break;
            }
            case 6: {
                // itemViewModel
                BookingInfoFragment itemViewModel = this.itemViewModel;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {


                    // couponButton is filled from slot 9, so the switch covers ids 1 to 6, one for
                    // each listener built in the constructor.
                    itemViewModel.showCouponDetails();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): profileViewModel
        flag 2 (0x4L): settingsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
