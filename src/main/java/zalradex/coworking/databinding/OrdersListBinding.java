/*
 * Holds the list screen's recycler, empty-state text and shadow view as final fields, each filled
 * once by a subclass constructor. There are no variables here.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Same three fields and constructor order as BookingsListBinding: recycler, noFeedText, shadow,
 * each set once.
 */
public abstract class OrdersListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView noFeedText;

    @NonNull
    public final View shadow;

    /**
     * Arguments are stored by position, so a subclass must pass the recycler, text and shadow in
     * this order.
     */
    protected OrdersListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recycler, TextView noFeedText, View shadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.noFeedText = noFeedText;
        this.shadow = shadow;
    }
}
