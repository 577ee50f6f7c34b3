/*
 * Holds the single title view of a date header in the order history, together with the bound
 * Order, which subclasses receive through setOrder.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import zalradex.coworking.api.order.Order;

/**
 * Base for a date header in the order history. The header is an Order whose status text holds
 * the formatted day.
 */
public abstract class TextItemBaseBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Order order;
    // holder fields
    @NonNull
    public final TextView titleText;

    /**
     * Stores only the view; the order arrives later through setOrder.
     */
    protected TextItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        // localFieldCount goes unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setOrder(@Nullable Order order);
}
