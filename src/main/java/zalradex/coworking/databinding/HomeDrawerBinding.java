/*
 * Builds the home screen from a DrawerLayout root that contains two included drawer layouts;
 * mapBindings creates their child bindings, which are kept as fields. The constructor casts the
 * five mapped slots into the superclass views and the two child bindings, registers the children
 * as contained bindings, then calls invalidateAll. The HomeActivity variable is stored but never
 * read by executeBindings. executeBindings only clears the 0x2 flag and runs the children's
 * pending bindings.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.ui.components.home.HomeActivity;

/**
 * Home layout holding two included drawer bindings. Invalidation, pending checks and execution
 * all fan out to both.
 */
public class HomeDrawerBinding extends HomeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        // The count 5 matches the size of the bindings array. setIncludes(0, ...) states that the
        // view in slot 0 holds the two includes, which mapBindings places in slots 1 and 2 as
        // bindings of the listed layouts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, 
            new String[] {"fragment_navigation_left_drawer", "fragment_navigation_right_drawer"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_navigation_left_drawer,
                R.layout.fragment_navigation_right_drawer});
        VIEWS_BY_ID = new SparseIntArray();
        // The toolbar container and the fragment container take slots 3 and 4; neither is touched
        // after construction.
        VIEWS_BY_ID.put(R.id.container_toolbar, 3);
        VIEWS_BY_ID.put(R.id.fragment_container, 4);
    }

    @Nullable
    private final NavigationDrawerBinding leftDrawerBinding;
    @Nullable
    private final NavigationHeaderBindingBase rightDrawerBinding;
    private long dirtyFlags = -1L;

    public HomeDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_BY_ID));
    }
    private HomeDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
        );
        this.drawerLayout.setTag(null);
        // Both child fields must be assigned before invalidateAll runs at the end of the
        // constructor, because invalidateAll calls into them.
        this.leftDrawerBinding = (NavigationDrawerBinding) bindings[1];
        // Registers the child with this binding as its container.
        setContainedBinding(this.leftDrawerBinding);
        this.rightDrawerBinding = (NavigationHeaderBindingBase) bindings[2];
        setContainedBinding(this.rightDrawerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating also resets both children, so one call here forces a full rebind of the
        // whole drawer tree.
        leftDrawerBinding.invalidateAll();
        rightDrawerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either child has work, even when this binding's own
        // flag is clear.
        if (leftDrawerBinding.hasPendingBindings()) {
            return true;
        }
        if (rightDrawerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setHomeActivity((HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeActivity(@Nullable HomeActivity homeActivity) {
        // Stores the activity without setting a flag or requesting a rebind.
        this.homeActivity = homeActivity;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs each child's pending bindings as part of this pass, after this binding's own flags
        // have been cleared.
        executeBindingsOn(this.leftDrawerBinding);
        executeBindingsOn(this.rightDrawerBinding);
    }
}
