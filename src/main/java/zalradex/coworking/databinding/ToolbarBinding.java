/*
 * Abstract base for toolbars with a title, a hacks count, a credits image and left and right
 * icons. The constructor stores the six views that a subclass maps from its layout. The bindable
 * toolbarViewModel is left for the subclass to set.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.ui.base.BaseFragment;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView hacksCountTextView;
    @NonNull
    public final ImageView hacksCreditsImageView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView leftImageView;
    @NonNull
    public final ImageView rightImageView;
    @NonNull
    public final TextView titleTextView;
    // variables
    @Bindable
    protected BaseFragment toolbarViewModel;

    protected ToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView hacksCountTextView, ImageView hacksCreditsImageView, Toolbar toolbar
            , ImageView leftImageView, ImageView rightImageView, TextView titleTextView
    ) {
        // HacksToolbarBinding passes 0 here, so no observable field slots are reserved and its
        // onFieldChange handles nothing.
        super(bindingComponent, root, localFieldCount);
        this.hacksCountTextView = hacksCountTextView;
        this.hacksCreditsImageView = hacksCreditsImageView;
        this.toolbar = toolbar;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.titleTextView = titleTextView;
    }

}
