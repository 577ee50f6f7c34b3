/*
 * Declares the views of a contact form (a prompt text, subject and message EditTexts inside cards,
 * and a send button) plus the bindable SupportFragment presenter they act on. This class only
 * stores the views passed to its constructor. The subclass implements setPresenter and wires the
 * send button to the presenter. No expression reads the EditTexts, so code that needs their text
 * must use the fields directly.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zalradex.coworking.ui.components.support.SupportFragment;

public abstract class ContactFormBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SupportFragment presenter;
    // holder fields
    @NonNull
    public final TextView howTextView;

    @NonNull
    public final CardView subjectCardView;

    @NonNull
    public final EditText subjectEditText;

    @NonNull
    public final CardView messageCardView;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final Button sendButton;

    /**
     * Each view is stored as given; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ContactFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView howTextView
            , CardView subjectCardView
            , EditText subjectEditText
            , CardView messageCardView
            , EditText messageEditText
            , Button sendButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.howTextView = howTextView;
        this.subjectCardView = subjectCardView;
        this.subjectEditText = subjectEditText;
        this.messageCardView = messageCardView;
        this.messageEditText = messageEditText;
        this.sendButton = sendButton;
    }

    /**
     * In ContactFormBindingImpl this stores the presenter and queues a rebind; while the presenter
     * is null, send clicks do nothing.
     */
    public abstract void setPresenter(@Nullable SupportFragment presenter);
}
