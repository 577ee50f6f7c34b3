/*
 * Abstract binding for one comment row. It keeps three fixed view references and declares nullable
 * setters for a Comment and a TopicUser, and a subclass decides how those values reach the views.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalradex.coworking.comment.Comment;
import zalradex.coworking.topic.TopicUser;

/**
 * Base for one comment: the writer's name comes from the user, while the picture and the comment
 * text are written by the adapter.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Comment comment;
    @Bindable
    protected TopicUser user;
    // holder fields
    @NonNull
    public final TextView userNameText;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView commentText;

    /**
     * The three views are stored once, since the fields are final, and localFieldCount is handed
     * straight to ViewDataBinding.
     */
    protected CommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView userNameText
            , ImageView userImage
            , TextView commentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.userNameText = userNameText;
        this.userImage = userImage;
        this.commentText = commentText;
    }

    /**
     * Both setters are abstract, so storing the value, and any rebind it causes, depends on the
     * subclass that implements them.
     */
    public abstract void setComment(@Nullable Comment comment);

    public abstract void setUser(@Nullable TopicUser user);
}
