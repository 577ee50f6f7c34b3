/*
 * Binds a search toolbar layout to the SearchToolbarBinding fields. The constructor maps four
 * views, passes them to the superclass, tags the root and requests a first pass through
 * invalidateAll. The only variable, a BaseFragment, is stored without scheduling a rebind.
 * executeBindings only clears the 0x2 flag, so no values are written to the views after
 * construction.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.ui.base.BaseFragment;

public class MemberSearchBinding extends SearchToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Slot 0 is the root toolbar and has no entry; the left image, the search text and the
        // search image take slots 1 to 3.
        VIEWS_BY_ID.put(R.id.toolbar_left_image_view, 1);
        VIEWS_BY_ID.put(R.id.hack_member_name_search_edit_text, 2);
        VIEWS_BY_ID.put(R.id.search_image_view, 3);
    }

    private long dirtyFlags = -1L;

    public MemberSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }
    private MemberSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass parameter order: 2 for the edit text, 3 for the
        // search image, 0 for the toolbar and 1 for the left image.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[0]
            , (android.widget.ImageView) bindings[1]
        );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the initial -1, so hasPendingBindings reports true only until
                // the next executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setToolbarViewModel((BaseFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarViewModel(@Nullable BaseFragment ToolbarViewModel) {
        // No dirty flag is set and no rebind is requested, so this call has no effect on the
        // views.
        this.toolbarViewModel = ToolbarViewModel;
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
            // The flags are read and reset under the lock, so a concurrent update cannot slip in
            // between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
