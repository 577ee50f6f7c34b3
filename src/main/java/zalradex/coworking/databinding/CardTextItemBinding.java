/*
 * Binds a card layout holding one TextView to the statusText of an Order. The order is observed in
 * slot 0, so any change to it marks the binding dirty and runs executeBindings on a later frame.
 * mDirtyFlags tracks pending work; executeBindings copies and clears it under the lock, then
 * writes the text.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import zalradex.coworking.api.order.Order;

/**
 * Binds a header's status text, the day OrdersHistoryFragment formatted, into a card. The order
 * is observed, so setStatusText redraws the header.
 */
public class CardTextItemBinding extends TextItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 view slots: the CardView root at 0 and the title TextView at 1; there are no includes
        // and no lookups by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the order, registered at slot 0 by setOrder.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        // Clears the layout tag that mapBindings used to find the view.
        this.titleText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every flag read and write holds this lock, so the read-and-clear in executeBindings
        // cannot lose a bit set at the same moment.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set; there are no included bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 is "orderlist", the id OrdersAdapter passes for headers too.
        if (20 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        // updateRegistration moves the observer from the old order to the new one, so changes to a
        // replaced order no longer redraw this card.
        updateRegistration(0, Order);
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 20 that setVariable accepts, so listeners on this binding learn that
        // the order changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Order.setStatusText calls notifyChange, which reports field 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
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
        // Read once into a local, so the text comes from a single order even if setOrder runs
        // during this pass.
        Order order = this.order;
        String orderStatusText = null;

        // 0x1 is a new or changed order and 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null order leaves the text null, which clears the view.
            if (order != null) {
                orderStatusText = order.getStatusText();
            }
            TextViewBindingAdapter.setText(this.titleText, orderStatusText);
        }
    }
}
