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
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final TextView summaryText;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final TextView countText;
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView captionText;
  @NonNull
  public final ImageView thumbImage;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final Button secondaryButton;
  @NonNull
  public final TextView statusText;
  /**
   * These three are changed through the abstract setters below. Whether a change requests a rebind
   * depends on the subclass.
   */
  @Bindable
  protected BookingInfoFragment itemViewModel;
  @Bindable
  protected CafeInfo profileViewModel;
  @Bindable
  protected BookingInfo settingsViewModel;

  protected FragmentBookingInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      RelativeLayout rootLayout, TextView titleText, TextView subtitleText, TextView timeText,
      ImageView iconImage, TextView labelText, ImageView arrowImage, TextView valueText,
      Button actionButton, TextView detailText, TextView summaryText, ImageButton closeButton,
      TextView countText, ImageView badgeImage, TextView footerText, LinearLayout contentLayout,
      TextView captionText, ImageView thumbImage, TextView hintText, Button secondaryButton,
      TextView statusText) {
    // localFieldCount tells the base class how many observable fields the subclass tracks.
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.closeButton = closeButton;
    this.countText = countText;
    this.badgeImage = badgeImage;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.thumbImage = thumbImage;
    this.hintText = hintText;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
  }

  public abstract void setItemViewModel(@Nullable BookingInfoFragment itemViewModel);

  public abstract void setProfileViewModel(@Nullable CafeInfo profileViewModel);

  public abstract void setSettingsViewModel(@Nullable BookingInfo settingsViewModel);
}
