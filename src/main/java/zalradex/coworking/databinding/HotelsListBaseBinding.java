/*
 * Holds fixed references to the five views of a hotels list screen: a recycler, a location layout,
 * a no-feed text and two spinners, which a subclass resolves and passes in once at construction.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class HotelsListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView hotelsRecycler;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final Spinner spinnerArea;
    @NonNull
    public final Spinner spinnerCity;

    /**
     * localFieldCount goes straight to the ViewDataBinding base, and each view argument is stored
     * in its own final field, so callers must pass views in this parameter order, where the two
     * Spinner arguments are easy to swap.
     */
    protected HotelsListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView hotelsRecycler
        , LinearLayout locationLayout
        , TextView noFeedText
        , Spinner spinnerArea
        , Spinner spinnerCity
    ) {
        super(bindingComponent, root, localFieldCount);
        this.hotelsRecycler = hotelsRecycler;
        this.locationLayout = locationLayout;
        this.noFeedText = noFeedText;
        this.spinnerArea = spinnerArea;
        this.spinnerCity = spinnerCity;
    }

}
