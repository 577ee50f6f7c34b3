/*
 * Declares the views of a cafe info layout and the bindable Cafe that fills them, leaving the
 * binding logic to CafeInfoBindingImpl. The constructor only stores the four views it is handed,
 * and the cafe stays null until a setter assigns it.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.cafelist.Cafe;

public abstract class CafeInfoBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Cafe cafe;
    // holder fields
    @NonNull
    public final ImageView cafeImage;

    @NonNull
    public final TextView cafeLocationText;

    @NonNull
    public final TextView cafeNameText;

    @NonNull
    public final TextView cafeTimingsText;

    /**
     * localFieldCount goes straight to ViewDataBinding; CafeInfoBindingImpl passes 0 because it
     * watches no observable fields.
     */
    protected CafeInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView cafeImage
            , TextView cafeLocationText
            , TextView cafeNameText
            , TextView cafeTimingsText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cafeImage = cafeImage;
        this.cafeLocationText = cafeLocationText;
        this.cafeNameText = cafeNameText;
        this.cafeTimingsText = cafeTimingsText;
    }
}
