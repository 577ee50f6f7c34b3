/*
 * Shows a Credential's secret in the label text; the dot image is located by id but not bound.
 * setWhiteDotItem or setVariable store the credential, set a dirty bit and queue a rebind.
 * executeBindings then takes the flags under the lock and copies the value to the label.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import zalradex.coworking.R;

public class WhiteDotBindingImpl extends WhiteDotBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only index 2 is found by id. Index 1, the label, is not listed here, and its tag is
        // cleared after mapping.
        sViewsWithIds.put(R.id.white_dot_image_view, 2);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WhiteDotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private WhiteDotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // make sure rebind handled
        invalidateAll();
    }

    /**
     * Stores into the inherited item field, sets bit 0x1 and notifies id 26, the id that
     * setVariable matches.
     */
    public void setWhiteDotItem(@Nullable zalradex.coworking.model.credential.Credential WhiteDotItem) {
        this.item = WhiteDotItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Declared outside both checks so that the second check can use it; it stays null when
        // there is no item.
        java.lang.String itemSecret = null;
        zalradex.coworking.model.credential.Credential item = this.item;

        // Example: construction leaves 0x2, and setWhiteDotItem ORs in 0x1 to make 0x3. One pass
        // reads the secret and sets the label once.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.secret
                itemSecret = item.getSecret();
            }
        }
        // Uses the same mask as the check above, so the label is written only in a pass where the
        // value was read. A null item writes null, and the label shows nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemSecret);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave the item unchanged.
        if (26 == variableId) {
            setWhiteDotItem((zalradex.coworking.model.credential.Credential) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
