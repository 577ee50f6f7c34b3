/*
 * Declares an icon view, a title view and a bindable Session for a list row. This class has no
 * setter and no binding pass of its own.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.model.session.Session;

/**
 * Base for a row showing a Session. In the subclass, the session's token feeds the icon and its
 * userId sets the title text.
 */
public abstract class ItemCafeAmenityBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Session item;
    // holder fields
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    protected ItemCafeAmenityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , TextView titleText
    ) {
        // The views are stored exactly as passed, and the subclass is responsible for finding them
        // in the layout.
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
