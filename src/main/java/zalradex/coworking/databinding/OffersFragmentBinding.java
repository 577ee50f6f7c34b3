/*
 * Binds the offers screen layout. mapBindings walks the inflated tree into a four-slot array: slot
 * 0 is the RelativeLayout root, and slots 1 to 3 are the shadow view, the offers recycler view and
 * the no-feed text, located by id. The private constructor passes slots 1 to 3 to OffersBinding.
 * No variables are bound, so the dirty flag only tracks that a rebind was requested.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

public class OffersFragmentBinding extends OffersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(zalradex.coworking.R.id.shadow_view, 1);
        sViewsWithIds.put(zalradex.coworking.R.id.offers_recycler_view, 2);
        sViewsWithIds.put(zalradex.coworking.R.id.no_feed_text_view, 3);
    }
    /**
     * All bits are set at construction; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout root;

    public OffersFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OffersFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the superclass parameters: noOffersText gets index 3, list gets 2 and
        // shadowView gets 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view passed in.
        this.root.setTag(null);
        setRootTag(root);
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
