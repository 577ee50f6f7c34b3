/*
 * Abstract base for a drawer layout binding that keeps two public view references, the
 * LinearLayout stored as root and the RecyclerView navigationMenu, both set once in the
 * constructor from views a subclass supplies.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView navigationMenu;
    @NonNull
    public final LinearLayout root;

    /**
     * root1 becomes the public root field, while the separate View root goes to ViewDataBinding.
     */
    protected NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout root1
            , RecyclerView navigationMenu) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.navigationMenu = navigationMenu;
    }
}
