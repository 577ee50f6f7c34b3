/*
 * Wires the contact form's send button to SupportFragment.sendMessage through a single
 * ClickListener built in the constructor. executeBindings attaches that listener only on a full
 * invalidation. The click callback reads the current presenter when the click happens, so changing
 * the presenter never requires the button to be re-wired. setPresenter and setVariable store the
 * presenter and queue a rebind.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;

public class ContactFormBindingImpl extends ContactFormBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1, the send button, is not listed, so it is located by tag, and its tag is cleared
        // after mapping.
        sViewsWithIds.put(R.id.how_how_can_we_help, 2);
        sViewsWithIds.put(R.id.subject_card_view, 3);
        sViewsWithIds.put(R.id.subject_edit_text, 4);
        sViewsWithIds.put(R.id.message_card_view, 5);
        sViewsWithIds.put(R.id.message_edit_text, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is passed last, as sendButton; the other arguments follow the superclass
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.CardView) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.support.v7.widget.CardView) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.Button) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // make sure rebind handled
        invalidateAll();
    }

    /**
     * position is ignored because only one listener exists; if no presenter is set, the click is
     * dropped.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        zalradex.coworking.ui.components.support.SupportFragment presenter = this.presenter;
        if (presenter != null) {

            presenter.sendMessage();
        }
    }

    @Override
    public void setPresenter(@Nullable zalradex.coworking.ui.components.support.SupportFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 22, the same id that setVariable matches.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listener. Example: the constructor sets 0x2, so the first pass
        // attaches it. A later setPresenter leaves 0x1, and 0x1 & 0x2 is 0, so the button keeps
        // the listener, which reaches the new presenter on the next click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sendButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing it drops a pending 0x1, which no check in
            // executeBindings reads.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave the presenter unchanged.
        if (22 == variableId) {
            setPresenter((zalradex.coworking.ui.components.support.SupportFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
