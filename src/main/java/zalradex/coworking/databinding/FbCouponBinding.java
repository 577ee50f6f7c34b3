/*
 * Concrete binding for the coupon layout. mapBindings gathers seven views from the root: five go
 * to the base class, and the root and a button are kept here together with one click listener.
 * setItem and invalidateAll set dirty bits and request a rebind; executeBindings clears the bits
 * and attaches the listener when the invalidate-all bit is set.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.ui.components.fbcoupon.FbCouponFragment;

public class FbCouponBinding extends CouponBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1, the root and the button, are
     * not listed here, so they are not found through this id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fb_coupon_card_view, 2);
        sViewsWithIds.put(R.id.congrats_text_view, 3);
        sViewsWithIds.put(R.id.qr_alert, 4);
        sViewsWithIds.put(R.id.fb_qr_code, 5);
        sViewsWithIds.put(R.id.no_feed_text_view, 6);
    }

    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final Button mButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0 marks a changed item and bit 1 a full invalidation; the initial -1 sets every bit, so
     * hasPendingBindings reports true from the start.
     */
    private long mDirtyFlags = -1;

    public FbCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, the button and the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FbCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (CardView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mButton = (Button) bindings[1];
        this.mButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the only variable id this binding accepts, the same id setItem notifies; any other
        // id makes the method return false.
        if (21 == variableId) {
            setItem((FbCouponFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FbCouponFragment Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change that arrives during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FbCouponFragment item = this.item;
        // Only the invalidate-all bit attaches the listener; setItem sets bit 0 alone, and nothing
        // here binds from item.
        if ((dirtyFlags & 2) != 0) {
            this.mButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        // item null
        FbCouponFragment item = this.item;
        // True when an item is set; a click before setItem, or after it was set to null, does
        // nothing.
        boolean itemJavaLangObjectNull = (item) != null;
        if (itemJavaLangObjectNull) {
            item.goHome();
        }
    }
}
