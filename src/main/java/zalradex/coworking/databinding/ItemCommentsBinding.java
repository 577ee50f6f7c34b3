/*
 * Fills a comment row's user name from a TopicUser and stores the Comment only as a value.
 * setComment sets bit 0x1 and setUser sets 0x2, and both request a rebind; invalidateAll sets 0x4.
 * executeBindings takes a snapshot of the mask, clears it, and rewrites the name when 0x2 or 0x4
 * is set. A new comment on its own therefore runs a pass that changes nothing on screen. The three
 * child views go to CommentItemBinding, and only the root is kept here.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.comment.Comment;
import zalradex.coworking.topic.TopicUser;

/**
 * Binds the writer's first name into a comment row. The comment is only stored: its text needs
 * unescaping, which CommentsAdapter does.
 */
public class ItemCommentsBinding extends CommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the tagged user name.
        sViewsWithIds.put(R.id.user_image, 2);
        sViewsWithIds.put(R.id.comment_text_view, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as all ones, so a pass is pending until the constructor's invalidateAll narrows the
     * mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the name at 1, the picture at 2 and the comment text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Only the name view was found by its tag, so only its tag and the root's tag are cleared.
        this.userNameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: 0x4 & 0x6 = 0x4, so the first pass writes the name.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is "comment" and 18 "userinfo", the ids CommentsAdapter passes.
        if (34 == variableId) {
            setComment((Comment) variable);
        } else if (18 == variableId) {
            setUser((TopicUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment Comment) {
        // Stored before the bit is set, so anything that reads the field after the notification
        // sees the new comment.
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies and requests a rebind even though no view changes, so listeners on property 34
        // still learn of the update.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable TopicUser User) {
        // Stored before the bit is set and the rebind is requested, so the pass that sees 0x2
        // reads this user.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        // Example: setComment followed by setUser leaves 0x3, and 0x3 & 0x6 = 0x2, so a single
        // pass rewrites the name.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear share one lock, so a setter that runs during the pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the name in this pass comes from a single user.
        TopicUser user = this.user;
        String userFname = null;

        // 0x2 is a new user and 0x4 a full rebind; the comment bit 0x1 drives no view.
        if ((dirtyFlags & 0x6L) != 0) {
            if (user != null) {
                userFname = user.getUserFname();
            }
            // With a null user, or one whose getUserFname returns null, the name text is set to
            // null.
            TextViewBindingAdapter.setText(this.userNameText, userFname);
        }
    }
}
