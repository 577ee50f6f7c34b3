/*
 * Binds a toolbar layout to the ToolbarBinding view fields and accepts a BaseFragment as its
 * toolbar variable, but executeBindings only consumes the dirty flags and writes nothing to the
 * views. The constructor maps six views through mapBindings, hands them to the superclass, tags
 * the root and calls invalidateAll. invalidateAll raises the 0x2 flag and requests a rebind.
 * hasPendingBindings reports that flag until executeBindings clears it.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;
import zalradex.coworking.ui.base.BaseFragment;

public class HacksToolbarBinding extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Each entry gives a view id its slot in the six-element bindings array; slot 0 is the
        // root toolbar, which is filled without an entry here.
        VIEWS_BY_ID.put(R.id.toolbar_left_image_view, 1);
        VIEWS_BY_ID.put(R.id.toolbar_title_text_view, 2);
        VIEWS_BY_ID.put(R.id.hacks_credits_image_view, 3);
        VIEWS_BY_ID.put(R.id.hacks_count_text_view, 4);
        VIEWS_BY_ID.put(R.id.toolbar_right_image_view_two, 5);
    }

    private long dirtyFlags = -1L;

    public HacksToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_BY_ID));
    }
    private HacksToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the slots are passed out
        // of sequence: 4 for the count text, 3 for the credits image, 0 for the toolbar, 1 and 5
        // for the side images, and 2 for the title.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.support.v7.widget.Toolbar) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses. Assigning it rather than OR-ing it
                // replaces any earlier value, including the initial -1.
                dirtyFlags = 0x2L;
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
        // Only variable id 28 is accepted; any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (28 == variableId) {
            setToolbarViewModel((BaseFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarViewModel(@Nullable BaseFragment ToolbarViewModel) {
        // Stores the fragment without setting a dirty flag or requesting a rebind, so this call
        // alone schedules no binding pass.
        this.toolbarViewModel = ToolbarViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are
        // registered and every change notification is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setter on another thread cannot
            // slip a flag in between the read and the reset and have it lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
