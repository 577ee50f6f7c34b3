/*
 * Finds the hotels list layout's views by id, hands them to the base class, and tracks pending
 * work with one dirty flag guarded by the object's lock. The constructor calls invalidateAll,
 * which sets the flag and requests a rebind; executeBindings later reads and clears it, and
 * hasPendingBindings reports whether it is set.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import zalradex.coworking.R;

public class HotelsListBinding extends HotelsListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot in the bindings array that will hold its view; slot 0 is kept
        // for the root layout, which is why six slots are requested.
        sViewsWithIds.put(R.id.location_linear_layout, 1);
        sViewsWithIds.put(R.id.spinner_city, 2);
        sViewsWithIds.put(R.id.spinner_area, 3);
        sViewsWithIds.put(R.id.hotels_recycler_view, 4);
        sViewsWithIds.put(R.id.no_feed_text_view, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HotelsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotelsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the id table: spinner_area was put at 3, so bindings[3] becomes
        // spinnerArea, and slot 2 becomes spinnerCity.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (Spinner) bindings[3]
            , (Spinner) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 0, the only mapped flag, so
                // hasPendingBindings stays true until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a concurrent invalidateAll is never
            // half-applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
