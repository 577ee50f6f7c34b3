/*
 * Declares the name view of an offer category cell and the bindable offer field. PointsItemBinding
 * implements setOffer and writes the name.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import zalradex.coworking.api.offercategories.LoyaltyItem;

/**
 * Base for one offer category in the offers grid: its name.
 */
public abstract class PointsItemBaseBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected LoyaltyItem offer;
    // holder fields
    @NonNull
    public final TextView nameText;

    protected PointsItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }

    /**
     * The offer goes into the protected offer field, which the subclass reads during its binding
     * pass.
     */
    public abstract void setOffer(@Nullable LoyaltyItem offer);
}
