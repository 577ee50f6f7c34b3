/*
 * Declares the views of one plan card and the plan bound to it. The constructor only stores the
 * five views a subclass has already found in the inflated layout. The plan reaches the card only
 * through setSubscription, which a subclass implements by storing it and scheduling a rebind.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.api.subscription.Subscription;

/**
 * Base for one plan: title, description and price come from the plan; the tick and the book
 * button's label are set by SubscriptionsAdapter.
 */
public abstract class SubscriptionItemBaseBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Subscription subscription;
    // holder fields
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView tickImage;

    @NonNull
    public final Button bookButton;

    /**
     * localFieldCount is the number of observable fields the subclass watches, and it goes
     * unchanged to ViewDataBinding.
     */
    protected SubscriptionItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView descriptionText
            , TextView priceText
            , ImageView tickImage
            , Button bookButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.tickImage = tickImage;
        this.bookButton = bookButton;
    }

    /**
     * In SubscriptionItemBinding a null plan is accepted and leaves the three texts empty.
     */
    public abstract void setSubscription(@Nullable Subscription subscription);
}
