/*
 * Declares the add-post screen's view handles and its presenter slot as a base binding type.
 * AddPostBindingImpl finds the views in the inflated layout, passes them to this constructor, and
 * implements setPresenter.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.ui.components.createpost.CreatePostFragment;

public abstract class AddPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final CardView addImageCardView;

  @NonNull
  public final ConstraintLayout addImageLayout;

  @NonNull
  public final ImageView removeImageView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final ConstraintLayout removeImageLayout;

  @NonNull
  public final Button postButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Assigned by the subclass in setPresenter. It is null until a presenter is set, and while it is
   * null the click handlers do nothing.
   */
  @Bindable
  protected CreatePostFragment presenter;

  protected AddPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView addImageView, CardView addImageCardView, ConstraintLayout addImageLayout,
      ImageView removeImageView, EditText descriptionEditText, ImageView postImageView,
      ConstraintLayout removeImageLayout, Button postButton, TextView titleTextView) {
    // localFieldCount is the number of observable fields the subclass tracks; AddPostBindingImpl
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    this.addImageView = addImageView;
    this.addImageCardView = addImageCardView;
    this.addImageLayout = addImageLayout;
    this.removeImageView = removeImageView;
    this.descriptionEditText = descriptionEditText;
    this.postImageView = postImageView;
    this.removeImageLayout = removeImageLayout;
    this.postButton = postButton;
    this.titleTextView = titleTextView;
  }

  /**
   * AddPostBindingImpl stores the value, sets its presenter dirty bit and requests a rebind.
   */
  public abstract void setPresenter(@Nullable CreatePostFragment presenter);
}
