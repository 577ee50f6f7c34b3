/*
 * Abstract data-binding base for a coupon layout. It keeps references to a card, a QR image and
 * three text views, and declares the bindable item variable that subclasses store and react to
 * through setItem.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.ui.components.fbcoupon.FbCouponFragment;

public abstract class CouponBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView congratsText;

    @NonNull
    public final CardView couponCard;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView noFeedText;

    @NonNull
    public final TextView qrAlert;

    /**
     * Protected and bindable; concrete subclasses write it in setItem and read it when handling
     * events.
     */
    @Bindable protected FbCouponFragment item;

    protected CouponBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView congratsText, CardView couponCard, ImageView qrCode, TextView noFeedText,
        TextView qrAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.congratsText = congratsText;
        this.couponCard = couponCard;
        this.qrCode = qrCode;
        this.noFeedText = noFeedText;
        this.qrAlert = qrAlert;
    }

    /**
     * Implementations may receive null, so any code reading item must check it first.
     */
    public abstract void setItem(@Nullable FbCouponFragment item);

}
