/*
 * Declares the three text views of an order row and the bindable order field. OrderItemBinding
 * stores the order and writes its values into these views.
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
 * Base for one order in the history: its number, the credits bought and the price.
 */
public abstract class OrderItemBaseBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Order order;
    // holder fields
    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView creditsText;

    @NonNull
    public final TextView priceText;

    protected OrderItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView orderNumberText
            , TextView creditsText
            , TextView priceText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.orderNumberText = orderNumberText;
        this.creditsText = creditsText;
        this.priceText = priceText;
    }

    /**
     * OrderItemBinding implements this and also registers the order, so its change notices can
     * trigger a redraw.
     */
    public abstract void setOrder(@Nullable Order order);
}
