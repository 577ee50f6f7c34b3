/*
 * Fills one offer category cell from a LoyaltyItem. setOffer stores the item, raises bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits, then writes the name when 0x1
 * or the full-rebind bit 0x2 is set. The item is not observed, so only a new setOffer call or
 * invalidateAll refreshes the cell.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.api.offercategories.LoyaltyItem;

/**
 * Binds an offer category's name into its grid cell.
 */
public class PointsItemBinding extends PointsItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PointsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the root in 0 and the tagged name view in 1. Both are found by
        // their tags, since there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PointsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is registered for change notices.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.nameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is "offer", the id OfferCategoriesAdapter passes.
        if (11 == variableId) {
            setOffer((LoyaltyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable LoyaltyItem Offer) {
        this.offer = Offer;
        synchronized(this) {
            // Example: setOffer(null) still raises 0x1, so the next pass writes a null name and
            // blanks the cell.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoyaltyItem offer = this.offer;
        String offerName = null;

        // 0x1 is a new category and 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                offerName = offer.getName();
            }
            // Runs for a new offer or after invalidateAll. Because the constructor calls
            // invalidateAll, the first pass writes the name even before any offer is set.
            TextViewBindingAdapter.setText(this.nameText, offerName);
        }
    }
}
