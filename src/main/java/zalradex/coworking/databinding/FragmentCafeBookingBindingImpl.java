/*
 * Connects the cafe booking layout to a cafe and a booking fragment using a bit mask of pending
 * changes. Each setter stores its value, sets its bit under the object lock and requests a rebind.
 * executeBindings later takes a snapshot of the mask, clears it, and updates only the views whose
 * bits were set. The constructor maps the layout into a slot array, hands the views to the base
 * class, builds the button listener, and calls invalidateAll so that the first pass does a full
 * refresh. Button taps come back through onItemClick, which reads the fragment at that moment.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.cafebooking.BookingFragment;

/**
 * Binds the cafe booking screen: the name and hours text from the cafe, and the book button's
 * click to the fragment.
 */
public class FragmentCafeBookingBindingImpl extends FragmentCafeBookingBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1–3 are absent here: the hours text, name text and book button are found by their
        // tags. Slots must stay below 22.
        sViewsWithIds.put(R.id.shadow_view, 4);
        sViewsWithIds.put(R.id.slider_layout, 5);
        sViewsWithIds.put(R.id.cafe_sliders_view_pager, 6);
        sViewsWithIds.put(R.id.pageIndicatorView, 7);
        sViewsWithIds.put(R.id.address_tv, 8);
        sViewsWithIds.put(R.id.timings_iv, 9);
        sViewsWithIds.put(R.id.cafe_timings_text_view, 10);
        sViewsWithIds.put(R.id.date_time_relative_layout, 11);
        sViewsWithIds.put(R.id.date_relative_layout, 12);
        sViewsWithIds.put(R.id.current_date_card_view, 13);
        sViewsWithIds.put(R.id.select_date_image_view, 14);
        sViewsWithIds.put(R.id.current_date_day_text_view, 15);
        sViewsWithIds.put(R.id.current_date_text_view, 16);
        sViewsWithIds.put(R.id.current_day_text_view, 17);
        sViewsWithIds.put(R.id.time_relative_layout, 18);
        sViewsWithIds.put(R.id.select_time_image_view, 19);
        sViewsWithIds.put(R.id.current_time_title_text_view, 20);
        sViewsWithIds.put(R.id.current_time_text_view, 21);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Built with this binding and the number 1. onItemClick ignores both of its arguments, so the
     * number does not change what a tap does.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the view tree once and fills a slot array, which the private constructor
     * then unpacks.
     */
    public FragmentCafeBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentCafeBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow FragmentCafeBookingBinding's parameter order. localFieldCount is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ViewPager) bindings[6]
            , (TextView) bindings[10]
            , (CardView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[11]
            , (PageIndicatorView) bindings[7]
            , (ImageView) bindings[14]
            , (ImageView) bindings[19]
            , (View) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[18]
            , (ImageView) bindings[9]
            );
        // These views were found by their tags, so the tags are cleared once mapping is done.
        this.bookButton.setTag(null);
        this.nameText.setTag(null);
        this.hoursText.setTag(null);
        // Slot 0 holds the root layout, which the base constructor does not take, so it is kept
        // here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x4, so the first pass attaches the listener
        // and writes the cafe text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone refreshes both groups: 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is waiting for executeBindings, and that includes the time right
     * after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered because localFieldCount is 0, so there is never a change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 for cafe and 3 for the fragment must match the ids the setters notify. Any other
        // id returns false.
        if (13 == variableId) {
            setCafe((CafeInfo) variable);
        }
        else if (3 == variableId) {
            setFragment((BookingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCafe(@Nullable CafeInfo Cafe) {
        // The field is written before the bit is set and the rebind is requested, so the pass that
        // sees the bit also sees the new cafe.
        this.cafe = Cafe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Setters called before a pass just OR their bits together. For example, setCafe followed
        // by setFragment leaves 0x3, and a single pass handles both.
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable BookingFragment Fragment) {
        // Bit 0x2 still triggers a rebind, but 0x2 & 0x5 and 0x2 & 0x4 are both 0, so that pass
        // changes no view.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock. A setter that runs during the pass
        // therefore sets a fresh bit and makes its own request, and its change is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local variable, so every view in this pass sees the same
        // cafe even if a setter runs in the meantime.
        CafeInfo cafe = this.cafe;
        BookingFragment fragment = this.fragment;
        String cafeName = null;
        String cafeHoursString = null;

        // 0x5 is the cafe bit 0x1 plus the full-refresh bit 0x4. The fragment bit 0x2 drives no
        // view update.
        if ((dirtyFlags & 0x5L) != 0) {



                // Example: after setCafe(null), the mask is 0x1, and 0x1 & 0x5 = 0x1. Both strings
                // stay null, and the texts below are cleared.
                if (cafe != null) {
                    // read cafe.getName()
                    cafeName = cafe.getName();
                    // read cafe.getHoursString()
                    cafeHoursString = cafe.getHoursString();
                }
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bookButton.setOnClickListener(mCallback1);
        }
        // This runs after the reads above, so a null cafe sets both texts to null.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, cafeName);
            TextViewBindingAdapter.setText(this.hoursText, cafeHoursString);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        BookingFragment fragment = this.fragment;


        // Tapping book before a fragment is set, or after it is set to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            // The call uses the local copy that was checked above, so if the field is set to null
            // between the check and the call, the call is still made on a non-null object.
            fragment.confirmBooking();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cafe
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
