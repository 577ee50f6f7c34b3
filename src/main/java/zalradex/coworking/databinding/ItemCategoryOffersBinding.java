/*
 * Fills an offer row from a CategoryOfferModel. The picture is loaded through
 * CommentsFragment.loadImage, and the title and subtitle are set through TextViewBindingAdapter.
 * setOffer stores the model, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the mask, clears it, and if either bit is set rewrites all
 * three views from a single read of the offer. The four child views are passed up to
 * CategoryOffersItemBinding, and only the root is kept here.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.api.offers.CategoryOfferModel;
import zalradex.coworking.ui.components.comments.CommentsFragment;

/**
 * Binds an offer's picture, title and subtitle into its row. The date view is found by id and
 * left to the adapter.
 */
public class ItemCategoryOffersBinding extends CategoryOffersItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the tagged picture, title and subtitle.
        sViewsWithIds.put(R.id.offer_created_date, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as all ones, so a pass is pending until the constructor's invalidateAll narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCategoryOffersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the three tagged views at 1 to 3, and the date at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCategoryOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // The picture, title and subtitle were matched by their tags, so those tags are cleared.
        // The date view was matched by id, so its tag is left as it is.
        this.offerImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: 0x2 & 0x3 = 0x2, so the first pass writes all three views.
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
        // 6 is "offerslist", the id CategoryOffersAdapter passes.
        if (6 == variableId) {
            setOffer((CategoryOfferModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable CategoryOfferModel Offer) {
        // The field is written before the bit is set and the rebind is requested, so the pass that
        // sees 0x1 also reads this offer.
        this.offer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: after setOffer, the mask is 0x1, and 0x1 & 0x3 = 0x1, so the next pass rewrites
        // the row.
        notifyPropertyChanged(6);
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
            // The snapshot and the clear share one lock, so a setOffer during the pass leaves its
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all three views in this pass come from the same offer.
        CategoryOfferModel offer = this.offer;
        String offerImageUrl = null;
        String offerTitle = null;
        String offerSubtitle = null;

        // 0x1 is a new offer and 0x2 a full rebind. A null offer clears all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                offerImageUrl = offer.getImage();
                offerTitle = offer.getTitle();
                offerSubtitle = offer.getSubtitle();
            }
            // When the offer is null, offerImageUrl stays null and that null is passed to
            // loadImage.
            CommentsFragment.loadImage(this.offerImage, offerImageUrl);
            TextViewBindingAdapter.setText(this.titleText, offerTitle);
            TextViewBindingAdapter.setText(this.subtitleText, offerSubtitle);
        }
    }
}
