/*
 * Declares the views of one category offer row and the bound offer. The concrete subclass passes
 * the four views in constructor order, and setOffer replaces the offer that layout expressions
 * read. CategoryOfferModel is not an Observable, so the row shows new values only when setOffer is
 * called again.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.api.offers.CategoryOfferModel;

/**
 * Base for one offer of a category: picture, title and subtitle come from the offer, the date is
 * written by the adapter.
 */
public abstract class CategoryOffersItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CategoryOfferModel offer;
    // holder fields
    @NonNull
    public final ImageView offerImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    /**
     * Argument order must match the subclass's call; the three TextViews share a type, so a swap
     * compiles silently.
     */
    protected CategoryOffersItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView offerImage
            , TextView titleText
            , TextView subtitleText
            , TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.offerImage = offerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }

    public abstract void setOffer(@Nullable CategoryOfferModel offer);
}
