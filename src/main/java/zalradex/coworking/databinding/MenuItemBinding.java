/*
 * Binds one navigation menu row to an observable Item. executeBindings writes the item's title
 * into titleText, and an inverse listener writes edited text back into the item. setItem registers
 * the item in observed slot 0, so changes the item reports come back through onFieldChange and
 * onChangeItem as dirty bits. Bits 0x1 (item replaced or wholly changed), 0x2 (its field 4
 * changed) and 0x4 (invalidateAll) all refresh the title; only 0x4 attaches the text watcher.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.model.list.Item;

public class MenuItemBinding  extends NavigationMenuLeftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Only the image and the separator are found by id; the root layout and the title text
        // take slots 0 and 1 without entries here.
        VIEWS_BY_ID.put(R.id.menu_image_view, 2);
        VIEWS_BY_ID.put(R.id.menu_separatorView, 3);
    }

    /**
     * Reads the title view's text and stores it in the current item; if no item is set, the edit
     * is dropped.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.title
            //         is item.setTitle(title)
            java.lang.String title = TextViewBindingAdapter.getTextString(titleText);
            // item
            Item navigationItem = MenuItemBinding.this.navigationItem;
            if (navigationItem != null) {

                navigationItem.setTitle(title);
            }
        }
    };
    private long dirtyFlags = -1L;

    public MenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }
    private MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observed slot that setItem registers the
        // item in.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setItem((Item) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Item item) {
        // updateRegistration moves the change listener from the previous item, if any, to the new
        // one before the field is replaced; passing null only removes the old registration.
        updateRegistration(0, item);
        this.navigationItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers of the new item, then schedules the pass that
        // applies bit 0x1.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so every handled change comes from the item.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Item) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Item item, int fieldId) {
        // fieldId 0 means the whole item reported a change; it sets the same bit as replacing the
        // item.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells the superclass that the change needs a binding pass.
            return true;
        }
        else if (fieldId == 4) {
            // Field 4 sets bit 0x2; any other field returns false and leaves the flags unchanged.
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        Item navigationItem = MenuItemBinding.this.navigationItem;
        // item.title
        java.lang.String itemTitle = null;

        // Example: the item reports field 4, so dirtyFlags is 0x2. Then 0x2 & 0x7 = 0x2, so the
        // title is reread and written, while 0x2 & 0x4 = 0, so the watcher is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item leaves itemTitle null, and null is then written to the title view.
                if (navigationItem != null) {
                    // read item.title
                    itemTitle = navigationItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the first pass and after invalidateAll, so item changes never stack
            // extra watchers.
            TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
        }
    }
}
