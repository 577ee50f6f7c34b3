/*
 * Binds the drawer header layout. mapBindings fills a twelve-slot array from the inflated view
 * tree, with slot 0 the root and slots 1 to 11 found by the ids in sViewsWithIds. The private
 * constructor casts each slot and passes them to NavigationHeaderBindingBase in that constructor's
 * parameter order. Nothing is bound after that; the dirty flag only records that a rebind was
 * requested until executeBindings clears it.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavigationHeaderBinding extends NavigationHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids are mapped to slots 1 to 11; the size 12 passed to mapBindings leaves slot 0 for
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(zalradex.coworking.R.id.nav_top_layout, 1);
        sViewsWithIds.put(zalradex.coworking.R.id.user_image, 2);
        sViewsWithIds.put(zalradex.coworking.R.id.nav_top_user_name, 3);
        sViewsWithIds.put(zalradex.coworking.R.id.nav_top_user_email, 4);
        sViewsWithIds.put(zalradex.coworking.R.id.user_name_image_view, 5);
        sViewsWithIds.put(zalradex.coworking.R.id.user_name, 6);
        sViewsWithIds.put(zalradex.coworking.R.id.user_email_image_view, 7);
        sViewsWithIds.put(zalradex.coworking.R.id.user_email, 8);
        sViewsWithIds.put(zalradex.coworking.R.id.user_hack_count_image_view, 9);
        sViewsWithIds.put(zalradex.coworking.R.id.user_hack_credit_count, 10);
        sViewsWithIds.put(zalradex.coworking.R.id.logout_button, 11);
    }
    private long mDirtyFlags = -1L;

    public NavigationHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order in this call must match the base constructor's parameter order; for example
     * slot 11, the logout button, goes first and slot 0, the LinearLayout, goes fifth.
     */
    private NavigationHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
        );

        // Clears the tag on the root field inherited from the base class once mapping is done.
        this.root.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass, which writes no view.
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
