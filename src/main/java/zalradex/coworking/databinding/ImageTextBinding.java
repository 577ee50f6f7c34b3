/*
 * Abstract data-binding base holding an ImageView and a TextView as public final references, which
 * a subclass constructor passes in after the views are located in the layout.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    protected ImageTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }
}
