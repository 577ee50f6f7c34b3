/*
 * Fills a topic row from two variables kept apart by dirty bits: the topic feeds the like and
 * comment counts, and the user feeds the name. Each setter stores its value, raises its own bit
 * and asks for a rebind. executeBindings then snapshots and clears the bits, and rewrites only the
 * views whose bit, or the full-rebind bit 0x4, is set. The views are reached through fields of the
 * HackBoardItemBinding base, filled in the constructor from the mapped bindings array.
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
import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;

/**
 * Binds a topic row's writer name and its like and comment counts, worded as on the topic
 * screen ("12 Likes", "0 Comments").
 */
public class ItemHackBoardBinding extends HackBoardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are the tagged name and comment count. The ids of the options button,
        // the post body, the heart and the like count are the ones HackBoardFragment.onItemClick
        // tells the taps apart by.
        sViewsWithIds.put(R.id.user_image, 3);
        sViewsWithIds.put(R.id.post_posted_date, 4);
        sViewsWithIds.put(R.id.delete_post_image_view, 5);
        sViewsWithIds.put(R.id.hack_post_layout, 6);
        sViewsWithIds.put(R.id.post_description, 7);
        sViewsWithIds.put(R.id.post_image, 8);
        sViewsWithIds.put(R.id.post_like_image_view, 9);
        sViewsWithIds.put(R.id.post_likes_count_text_view, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x4, so the
     * first pass writes all three texts.
     */
    private long mDirtyFlags = -1L;

    public ItemHackBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: the root in 0, the two tagged text views in 1 and 2, and the
        // eight id-mapped views in 3 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemHackBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
        );
        // Clears the tags these views carried for mapping. setRootTag then links this binding to
        // the root view.
        this.userNameText.setTag(null);
        this.commentsCountText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 33 is "topic" and 18 "userinfo", the ids HackBoardAdapter passes.
        if (33 == variableId) {
            setTopic((Topic) variable);
        } else if (18 == variableId) {
            setUser((TopicUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopic(@Nullable Topic Topic) {
        this.topic = Topic;
        synchronized(this) {
            // Bit 0x1 marks only the counts as stale. For example, setting just a topic leaves the
            // flags at 0x1: 0x1 & 0x5 rewrites the counts, while 0x1 & 0x6 is 0, so the name is
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding with the same id that setVariable accepts for the
        // topic.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable TopicUser User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is registered for change notices. A change inside a Topic or TopicUser
        // shows only after its setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the current variables after releasing the lock. A setter that runs now raises its
        // bit again and gets its own pass.
        Topic topic = this.topic;
        TopicUser user = this.user;
        Integer topicLikes = null;
        Integer topicComments = null;
        String userFname = null;

        // 0x1 is a new topic and 0x4 a full rebind. Missing counts show as 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (topic != null) {
                topicLikes = topic.getLikes();
                topicComments = topic.getComments();
            }
            // Example: a topic with 3 likes and a null comment count reads "3 Likes" and "0
            // Comments". A null topic leaves both counts null, so both read 0.
            TextViewBindingAdapter.setText(this.likesCountText, String.valueOf(ViewDataBinding.safeUnbox(topicLikes)) + " Likes");
            TextViewBindingAdapter.setText(this.commentsCountText, String.valueOf(ViewDataBinding.safeUnbox(topicComments)) + " Comments");
        }
        // 0x2 is a new user.
        if ((dirtyFlags & 0x6L) != 0) {
            if (user != null) {
                userFname = user.getUserFname();
            }
            // A null user or first name sets the text to null, so a reused row does not keep the
            // previous name.
            TextViewBindingAdapter.setText(this.userNameText, userFname);
        }
    }
}
