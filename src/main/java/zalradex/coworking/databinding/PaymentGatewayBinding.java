/*
 * Declares the payment gateway layout's binding: it keeps the shadow view from the layout and a
 * bindable activity field that a subclass stores through setActivity.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import zalradex.coworking.ui.components.paymentgateway.PaymentGatewayActivity;

public abstract class PaymentGatewayBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final View shadowView;
    /**
     * Protected so the subclass's setActivity can assign it directly.
     */
    @Bindable
    protected PaymentGatewayActivity activity;
    protected PaymentGatewayBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View shadowView) {
        super(bindingComponent, root_, localFieldCount);
        this.shadowView = shadowView;
    }
    public abstract void setActivity(@Nullable PaymentGatewayActivity activity);
}
