/*
 * Binds the cafe-detail layout to a CafeInfo and a CafeDetailsFragment presenter. The constructor
 * maps 29 view slots, hands 25 of them to CafeDetailBinding, keeps the root and three
 * RelativeLayout rows for itself, and creates four click listeners; invalidateAll then queues a
 * full pass. executeBindings copies the cafe's name and distance into two TextViews whenever the
 * cafe bit or a full rebind is pending, and it attaches the listeners only on a full rebind.
 * Clicks read the current presenter and call callCafe, openMap, shareCafe or openBooking on it.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;

/**
 * Implements ClickCallback so that each ClickListener created in the constructor routes back into
 * onItemClick with its own source id.
 */
public class CafeDetailBindingImpl extends CafeDetailBinding implements zalradex.coworking.ui.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 6 are the tagged views whose tags the constructor clears: the root, three
        // rows, cafeName, cafeAddress and book. These 22 id entries fill slots 7 to 28, which
        // makes the 29 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 7);
        sViewsWithIds.put(R.id.slider_layout, 8);
        sViewsWithIds.put(R.id.cafe_sliders_view_pager, 9);
        sViewsWithIds.put(R.id.pageIndicatorView, 10);
        sViewsWithIds.put(R.id.options_linear_layout, 11);
        sViewsWithIds.put(R.id.call_customer_care_image_view, 12);
        sViewsWithIds.put(R.id.call_customer_care_text_view, 13);
        sViewsWithIds.put(R.id.directions_image_view, 14);
        // Slot 15 becomes the cafeDirections field.
        sViewsWithIds.put(R.id.cafe_directions_text_view, 15);
        sViewsWithIds.put(R.id.share_cafe_image_view, 16);
        sViewsWithIds.put(R.id.share_cafe_text_view, 17);
        sViewsWithIds.put(R.id.separator_one_text_view, 18);
        sViewsWithIds.put(R.id.cafe_timings_image_view, 19);
        sViewsWithIds.put(R.id.cafe_timings_text_view, 20);
        // Slot 21 becomes the offers field.
        sViewsWithIds.put(R.id.offers_card_view, 21);
        sViewsWithIds.put(R.id.cafe_offer, 22);
        sViewsWithIds.put(R.id.offers_recycler_view, 23);
        sViewsWithIds.put(R.id.separator_two_text_view, 24);
        sViewsWithIds.put(R.id.cafe_amenities_recycler_view, 25);
        sViewsWithIds.put(R.id.separator_three_text_view, 26);
        sViewsWithIds.put(R.id.about_text_view, 27);
        sViewsWithIds.put(R.id.address_text_view, 28);
    }
    // dirty flags: 0x1 cafe, 0x2 presenter, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A clickable row with no public field. executeBindings gives it the call listener, and gives
     * mboundView2 and mboundView3 the map and share listeners.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOpenMapCallback;
    @Nullable
    private final android.view.View.OnClickListener mShareCafeCallback;
    @Nullable
    private final android.view.View.OnClickListener mCallCafeCallback;
    @Nullable
    private final android.view.View.OnClickListener mOpenBookingCallback;

    public CafeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views by slot, for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CafeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that belongs to its parameter. For example, slot 27
        // (about_text_view) becomes about and slot 28 becomes address.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.support.v4.view.ViewPager) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.support.v7.widget.CardView) bindings[21]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (com.rd.PageIndicatorView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // The binding tags are no longer needed once mapBindings has read them, so they are
        // cleared. setRootTag then records this binding on the root.
        this.cafeName.setTag(null);
        this.book.setTag(null);
        this.cafeAddress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mOpenMapCallback = new zalradex.coworking.ui.listener.ClickListener(this, 2);
        mShareCafeCallback = new zalradex.coworking.ui.listener.ClickListener(this, 3);
        mCallCafeCallback = new zalradex.coworking.ui.listener.ClickListener(this, 1);
        mOpenBookingCallback = new zalradex.coworking.ui.listener.ClickListener(this, 4);
        // Overwrites the initial all-bits flags with the full-rebind bit, so the first pass sets
        // both texts and all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, because a full rebind covers the cafe and presenter
                // bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(13, info) calls setCafe and returns true, and 23 calls
        // setPresenter; any other id changes nothing and returns false.
        if (13 == variableId) {
            setCafe((zalradex.coworking.cafe.CafeInfo) variable);
        }
        else if (23 == variableId) {
            setPresenter((zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCafe(@Nullable zalradex.coworking.cafe.CafeInfo Cafe) {
        this.cafe = Cafe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment Presenter) {
        // No branch in executeBindings tests bit 0x2. A presenter change alone updates no views,
        // because the handlers fetch the presenter at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setter running during this pass sets its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cafeCafeName = null;
        java.lang.String cafeCafeDistance = null;
        // Each field is read once here, so the whole pass sees a single cafe and presenter.
        zalradex.coworking.cafe.CafeInfo cafe = this.cafe;
        zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment presenter = this.presenter;

        // 0x5 is the cafe bit 0x1 plus the full-rebind bit 0x4. For example, setCafe and
        // setPresenter before a frame leave 0x3: 0x3 & 0x5 = 0x1, so the texts refresh, and 0x3 &
        // 0x4 = 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null cafe both strings stay null, so both views are given null text.
                if (cafe != null) {
                    // read cafe.name
                    cafeCafeName = cafe.getName();
                    // read cafe.cafeDistance
                    cafeCafeDistance = cafe.getCafeDistance();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cafeName, cafeCafeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cafeAddress, cafeCafeDistance);
        }
        // Listeners are attached only on a full rebind; the objects are reused and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.book.setOnClickListener(mOpenBookingCallback);
            this.mboundView1.setOnClickListener(mCallCafeCallback);
            this.mboundView2.setOnClickListener(mOpenMapCallback);
            this.mboundView3.setOnClickListener(mShareCafeCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                // A click before a presenter is set, or after it is set to null, is ignored.
                if (presenterJavaLangObjectNull) {
                    presenter.callCafe();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // The same null guard applies to the map row.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openMap();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.shareCafe();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // The same null guard applies to the book button.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openBooking();
                }
                break;
            }
        }
    }
}
