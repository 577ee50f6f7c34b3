/*
 * Abstract base for the home screen binding. It holds final references to the toolbar container,
 * the drawer layout and the fragment container, set once by a subclass constructor from its mapped
 * views. It also holds a bindable HomeActivity, which subclasses store through setHomeActivity.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import zalradex.coworking.ui.components.home.HomeActivity;

public abstract class HomeActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    // variables
    @Bindable
    protected HomeActivity homeActivity;

    protected HomeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout toolbarContainer, DrawerLayout drawerLayout, FrameLayout fragmentContainer
    ) {
        // localFieldCount tells the superclass how many observable field slots to reserve;
        // HomeDrawerBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
    }
    /**
     * HomeDrawerBinding implements this as a plain store with no rebind.
     */
    public abstract void setHomeActivity(@Nullable HomeActivity homeActivity);

}
