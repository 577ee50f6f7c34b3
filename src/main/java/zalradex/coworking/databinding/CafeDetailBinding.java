/*
 * Declares the cafe-detail screen's view handles plus two bindable slots: a CafeDetailsFragment
 * presenter and a CafeInfo cafe. CafeDetailBindingImpl finds the views, passes all 25 of them to
 * the constructor in parameter order, and implements both setters. The view fields are final, so
 * the set of views is fixed once the constructor returns.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;

public abstract class CafeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView cafeName;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button book;

  /**
   * CafeDetailBindingImpl puts the cafe's distance text into this view.
   */
  @NonNull
  public final TextView cafeAddress;

  @NonNull
  public final RecyclerView cafeAmenities;

  @NonNull
  public final TextView cafeDirections;

  @NonNull
  public final ImageView cafeOffer;

  @NonNull
  public final ViewPager cafeSlidersViewPager;

  @NonNull
  public final ImageView cafeTimingsImageView;

  @NonNull
  public final TextView cafeTimingsTextView;

  @NonNull
  public final ImageView callCustomerCareImageView;

  @NonNull
  public final TextView callCustomerCareTextView;

  @NonNull
  public final ImageView directionsImageView;

  @NonNull
  public final CardView offers;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final TextView separatorOneTextView;

  @NonNull
  public final TextView separatorThreeTextView;

  @NonNull
  public final TextView separatorTwoTextView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ImageView shareCafeImageView;

  @NonNull
  public final TextView shareCafeTextView;

  @NonNull
  public final RelativeLayout sliderLayout;

  /**
   * The click handlers read this field at click time; while it is null, clicks on the booking,
   * call, map and share views do nothing.
   */
  @Bindable
  protected CafeDetailsFragment presenter;

  /**
   * Source of the name and distance texts. A null cafe gives both views null text on the next
   * pass.
   */
  @Bindable
  protected CafeInfo cafe;

  /**
   * The parameter order must match the casts in CafeDetailBindingImpl, where each argument comes
   * from a fixed slot of the mapped array: cafeName comes from slot 4 and book from slot 6.
   * Reordering either side pairs views with the wrong fields or fails a cast.
   */
  protected CafeDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView cafeName, TextView about, TextView address, Button book, TextView cafeAddress,
      RecyclerView cafeAmenities, TextView cafeDirections, ImageView cafeOffer,
      ViewPager cafeSlidersViewPager, ImageView cafeTimingsImageView, TextView cafeTimingsTextView,
      ImageView callCustomerCareImageView, TextView callCustomerCareTextView,
      ImageView directionsImageView, CardView offers, RecyclerView offersRecyclerView,
      LinearLayout optionsLinearLayout, PageIndicatorView pageIndicatorView,
      TextView separatorOneTextView, TextView separatorThreeTextView,
      TextView separatorTwoTextView, View shadowView, ImageView shareCafeImageView,
      TextView shareCafeTextView, RelativeLayout sliderLayout) {
    // CafeDetailBindingImpl passes 0 here because it tracks no observable fields.
    super(bindingComponent, root, localFieldCount);
    this.cafeName = cafeName;
    this.about = about;
    this.address = address;
    this.book = book;
    this.cafeAddress = cafeAddress;
    this.cafeAmenities = cafeAmenities;
    this.cafeDirections = cafeDirections;
    this.cafeOffer = cafeOffer;
    this.cafeSlidersViewPager = cafeSlidersViewPager;
    this.cafeTimingsImageView = cafeTimingsImageView;
    this.cafeTimingsTextView = cafeTimingsTextView;
    this.callCustomerCareImageView = callCustomerCareImageView;
    this.callCustomerCareTextView = callCustomerCareTextView;
    this.directionsImageView = directionsImageView;
    this.offers = offers;
    this.offersRecyclerView = offersRecyclerView;
    this.optionsLinearLayout = optionsLinearLayout;
    this.pageIndicatorView = pageIndicatorView;
    this.separatorOneTextView = separatorOneTextView;
    this.separatorThreeTextView = separatorThreeTextView;
    this.separatorTwoTextView = separatorTwoTextView;
    this.shadowView = shadowView;
    this.shareCafeImageView = shareCafeImageView;
    this.shareCafeTextView = shareCafeTextView;
    this.sliderLayout = sliderLayout;
  }

  /**
   * The implementation stores the presenter, sets dirty bit 0x2, notifies property 23 and requests
   * a rebind.
   */
  public abstract void setPresenter(@Nullable CafeDetailsFragment presenter);

  /**
   * The implementation stores the cafe, sets dirty bit 0x1, notifies property 13 and requests a
   * rebind, so the two texts refresh on the next pass.
   */
  public abstract void setCafe(@Nullable CafeInfo cafe);
}
