/*
 * Abstract data-binding base for a layout with a ViewPager, kept as a public final reference that
 * the subclass constructor supplies.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class PagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;

    protected PagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
