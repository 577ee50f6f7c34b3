/*
 * Concrete binding for the payment gateway layout, which has one view found by id and no binding
 * expressions. The constructor maps a 2-slot array, passes the shadow view up and takes the root
 * from slot 0. setActivity only stores the reference: it sets no dirty bit, sends no change notice
 * and requests no rebind, and executeBindings merely clears the flags, so no view reads the
 * activity.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import zalradex.coworking.ui.components.paymentgateway.PaymentGatewayActivity;

public class PaymentGatewayBindingImpl extends PaymentGatewayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();;
    static {
        // Slot 1 is the shadow view; slot 0 is the root, which has no entry here.
        sViewsWithIds.put(zalradex.coworking.R.id.shadow_view, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PaymentGatewayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the shadow view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaymentGatewayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 here only keeps hasPendingBindings true until executeBindings clears it.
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
        // 29 is the generated id for the activity variable; any other id returns false.
        if (29 == variableId) {

            setActivity((PaymentGatewayActivity) variable);
        }
        else {
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
