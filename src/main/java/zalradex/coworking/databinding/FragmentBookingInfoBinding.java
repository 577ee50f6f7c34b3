/*
 * Abstract binding for the booking details screen, with twenty-one views held in final fields and
 * three bindable models. The BookingInfoFragment handles taps, the CafeInfo supplies name and
 * hours text, and the BookingInfo supplies the password text. FragmentBookingInfoBindingImpl fills
 * the fields positionally from its bindings array and implements the setters. Several field names
 * do not match the layout ids behind them.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.bookinginfo.BookingInfo;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.ui.components.booking.BookingInfoFragment;

/**
 * Abstract binding that exposes 21 views and three bound variables. The variables are a
 * BookingInfoFragment, a CafeInfo and a BookingInfo, and subclasses decide how each one reaches
 * the views.
 */
public abstract class FragmentBookingInfoBinding extends android.databinding.ViewDataBinding {
  /**
   * FragmentBookingInfoBindingImpl declares a private rootLayout that hides this field inside that
   * class. This one holds slot 10, bookings_relative_layout, while the subclass's holds slot 0,
   * the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  /**
   * This is the view the subclass writes the BookingInfo password into, not wifiPasswordText
   * below.
   */
  @NonNull
  public final TextView passwordText;
  @NonNull
  public final TextView dateTimeText;
  /**
   * Filled from slot 16, the view with id cafe_directions_text_view.
   */
  @NonNull
  public final TextView timeText;
  @NonNull
  public final ImageView cafeImage;
  @NonNull
  public final TextView hoursText;
  /**
   * arrowImage and valueText come from call_customer_care_image_view and
   * call_customer_care_text_view, slots 13 and 14.
   */
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final Button checkInButton;
  @NonNull
  public final TextView checkInInfoText;
  @NonNull
  public final TextView checkInThanksText;
  @NonNull
  public final ImageButton copyPasswordButton;
  @NonNull
  public final TextView couponClickText;
  /**
   * badgeImage is directions_image_view, and thumbImage and hintText below are
   * share_cafe_image_view and share_cafe_text_view.
   */
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final LinearLayout optionsLayout;
  @NonNull
  public final TextView separatorOneText;
  @NonNull
  public final ImageView thumbImage;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final Button couponButton;
  /**
   * Filled from slot 21, the view with id wifi_password_text_view.
   */
  @NonNull
  public final TextView wifiPasswordText;
  /**
   * These three are changed through the abstract setters below. Whether a change requests a rebind
   * depends on the subclass.
   */
  @Bindable
  protected BookingInfoFragment itemViewModel;
  /**
   * The subclass reads getName and getHoursString from this model into nameText and hoursText.
   */
  @Bindable
  protected CafeInfo profileViewModel;
  /**
   * The subclass reads getHackWifiPassword from this model into passwordText.
   */
  @Bindable
  protected BookingInfo settingsViewModel;

  /**
   * The subclass passes array slots positionally, so any change to this parameter order must be
   * matched by its casts.
   */
  protected FragmentBookingInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      RelativeLayout rootLayout, TextView passwordText, TextView dateTimeText,
      TextView timeText, ImageView cafeImage, TextView hoursText, ImageView arrowImage,
      TextView valueText, Button checkInButton, TextView checkInInfoText, TextView checkInThanksText,
      ImageButton copyPasswordButton, TextView couponClickText, ImageView badgeImage,
      TextView nameText, LinearLayout optionsLayout, TextView separatorOneText,
      ImageView thumbImage, TextView hintText, Button couponButton, TextView wifiPasswordText) {
    // localFieldCount tells the base class how many observable fields the subclass tracks.
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout = rootLayout;
    this.passwordText = passwordText;
    this.dateTimeText = dateTimeText;
    this.timeText = timeText;
    this.cafeImage = cafeImage;
    this.hoursText = hoursText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.checkInButton = checkInButton;
    this.checkInInfoText = checkInInfoText;
    this.checkInThanksText = checkInThanksText;
    this.copyPasswordButton = copyPasswordButton;
    this.couponClickText = couponClickText;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.optionsLayout = optionsLayout;
    this.separatorOneText = separatorOneText;
    this.thumbImage = thumbImage;
    this.hintText = hintText;
    this.couponButton = couponButton;
    this.wifiPasswordText = wifiPasswordText;
  }

  /**
   * Declared nullable, and the subclass ignores taps while it is null.
   */
  public abstract void setItemViewModel(@Nullable BookingInfoFragment itemViewModel);

  public abstract void setProfileViewModel(@Nullable CafeInfo profileViewModel);

  public abstract void setSettingsViewModel(@Nullable BookingInfo settingsViewModel);
}
