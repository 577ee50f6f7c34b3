/*
 * Fills an order row from one observed Order. setOrder registers the order at local field 0,
 * stores it, raises bit 0x1 and requests a rebind. When the registered order later reports a full
 * change, onFieldChange raises the same bit; returning true makes the base schedule the pass.
 * executeBindings then copies the number, credits and price strings into the three views.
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

import zalradex.coworking.api.order.Order;

/**
 * Binds an order's number, credits and price. The order is observed, so a change it announces
 * redraws the row.
 */
public class OrderItemBinding extends OrderItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the order, registered at slot 0 by setOrder.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.orderNumberText.setTag(null);
        this.creditsText.setTag(null);
        this.priceText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, one above the single variable bit.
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
        // 20 is "orderlist", the id OrdersAdapter passes.
        if (20 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        // Registering before storing moves the listener off the previous order onto this one, so a
        // recycled row stops reacting to its old order. Passing null just removes the listener.
        updateRegistration(0, Order);
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 means every property of the order may have changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Example: when the order notifies fieldId 0, this returns true and a rebind runs. A
            // notice for one specific property has a nonzero fieldId and returns false, so the row
            // stays as it is until a full notice or a new setOrder.
            return true;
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
        Order order = this.order;
        String orderNumber = null;
        String orderCredits = null;
        String orderPrice = null;

        // 0x1 is a new or changed order and 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                orderNumber = order.getOrderNumber();
                orderCredits = order.getCreditsPurchased();
                orderPrice = order.getOrderPrice();
            }
            // All three texts are written together. A null order sets each one to null, which
            // blanks the row.
            TextViewBindingAdapter.setText(this.orderNumberText, orderNumber);
            TextViewBindingAdapter.setText(this.creditsText, orderCredits);
            TextViewBindingAdapter.setText(this.priceText, orderPrice);
        }
    }
}
