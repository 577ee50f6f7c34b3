/*
 * Abstract data-binding base for a pull-to-refresh list layout, holding a TextView, a plain View,
 * a RecyclerView and a SwipeRefreshLayout as public final references. Subclass constructors supply
 * them in that argument order.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class StreamBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView noFeedText;

    @NonNull
    public final View shadow;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The argument order differs from the order of slots in a subclass's bindings array, so each
     * slot must be matched to the right parameter.
     */
    protected StreamBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView noFeedText, View shadow, RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFeedText = noFeedText;
        this.shadow = shadow;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
    }
}
