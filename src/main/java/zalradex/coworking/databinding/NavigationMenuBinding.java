/*
 * Binds the navigation menu layout. mapBindings builds a two-slot array in which slot 0 is the
 * LinearLayout root and slot 1 is the RecyclerView found by id. The private constructor passes
 * both to NavigationDrawerBinding, which stores them as root and navigationMenu. The binding has
 * no variables, so each rebind only resets the dirty flag.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NavigationMenuBinding extends NavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(zalradex.coworking.R.id.navigation_menu_left_RecyclerView, 1);
    }
    private long mDirtyFlags = -1L;

    public NavigationMenuBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavigationMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.support.v7.widget.RecyclerView) bindings[1]);
        // this.root here is the LinearLayout from slot 0, already stored by the superclass
        // constructor, so its mapping tag is cleared after super returns.
        this.root.setTag(null);

        setRootTag(root);
        // Sets bit 0x1 and schedules a pass, which leaves hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
}
