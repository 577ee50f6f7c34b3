/*
 * Abstract base for the search toolbar binding. It holds final references to the search text
 * field, the search icon, the toolbar and the left icon, set once from a subclass's mapped views.
 * It also holds a bindable BaseFragment, which subclasses store.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import zalradex.coworking.ui.base.BaseFragment;

public abstract class SearchToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ImageView searchImageView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView leftImageView;
    // variables
    @Bindable
    protected BaseFragment toolbarViewModel;

    protected SearchToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText searchEditText, ImageView searchImageView, Toolbar toolbar, ImageView leftImageView
    ) {
        // MemberSearchBinding passes 0 as localFieldCount, so no observable slots are reserved.
        super(bindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
        this.searchImageView = searchImageView;
        this.toolbar = toolbar;
        this.leftImageView = leftImageView;
    }

}
