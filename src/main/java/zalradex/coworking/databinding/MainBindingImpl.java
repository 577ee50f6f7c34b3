/*
 * Locates the main screen's five views and hands them to MainBinding. With no variables or
 * expressions, a rebind does nothing except clear the dirty flags. The constructor clears the
 * root's tag, records the root and invalidates once, so the binding reports pending work until its
 * first pass.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 4 are found by these ids, and index 0 is the root, the only view whose tag
        // is cleared.
        sViewsWithIds.put(R.id.shadow_view, 1);
        sViewsWithIds.put(R.id.navigation_container, 2);
        sViewsWithIds.put(R.id.bottom_navigation_view, 3);
        sViewsWithIds.put(R.id.chat_fab, 4);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from parameter order: the navigation bar is index 3 and the root is
        // index 0.
        super(bindingComponent, root, 0
                , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[3]
                , (android.support.design.widget.FloatingActionButton) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.View) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // make sure rebind handled
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are zeroed under the lock so that hasPendingBindings turns false after this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true even though nothing is stored, as no variables exist.
        boolean variableSet = true;

        return variableSet;
    }
}
