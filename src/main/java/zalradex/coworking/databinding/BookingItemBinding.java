/*
 * Declares the views of one booking row and two bound values, the booking and its venue info, so
 * layout expressions can read both. The concrete subclass passes the views through the constructor
 * in a fixed order, and they stay final. setBookingItem and setCafeInfo are set separately; the
 * picture needs the booking and the name needs the venue info.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.bookings.BookingItem;
import zalradex.coworking.cafe.CafeInfo;

/**
 * Base for one booking: the picture comes from the booking and the name from its place; the date,
 * time, check-in state and coupon are written by BookingsAdapter.
 */
public abstract class BookingItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected BookingItem bookingItem;
    @Bindable
    protected CafeInfo cafeInfo;
    // holder fields
    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView couponText;

    /**
     * Swapping two TextView arguments compiles but shows the text in the wrong view, so the order
     * must match the subclass.
     */
    protected BookingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView thumbImage
            , TextView nameText
            , TextView dateText
            , TextView timeText
            , ImageView statusImage
            , TextView statusText
            , TextView couponText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbImage = thumbImage;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusImage = statusImage;
        this.statusText = statusText;
        this.couponText = couponText;
    }

    public abstract void setBookingItem(@Nullable BookingItem bookingItem);

    public abstract void setCafeInfo(@Nullable CafeInfo cafeInfo);
}
