/*
 * Base for the left menu row binding. It keeps the row's four views as final fields and leaves
 * setItem to the generated subclass. inflate creates the row from navigation_menu_left_item
 * through DataBindingUtil, which builds that subclass and returns it typed as this base.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.model.list.Item;

/**
 * Base for one row of the left drawer menu: icon, title and separator, bound to a menu Item.
 */
public abstract class NavigationMenuLeftItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Item navigationItem;
    // holder fields
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;

    protected NavigationMenuLeftItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , RelativeLayout itemLayout
            , View separatorView
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.separatorView = separatorView;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable Item item);

    @NonNull
    public static NavigationMenuLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the new row is not added to root. root may be null, as its
        // annotation allows.
        return DataBindingUtil.inflate(inflater, R.layout.navigation_menu_left_item, root, attachToRoot);
    }
}
