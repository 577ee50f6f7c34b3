/*
 * Declares the cafe booking screen's view references and two bindable values, a cafe and a booking
 * fragment, and leaves the binding work to a subclass. The subclass maps the inflated layout to
 * views, passes them to the protected constructor, and implements the setters that store each
 * value and schedule a rebind. Every view field is final and marked non-null, so each reference is
 * set once at construction and never replaced.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.cafebooking.BookingFragment;

/**
 * Holds the cafe booking screen's views, plus two bindable values: the cafe shown and the fragment
 * that handles booking.
 */
public abstract class FragmentCafeBookingBinding extends ViewDataBinding {
    /**
     * No binding writes this view. The subclass only finds it by id so that outside code can fill
     * it.
     */
    @NonNull
    public final TextView addressText;
    /**
     * The subclass attaches the click listener to this button during its binding pass. The
     * fragment field is only read when a tap happens.
     */
    @NonNull
    public final Button bookButton;
    /**
     * The subclass's binding pass writes cafe.getName() here.
     */
    @NonNull
    public final TextView nameText;
    /**
     * The subclass's binding pass writes cafe.getHoursString() here.
     */
    @NonNull
    public final TextView hoursText;
    /**
     * Neither this pager nor pageIndicator is given content by the binding; both are only looked
     * up.
     */
    @NonNull
    public final ViewPager sliderPager;
    @NonNull
    public final TextView cafeTimingsText;
    @NonNull
    public final CardView dateCard;
    @NonNull
    public final TextView currentDateDayText;
    @NonNull
    public final TextView currentDateText;
    @NonNull
    public final TextView currentDayText;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView currentTimeTitleText;
    @NonNull
    public final RelativeLayout dateLayout;
    @NonNull
    public final RelativeLayout dateTimeLayout;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final ImageView selectDateImage;
    @NonNull
    public final ImageView selectTimeImage;
    @NonNull
    public final View shadowView;
    @NonNull
    public final RelativeLayout sliderLayout;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final ImageView timingsImage;
    /**
     * The cafe's name and hours text come from here. A null cafe blanks both.
     */
    @Bindable
    protected CafeInfo cafe;
    /**
     * Book-button clicks go to this value when they happen. While it is null, clicks do nothing.
     */
    @Bindable
    protected BookingFragment fragment;

    /**
     * Subclasses must pass the views in exactly this order. Each argument is stored as given.
     */
    protected FragmentCafeBookingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView addressText
        , Button bookButton
        , TextView nameText
        , TextView hoursText
        , ViewPager sliderPager
        , TextView cafeTimingsText
        , CardView dateCard
        , TextView currentDateDayText
        , TextView currentDateText
        , TextView currentDayText
        , TextView currentTimeText
        , TextView currentTimeTitleText
        , RelativeLayout dateLayout
        , RelativeLayout dateTimeLayout
        , PageIndicatorView pageIndicator
        , ImageView selectDateImage
        , ImageView selectTimeImage
        , View shadowView
        , RelativeLayout sliderLayout
        , RelativeLayout timeLayout
        , ImageView timingsImage
    ) {
        // localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because it
        // observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.bookButton = bookButton;
        this.nameText = nameText;
        this.hoursText = hoursText;
        this.sliderPager = sliderPager;
        this.cafeTimingsText = cafeTimingsText;
        this.dateCard = dateCard;
        this.currentDateDayText = currentDateDayText;
        this.currentDateText = currentDateText;
        this.currentDayText = currentDayText;
        this.currentTimeText = currentTimeText;
        this.currentTimeTitleText = currentTimeTitleText;
        this.dateLayout = dateLayout;
        this.dateTimeLayout = dateTimeLayout;
        this.pageIndicator = pageIndicator;
        this.selectDateImage = selectDateImage;
        this.selectTimeImage = selectTimeImage;
        this.shadowView = shadowView;
        this.sliderLayout = sliderLayout;
        this.timeLayout = timeLayout;
        this.timingsImage = timingsImage;
    }
    /**
     * Implementations must request a rebind so the new cafe reaches the views.
     */
    public abstract void setCafe(@Nullable CafeInfo cafe);
    /**
     * The subclass stores the fragment and sets a dirty bit, but no view is redrawn for it. It
     * only matters when the book button is next tapped.
     */
    public abstract void setFragment(@Nullable BookingFragment fragment);

}
