/*
 * Binds the add-post layout to a CreatePostFragment presenter. The constructor maps views into a
 * fixed array, passes them to AddPostBinding, and creates three ClickListener objects whose ids 1
 * to 3 match the cases of onItemClick. A full rebind queued by invalidateAll attaches those
 * listeners in executeBindings. Each click then reads the current presenter and calls
 * requestCameraPermission, clearImage or submitPost on it. Setters and executeBindings share the
 * mDirtyFlags bits, and every method that touches them does so under synchronized(this).
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import zalradex.coworking.R;

public class AddPostBindingImpl extends AddPostBinding implements zalradex.coworking.ui.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are the tagged views whose tags the constructor clears. These six id
        // entries fill slots 4 to 9, so mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_image_card_view, 4);
        sViewsWithIds.put(R.id.add_image, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.remove_image_layout, 7);
        sViewsWithIds.put(R.id.post_image, 8);
        sViewsWithIds.put(R.id.description_edit_text, 9);
    }
    // dirty flags: 0x1 presenter, 0x2 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSubmitPostCallback;
    @Nullable
    private final android.view.View.OnClickListener mClearImageCallback;
    @Nullable
    private final android.view.View.OnClickListener mRequestCameraPermissionCallback;

    public AddPostBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the views by slot. The private
        // constructor casts them; for example, slot 3 becomes postButton and slot 6 (id textView)
        // becomes titleTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddPostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The binding tags have served their use once mapBindings has read them, so they are
        // cleared. setRootTag then records this binding on the root view.
        this.addImageLayout.setTag(null);
        this.removeImageView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postButton.setTag(null);
        setRootTag(root);
        // listeners
        mSubmitPostCallback = new zalradex.coworking.ui.listener.ClickListener(this, 3);
        mClearImageCallback = new zalradex.coworking.ui.listener.ClickListener(this, 2);
        mRequestCameraPermissionCallback = new zalradex.coworking.ui.listener.ClickListener(this, 1);
        // Replaces the initial all-bits value of mDirtyFlags with the full-rebind bit, so the
        // first pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, because a full rebind covers the presenter bit, so a
                // pending 0x1 is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(15, fragment) stores the presenter and returns true, while any
        // other id changes nothing and returns false.
        if (15 == variableId) {
            setPresenter((zalradex.coworking.ui.components.createpost.CreatePostFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable zalradex.coworking.ui.components.createpost.CreatePostFragment Presenter) {
        // executeBindings never reads the presenter; the click handlers fetch it when a click
        // happens, so a new presenter takes effect without reattaching listeners.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a setter running during this pass sets
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit attaches listeners. A pass started by setPresenter alone (flags
        // 0x1) changes no views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addImageLayout.setOnClickListener(mRequestCameraPermissionCallback);
            this.removeImageView.setOnClickListener(mClearImageCallback);
            this.postButton.setOnClickListener(mSubmitPostCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.createpost.CreatePostFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // A click before a presenter is set, or after it is set to null, is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.requestCameraPermission();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.createpost.CreatePostFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clearImage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                zalradex.coworking.ui.components.createpost.CreatePostFragment presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitPost();
                }
                break;
            }
        }
    }
}
