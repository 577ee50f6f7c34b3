/*
 * Fills a booking row from two independent variables: the booking supplies the picture source and
 * the place supplies the name. Setters store the value, raise bit 0x1 for the booking or 0x2 for
 * the place, and request a rebind. executeBindings snapshots and clears the bits, then refreshes
 * the picture on 0x1 or 0x4 and the name on 0x2 or 0x4. The date, time, status and coupon views
 * are only mapped and held on the BookingItemBinding base; nothing here writes them.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.bookings.BookingItem;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.comments.CommentsFragment;

/**
 * Binds a booking row's picture from the booking and its name from the place (variable 13,
 * "cafeinfo", a CafeInfo as on the booking and cafe screens).
 */
public class ItemMyBookingsBinding extends BookingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are the tagged picture and name.
        sViewsWithIds.put(R.id.date_text_view, 3);
        sViewsWithIds.put(R.id.time_text_view, 4);
        sViewsWithIds.put(R.id.status_image_view, 5);
        sViewsWithIds.put(R.id.status_text_view, 6);
        sViewsWithIds.put(R.id.coupon_text_view, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemMyBookingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root in 0, the tagged picture and name in 1 and 2, and
        // the five id-mapped views in 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMyBookingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.thumbImage.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. The first pass after construction therefore loads the
            // picture and writes the name even if no variable has been set yet.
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
        // 24 is "bookingslist" and 13 "cafeinfo", the ids BookingsAdapter passes.
        if (24 == variableId) {
            setBookingItem((BookingItem) variable);
        } else if (13 == variableId) {
            setCafeInfo((CafeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBookingItem(@Nullable BookingItem BookingItem) {
        this.bookingItem = BookingItem;
        synchronized(this) {
            // Example: setting only the booking leaves the flags at 0x1. Then 0x1 & 0x5 loads the
            // picture, while 0x1 & 0x6 is 0 and the name stays as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setCafeInfo(@Nullable CafeInfo CafeInfo) {
        this.cafeInfo = CafeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookingItem bookingItem = this.bookingItem;
        CafeInfo cafeInfo = this.cafeInfo;
        String bookingItemThumbImage = null;
        String cafeInfoName = null;

        // 0x1 is a new booking and 0x4 a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if (bookingItem != null) {
                bookingItemThumbImage = bookingItem.getThumbImage();
            }
            // With no booking, null is passed as the image source.
            CommentsFragment.loadImage(this.thumbImage, bookingItemThumbImage);
        }
        // 0x2 is a new place.
        if ((dirtyFlags & 0x6L) != 0) {
            if (cafeInfo != null) {
                cafeInfoName = cafeInfo.getName();
            }
            // A null place or name sets the text to null, so a reused row does not keep the
            // previous place's name.
            TextViewBindingAdapter.setText(this.nameText, cafeInfoName);
        }
    }
}
