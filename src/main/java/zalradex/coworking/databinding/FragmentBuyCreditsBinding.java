/*
 * Abstract binding for the buy credits screen, with four final view fields and one bindable
 * BuyCreditsFragment named plan. Its setter is left to FragmentBuyCreditsBindingImpl, which fills
 * the fields from its bindings array.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;

/**
 * Holds the buy credits screen's views and the bindable plan. The concrete subclass decides how
 * the plan reaches the views.
 */
public abstract class FragmentBuyCreditsBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, found by its tag, and the only view in this binding that is given a
     * listener.
     */
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final TextView selectPlanText;
    @NonNull
    public final View shadowView;
    /**
     * Filled from the view with id subscription_recycler_view; these bindings only hold the
     * reference.
     */
    @NonNull
    public final RecyclerView subscriptionRecycler;
    /**
     * Clicks read this field when they happen, so it may be null until setPlan is called.
     */
    @Bindable
    protected BuyCreditsFragment plan;

    /**
     * The parameter order must match the casts in FragmentBuyCreditsBindingImpl's private
     * constructor.
     */
    protected FragmentBuyCreditsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button subscribeButton
        , TextView selectPlanText
        , View shadowView
        , RecyclerView subscriptionRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.subscribeButton = subscribeButton;
        this.selectPlanText = selectPlanText;
        this.shadowView = shadowView;
        this.subscriptionRecycler = subscriptionRecycler;
    }
    public abstract void setPlan(@Nullable BuyCreditsFragment plan);

}
