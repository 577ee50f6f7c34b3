/*
 * Abstract binding for the credits bill layout, with fifteen views held in final fields and one
 * bindable CreditsBillFragment. CreditsBillBindingImpl fills the fields positionally from its
 * bindings array and sends pay button clicks to the fragment. Several field names do not match the
 * layout ids that fill them, so check the subclass's slot map before relying on a name.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zalradex.coworking.ui.components.creditsbill.CreditsBillFragment;

/**
 * Base for the bill: coupon, subscription, GST and total rows, and the pay button that hands the
 * tap to the fragment.
 */
public abstract class CreditsBillBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CreditsBillFragment fragment;
    // holder fields
    @NonNull
    public final TextView couponAmountView;

    @NonNull
    public final TextView debitNoteTextView;

    /**
     * In CreditsBillBindingImpl, gstRateView is filled from the view with id
     * gst_charges_text_view, and gstValueView below is filled from gst_price.
     */
    @NonNull
    public final TextView gstRateView;

    @NonNull
    public final TextView gstValueView;

    /**
     * This is the only view that gets a listener, and CreditsBillBindingImpl attaches it only on a
     * full rebind.
     */
    @NonNull
    public final Button payButton;

    @NonNull
    public final TextView redeemableCreditsTextView;

    @NonNull
    public final TextView separatorOneTextView;

    @NonNull
    public final TextView separatorThreeTextView;

    @NonNull
    public final TextView separatorTwoTextView;

    @NonNull
    public final View shadowView;

    /**
     * subscriptionCharges comes from the view id subscription_charges, while the price beside it,
     * subscription_price, lands in netAmountView.
     */
    @NonNull
    public final TextView subscriptionCharges;

    @NonNull
    public final TextView netAmountView;

    @NonNull
    public final TextView taxesTextView;

    @NonNull
    public final TextView totalPayableTextView;

    /**
     * Filled from the view with id total_price, which is slot 15 in CreditsBillBindingImpl.
     */
    @NonNull
    public final TextView totalAmountView;

    /**
     * Parameters arrive in the order CreditsBillBindingImpl passes them, not in layout order. For
     * example, couponAmountView, the first, is that class's bindings[4], the view with id
     * debit_note_price.
     */
    protected CreditsBillBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView couponAmountView
            , TextView debitNoteTextView
            , TextView gstRateView
            , TextView gstValueView
            , Button payButton
            , TextView redeemableCreditsTextView
            , TextView separatorOneTextView
            , TextView separatorThreeTextView
            , TextView separatorTwoTextView
            , View shadowView
            , TextView subscriptionCharges
            , TextView netAmountView
            , TextView taxesTextView
            , TextView totalPayableTextView
            , TextView totalAmountView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.couponAmountView = couponAmountView;
        this.debitNoteTextView = debitNoteTextView;
        this.gstRateView = gstRateView;
        this.gstValueView = gstValueView;
        this.payButton = payButton;
        this.redeemableCreditsTextView = redeemableCreditsTextView;
        this.separatorOneTextView = separatorOneTextView;
        this.separatorThreeTextView = separatorThreeTextView;
        this.separatorTwoTextView = separatorTwoTextView;
        this.shadowView = shadowView;
        this.subscriptionCharges = subscriptionCharges;
        this.netAmountView = netAmountView;
        this.taxesTextView = taxesTextView;
        this.totalPayableTextView = totalPayableTextView;
        this.totalAmountView = totalAmountView;
    }

    /**
     * The implementation shown stores the fragment, sets dirty bit 1 and requests a rebind; the
     * fragment is read again when the pay button is tapped.
     */
    public abstract void setFragment(@Nullable CreditsBillFragment fragment);
}
