/*
 * Declares a label text and a white dot image, plus the bindable Credential they show. Its
 * constructor only stores the two views; WhiteDotBindingImpl fills the label from the credential.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.model.credential.Credential;

public abstract class WhiteDotBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Credential item;
    // holder fields
    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView whiteDotImage;

    /**
     * localFieldCount is passed through unchanged; WhiteDotBindingImpl passes 0.
     */
    protected WhiteDotBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView label
            , ImageView whiteDotImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.whiteDotImage = whiteDotImage;
    }
}
