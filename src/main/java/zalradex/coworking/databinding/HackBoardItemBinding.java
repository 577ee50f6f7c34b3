/*
 * Declares the view references for one topic row on the board, along with two bindable values: the
 * topic and its writer. A subclass passes ten views to the protected constructor in a fixed order
 * and implements setTopic and setUser, both of which accept null. The view fields are final, so a
 * row keeps the same views and only its bound values change.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;

/**
 * Base for one topic on the board. The writer's name and the like and comment counts are bound;
 * the picture, text, date, image, heart and options button are handled by HackBoardAdapter.
 */
public abstract class HackBoardItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Topic topic;
    /**
     * Kept apart from topic, so the writer can be set or replaced on its own.
     */
    @Bindable
    protected TopicUser user;
    // holder fields
    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView commentsCountText;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView moreOptionsButton;

    @NonNull
    public final LinearLayout postLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView topicImage;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final TextView likesCountText;

    /**
     * Eight of the ten arguments are TextView or ImageView, so putting them in the wrong order
     * still compiles. Each argument is stored in the field that shares its position.
     */
    protected HackBoardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView userNameText
            , TextView commentsCountText
            , ImageView userImage
            , TextView dateText
            , ImageView moreOptionsButton
            , LinearLayout postLayout
            , TextView descriptionText
            , ImageView topicImage
            , ImageView likeImage
            , TextView likesCountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.userNameText = userNameText;
        this.commentsCountText = commentsCountText;
        this.userImage = userImage;
        this.dateText = dateText;
        this.moreOptionsButton = moreOptionsButton;
        this.postLayout = postLayout;
        this.descriptionText = descriptionText;
        this.topicImage = topicImage;
        this.likeImage = likeImage;
        this.likesCountText = likesCountText;
    }

    public abstract void setTopic(@Nullable Topic topic);

    /**
     * Abstract, like setTopic, so the subclass decides which views a new user updates.
     */
    public abstract void setUser(@Nullable TopicUser user);
}
