/*
 * Abstract base for one offer list item. It holds the offer model and the OfferDetailsFragment
 * listener as bindable fields, plus seven public view references filled once by the constructor. A
 * subclass implements the two setters and does the actual binding.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class OfferItemBinding extends ViewDataBinding {

    /**
     * Set through setOffer and read by the implementation when it binds the title, subtitle and
     * image.
     */
    @Bindable
    protected zalradex.coworking.api.offers.CategoryOfferModel mOffer;
    /**
     * Set through setOfferListener; the implementation reads it when the offer button is clicked.
     */
    @Bindable
    protected zalradex.coworking.ui.components.offers.details.OfferDetailsFragment mOfferListener;

    @NonNull
    public final android.widget.Button offerButton;
    @NonNull
    public final android.support.v7.widget.CardView offerImageCardView;
    @NonNull
    public final android.widget.ImageView offerImageView;
    @NonNull
    public final android.widget.TextView offerCreatedDateText;
    @NonNull
    public final View shadowView;
    @NonNull
    public final android.widget.TextView offerTitleTextView;
    @NonNull
    public final android.widget.TextView offerSubtitleTextView;

    public abstract void setOfferListener(@Nullable zalradex.coworking.ui.components.offers.details.OfferDetailsFragment offerListener);

    public abstract void setOffer(@Nullable zalradex.coworking.api.offers.CategoryOfferModel offer);

    /**
     * Parameter order differs from field order: offerTitle lands in offerTitleTextView, offerBtn
     * in offerButton, and offerCreatedDate in offerCreatedDateText.
     */
    protected OfferItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView offerTitle
            , android.widget.TextView offerCreatedDate
            , android.support.v7.widget.CardView offerImageCardView
            , android.widget.ImageView offerImageView
            , android.widget.TextView offerSubtitle
            , android.widget.Button offerBtn
            , View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.offerButton = offerBtn;
        this.offerImageCardView = offerImageCardView;
        this.offerImageView = offerImageView;
        this.offerCreatedDateText = offerCreatedDate;
        this.shadowView = shadowView;
        this.offerTitleTextView = offerTitle;
        this.offerSubtitleTextView = offerSubtitle;
    }
}
