package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base class for the offers screen. The constructor's shadowView is stored as shadow; the subclass
 * passes the view with id no_feed_text_view as noOffersText.
 */
public abstract class OffersBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView noOffersText;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final View shadow;

    protected OffersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView noOffersText
            , android.support.v7.widget.RecyclerView list
            , View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.noOffersText = noOffersText;
        this.list = list;
        this.shadow = shadowView;
    }
}
