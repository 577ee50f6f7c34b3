/*
 * Concrete binding for the credits bill. The constructor maps the root's children into a
 * sixteen-slot array, casts each slot into the matching base field and builds one ClickListener.
 * Setters and invalidateAll record dirty bits under the object lock and request a rebind, and
 * executeBindings consumes those bits. Only a full rebind does any work here, attaching the pay
 * button listener, and no bill row text is written by this class.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.ui.components.creditsbill.CreditsBillFragment;

/**
 * Binds the credits bill layout to a CreditsBillFragment. Only the pay button has
 * behaviour: a click goes to the fragment.
 */
public class CreditsBillBindingImpl extends CreditsBillBinding implements ClickListener.ClickCallback {

    /**
     * Null, because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to array slot used by mapBindings, filled once in the static block
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the bindings array. Slot 0 (root) and slot 1 (pay button) are
        // not listed.
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.debit_note_text_view, 3);
        sViewsWithIds.put(R.id.debit_note_price, 4);
        sViewsWithIds.put(R.id.redeemable_credits_text_view, 5);
        sViewsWithIds.put(R.id.separator_one_text_view, 6);
        sViewsWithIds.put(R.id.subscription_charges, 7);
        sViewsWithIds.put(R.id.subscription_price, 8);
        sViewsWithIds.put(R.id.separator_two_text_view, 9);
        sViewsWithIds.put(R.id.taxes_text_view, 10);
        sViewsWithIds.put(R.id.gst_charges_text_view, 11);
        sViewsWithIds.put(R.id.gst_price, 12);
        sViewsWithIds.put(R.id.separator_three_text_view, 13);
        sViewsWithIds.put(R.id.total_payable_text_view, 14);
        sViewsWithIds.put(R.id.total_price, 15);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Built in the constructor with callback id 1. onItemClick ignores the id, so every click
     * reaches the same handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set, so the first bind runs everything. Bit 1 marks a fragment change,
     * bit 2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public CreditsBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, because the highest index used is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CreditsBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slots. For example, bindings[12] is gst_price because
        // R.id.gst_price maps to 12.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (Button) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (View) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        // Slot 0 is the root itself. Its tag and the pay button's tag are cleared because
        // mapBindings found them by tag, and setRootTag then stores this binding on the root.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.payButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Schedules the first bind, which attaches the pay button listener.
        invalidateAll();
    }

    /**
     * This replaces the flags with 2 instead of ORing. After the constructor's call, the initial
     * -1 is gone and the first pass sees only bit 2. A pending bit 1 is also replaced, and no step
     * of executeBindings reads bit 1.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stays true from the constructor's invalidateAll until the first pass takes the flags.
     */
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
        // 8 is the same id that setFragment passes to notifyPropertyChanged; other ids return
        // false.
        if (8 == variableId) {
            // Null passes through to setFragment, and a non-null value of another type throws
            // here.
            setFragment((CreditsBillFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable CreditsBillFragment Fragment) {
        // The fragment is stored before the bit is set, so a pass that sees bit 1 also sees this
        // fragment. Bit 1 alone attaches nothing, because 1 & 2 is 0.
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies property callbacks registered on this binding that id 8 changed, then schedules
        // a pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock the setters use, so a change made during a
        // bind is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditsBillFragment fragment = this.fragment;
        // The listener is set only on a full rebind. It reads the fragment at click time, so a new
        // fragment needs no rebind.
        if ((dirtyFlags & 2) != 0) {
            // The same listener object is reattached on each full rebind, and the first pass after
            // construction is what makes the button respond.
            this.payButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * Always false: localFieldCount is 0, so no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, View sourceView) {
        // fragment null
        CreditsBillFragment fragment = this.fragment;
        // True when a fragment is set; clicks before then do nothing.
        boolean fragmentJavaLangObjectNull = (fragment) != null;
        if (fragmentJavaLangObjectNull) {
            // The only listener built here passes id 1, and the id plays no part in choosing this
            // call.
            fragment.openPaymentGateway();
        }
    }
}
