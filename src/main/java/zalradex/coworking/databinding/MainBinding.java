/*
 * Holds the views of the main screen: the root layout, a shadow view, a FrameLayout container, a
 * bottom navigation bar and a floating chat button. It declares no bindable variables, so it only
 * gives typed access to the views that MainBindingImpl locates.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public abstract class MainBinding extends ViewDataBinding {
    // holder fields
    @NonNull
    public final BottomNavigationViewEx bottomNavigation;

    @NonNull
    public final FloatingActionButton chatFab;

    @NonNull
    public final FrameLayout navigationContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View shadowView;

    /**
     * Each argument is stored as given; rootLayout is the binding's root view (index 0 in
     * MainBindingImpl).
     */
    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BottomNavigationViewEx bottomNavigation
            , FloatingActionButton chatFab
            , FrameLayout navigationContainer
            , RelativeLayout rootLayout
            , View shadowView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.chatFab = chatFab;
        this.navigationContainer = navigationContainer;
        this.rootLayout = rootLayout;
        this.shadowView = shadowView;
    }
}
