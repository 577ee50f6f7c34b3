/*
 * Binds a Session to ItemCafeAmenityBinding's icon and title views. The session's token is passed
 * to CommentsFragment.loadImage for the icon, and its user id becomes the title text. setItem or
 * setVariable store the session and queue a rebind. executeBindings later pushes both values in
 * one pass.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ImageTextBindingImpl extends ItemCafeAmenityBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because both bound views are located by tag, which is why both of their tags are
     * cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Replaced by 0x2 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // make sure rebind handled
        invalidateAll();
    }

    /**
     * Stores into the inherited item field, sets bit 0x1 and notifies id 30, the id that
     * setVariable accepts.
     */
    public void setItem(@Nullable zalradex.coworking.model.session.Session Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the null check and both getters see the same session.
        zalradex.coworking.model.session.Session item = this.item;
        // Either bit triggers the update: 0x1 comes from setItem and 0x2 from invalidateAll.
        // Example: after construction and one setItem the flags are 0x3, and both views are
        // updated once.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String itemUserId = null;
            java.lang.String itemToken = null;

            // With no session, null is passed for both values, so the title text is emptied.
            if (item != null) {
                // read item.userId
                itemUserId = item.getUserId();
                // read item.token
                itemToken = item.getToken();
            }

            zalradex.coworking.ui.components.comments.CommentsFragment.loadImage(this.iconImage, itemToken);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemUserId);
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
        // Other ids return false and leave the item unchanged.
        if (30 == variableId) {
            setItem((zalradex.coworking.model.session.Session) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
