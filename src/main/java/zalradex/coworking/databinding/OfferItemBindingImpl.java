/*
 * Binds one offer item. The constructor maps eight view slots, hands them to OfferItemBinding,
 * creates one click listener, and then invalidateAll schedules the first pass. setOffer and
 * setOfferListener, also reachable through setVariable with ids 6 and 1, store their value, set a
 * dirty bit and request a rebind. executeBindings then copies title, subtitle and image from the
 * offer into the views and, on a full pass, attaches the button listener. A button click goes to
 * onItemClick, which calls onRedeemClicked on the current listener.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

public class OfferItemBindingImpl extends OfferItemBinding implements zalradex.coworking.ui.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 7 come from ids. Slots 1 to 4 (image, subtitle, title, button) are the views
     * whose tags the constructor clears, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(zalradex.coworking.R.id.shadow_view, 5);
        sViewsWithIds.put(zalradex.coworking.R.id.offer_image_card_view, 6);
        sViewsWithIds.put(zalradex.coworking.R.id.offer_created_date, 7);
    }
    /**
     * Bits: 0x1 means the offer changed, 0x2 the listener changed, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout root;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public OfferItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OfferItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.support.v7.widget.CardView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[4]
                , (View) bindings[5]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.offerTitleTextView.setTag(null);
        this.offerImageView.setTag(null);
        this.offerSubtitleTextView.setTag(null);
        this.offerButton.setTag(null);
        setRootTag(root);
        mCallback13 = new zalradex.coworking.ui.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A full pass uses only bit 0x4; the 0x5 checks in executeBindings include it, so a full
        // pass also refreshes the offer views.
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object of the wrong type for id 6 or 1 fails with a ClassCastException; any other id
        // returns false with nothing set.
        if (6 == variableId) {
            setOffer((zalradex.coworking.api.offers.CategoryOfferModel) variable);
        }
        else if (1 == variableId) {
            setOfferListener((zalradex.coworking.ui.components.offers.details.OfferDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable zalradex.coworking.api.offers.CategoryOfferModel Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // Marks only the offer bit, so the next pass refreshes texts and image but does not
            // reattach the button listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setOfferListener(@Nullable zalradex.coworking.ui.components.offers.details.OfferDetailsFragment OfferListener) {
        this.mOfferListener = OfferListener;
        synchronized(this) {
            // Bit 0x2 triggers no view update in executeBindings; the new listener takes effect
            // because onItemClick reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        zalradex.coworking.api.offers.CategoryOfferModel offer = mOffer;
        String offerImageOfferImageViewAndroidAttrSrc = null;
        String offerTitle = null;
        String offerSubtitle = null;
        zalradex.coworking.ui.components.offers.details.OfferDetailsFragment offerListener = mOfferListener;

        // Mask 0x5 covers an offer change or a full pass. For example, after setOffer the flags
        // are 0x1, so 0x1 & 0x5 is nonzero and the views update, while 0x1 & 0x4 is zero and the
        // listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null offer the three values stay null, so both texts are cleared and
                // loadImage receives null.
                if (offer != null) {
                    offerTitle = offer.getTitle();
                    offerImageOfferImageViewAndroidAttrSrc = offer.getImage();
                    offerSubtitle = offer.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitleTextView, offerTitle);
            zalradex.coworking.ui.components.comments.CommentsFragment.loadImage(this.offerImageView, offerImageOfferImageViewAndroidAttrSrc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerSubtitleTextView, offerSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.offerButton.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void onItemClick(int sourceType, android.view.View callbackView) {
        // The listener is read when the click happens; without one, the click is dropped.
        zalradex.coworking.ui.components.offers.details.OfferDetailsFragment offerListener = mOfferListener;

        if (!(offerListener != null)) {
            return;
        }

        offerListener.onRedeemClicked();
    }
}
