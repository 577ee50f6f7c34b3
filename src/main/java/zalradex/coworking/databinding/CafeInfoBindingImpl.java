/*
 * Fills the cafe info views from a Cafe: its name goes to the name text, and its image URL goes
 * through CommentsFragment.loadImage to the image view. setCafe or setVariable store the cafe,
 * mark a dirty bit and request a rebind. executeBindings later takes the bits under the lock and
 * pushes the values. The timings and location texts are mapped but never written here.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import zalradex.coworking.R;

public class CafeInfoBindingImpl extends CafeInfoBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views at indexes 3 and 4 are found by id. Indexes 1 and 2 are not listed here, and their
        // tags are cleared in the constructor after mapping.
        sViewsWithIds.put(R.id.cafe_timings_text_view, 3);
        sViewsWithIds.put(R.id.cafe_location, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CafeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    /**
     * Array order, not field order, decides which view each field gets: index 4 becomes the
     * location text and index 2 the name text.
     */
    private CafeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.cafeImage.setTag(null);
        this.cafeNameText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // make sure rebind handled
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and notifies id 17, the same id that setVariable matches, before queuing the
     * rebind.
     */
    public void setCafe(@Nullable zalradex.coworking.cafelist.Cafe Cafe) {
        this.cafe = Cafe;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the null check and both getters use the same cafe.
        zalradex.coworking.cafelist.Cafe cafe = this.cafe;
        // setCafe sets 0x1 and invalidateAll sets 0x2, and either one triggers a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: the constructor leaves 0x2, and setCafe ORs in 0x1 to make 0x3. One pass
            // reads 0x3, zeroes the flags and updates both views once.
            java.lang.String cafeName = null;
            java.lang.String cafeImageUrl = null;

            // With a null cafe both values stay null and are still pushed, so the name text shows
            // nothing rather than the previous name.
            if (cafe != null) {
                // read cafe.name
                cafeName = cafe.getName();
                // read cafe.imageUrl
                cafeImageUrl = cafe.getImageUrl();
            }

            zalradex.coworking.ui.components.comments.CommentsFragment.loadImage(this.cafeImage, cafeImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cafeNameText, cafeName);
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (17 == variableId) {
            setCafe((zalradex.coworking.cafelist.Cafe) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
