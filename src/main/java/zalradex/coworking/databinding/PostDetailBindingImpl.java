/*
 * Binds the post detail layout. The constructor maps seventeen view slots, passes them to
 * PostDetailBinding, builds three click listeners and schedules a full pass. setPostListener,
 * setUser and setPost, also reachable through setVariable with ids 10, 18 and 33, each store a
 * value, set one dirty bit and request a rebind. executeBindings then reads those bits to decide
 * which views to refresh. Clicks reach onItemClick, which forwards them to the current
 * CommentsFragment according to the source id.
 */
package zalradex.coworking.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;

import zalradex.coworking.R;
import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;
import zalradex.coworking.ui.components.comments.CommentsFragment;

/**
 * Binds the post's counts and image and the author's name, and sends clicks on the likes icon, the
 * likes count and the send image to the fragment.
 */
public class PostDetailBindingImpl extends PostDetailBinding implements zalradex.coworking.ui.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 16 come from ids. Slots 1 to 6 (user name, post image, likes icon, likes count,
     * comments count, send image) are the views whose tags the constructor clears, and slot 0 is
     * the ConstraintLayout root.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(zalradex.coworking.R.id.post_profile_pic, 7);
        sViewsWithIds.put(zalradex.coworking.R.id.post_posted_date, 8);
        sViewsWithIds.put(zalradex.coworking.R.id.post_description, 9);
        sViewsWithIds.put(zalradex.coworking.R.id.comments_image_view, 10);
        sViewsWithIds.put(zalradex.coworking.R.id.separator_two_text_view, 11);
        sViewsWithIds.put(zalradex.coworking.R.id.comments_recycler_view, 12);
        sViewsWithIds.put(zalradex.coworking.R.id.no_comments_text_view, 13);
        sViewsWithIds.put(zalradex.coworking.R.id.add_your_post_layout, 14);
        sViewsWithIds.put(zalradex.coworking.R.id.user_profile_pic, 15);
        sViewsWithIds.put(R.id.comment_edit_text, 16);
    }
    /**
     * Bits: 0x1 is the listener, 0x2 the user, 0x4 the post, and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, used here only to clear its tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mLikesImageCallback;
    @Nullable
    private final android.view.View.OnClickListener mPostCommentCallback;
    /**
     * The three listeners share this binding as callback; only their source ids differ.
     */
    @Nullable
    private final android.view.View.OnClickListener mLikesCountCallback;

    public PostDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PostDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order; for example, slot 14 becomes
        // commentLayout and slot 15 becomes userProfilePic.
        super(bindingComponent, root, 0
                , (android.support.constraint.ConstraintLayout) bindings[14]
                , (EditText) bindings[16]
                , (android.widget.ImageView) bindings[10]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postCommentsCount.setTag(null);
        this.postLikesImage.setTag(null);
        this.postLikesCount.setTag(null);
        this.postUserName.setTag(null);
        this.postImageView.setTag(null);
        this.sendCommentImage.setTag(null);
        // Stores this binding on the root view passed in, after all mapping tags are cleared.
        setRootTag(root);
        // Source ids 1, 2 and 3 select the branch in onItemClick.
        mLikesImageCallback = new zalradex.coworking.ui.listener.ClickListener(this, 1);
        mPostCommentCallback = new zalradex.coworking.ui.listener.ClickListener(this, 3);
        mLikesCountCallback = new zalradex.coworking.ui.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-pass bit is set; every mask in executeBindings includes 0x8, so one
            // full pass refreshes each bound view and attaches the listeners.
            mDirtyFlags = 0x8L;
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
        // A value of the wrong type for a known id throws a ClassCastException; unknown ids return
        // false and change nothing.
        if (10 == variableId) {
            setPostListener((CommentsFragment) variable);
        }
        else if (18 == variableId) {
            setUser((TopicUser) variable);
        }
        else if (33 == variableId) {
            setPost((Topic) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPost(@Nullable Topic Post) {
        this.mPost = Post;
        synchronized(this) {
            // Post bit 0x4 drives the two counts and the post image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setPostListener(@Nullable CommentsFragment PostListener) {
        this.mPostListener = PostListener;
        synchronized(this) {
            // Bit 0x1 matches no view update in executeBindings, so nothing is redrawn;
            // onItemClick picks up the new listener when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable TopicUser User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 refreshes only the user name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicUser user = mUser;
        String userFname = null;
        Topic post = mPost;
        int likesCount = 0;
        java.lang.Integer postLikes = null;
        java.lang.Integer postComments = null;
        String postLikesText = null;
        String postCommentsText = null;
        int commentsCount = 0;
        String postImageViewAndroidAttrSrc = null;

        // Mask 0xa means the user changed or a full pass is running; a null user leaves userFname
        // null, which clears the name text.
        if ((dirtyFlags & 0xaL) != 0) {
                if (user != null) {
                    userFname = user.getUserFname();
                }
        }
        // Mask 0xc means the post changed or a full pass is running. For example, a post with 5
        // likes and null comments gives "5 Likes" and "0 Comments"; with a null post both counts
        // fall to 0 and the image receives null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (post != null) {
                    postLikes = post.getLikes();
                    postComments = post.getComments();
                    postImageViewAndroidAttrSrc = post.getImage();
                }

                // missing counts are shown as 0
                likesCount = ViewDataBinding.safeUnbox(postLikes);
                commentsCount = ViewDataBinding.safeUnbox(postComments);

                postLikesText = String.valueOf(likesCount) + " Likes";
                postCommentsText = String.valueOf(commentsCount) + " Comments";
        }
        // Listeners are attached only on a full pass and stay on the views through later partial
        // passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.postLikesImage.setOnClickListener(mLikesImageCallback);
            this.postLikesCount.setOnClickListener(mLikesCountCallback);
            this.sendCommentImage.setOnClickListener(mPostCommentCallback);
        }
        // For example, setPost alone leaves the flags at 0x4, so 0x4 & 0xc updates the counts and
        // image, while 0x4 & 0xa and 0x4 & 0x8 are zero.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postCommentsCount, postCommentsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postLikesCount, postLikesText);
            CommentsFragment.loadImage(this.postImageView, postImageViewAndroidAttrSrc);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postUserName, userFname);
        }
    }

    @Override
    public final void onItemClick(int sourceType, android.view.View callbackView) {
        // Source 1 (the likes icon) and source 2 (the likes count) both toggle the like. Source 3,
        // from sendCommentImage, posts a comment.
        switch(sourceType) {
            case 1: {
                // The listener is read at click time; with none set, the click is ignored.
                CommentsFragment postListener = mPostListener;

                if (!(postListener != null)) {
                    return;
                }

                postListener.toggleLike();
                break;
            }
            case 2: {
                CommentsFragment postListener = mPostListener;

                if (!(postListener != null)) {
                    return;
                }

                postListener.toggleLike();
                break;
            }
            case 3: {
                CommentsFragment postListener = mPostListener;

                if (!(postListener != null)) {
                    return;
                }

                postListener.postComment();
            }
        }
    }
}
