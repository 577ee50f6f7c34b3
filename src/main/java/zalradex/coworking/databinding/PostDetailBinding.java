/*
 * Abstract base for the post detail screen. It keeps the comments fragment listener, the topic and
 * its user as bindable fields, along with sixteen public view references for the post header,
 * likes and comments counts, comment list and comment input, all assigned once in the constructor.
 * A subclass implements the three setters and decides which fields drive which views.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;
import zalradex.coworking.ui.components.comments.CommentsFragment;

public abstract class PostDetailBinding extends ViewDataBinding {

    /**
     * Set through setPostListener; the implementation calls toggleLike or postComment on it when a
     * click happens.
     */
    @Bindable
    protected CommentsFragment mPostListener;
    /**
     * Set through setPost; supplies the likes, comments and image shown in the views.
     */
    @Bindable
    protected Topic mPost;
    /**
     * Set through setUser; supplies the first name shown in postUserName.
     */
    @Bindable
    protected TopicUser mUser;

    @NonNull
    public final android.support.constraint.ConstraintLayout commentLayout;
    @NonNull
    public final android.widget.EditText commentEditTxt;
    @NonNull
    public final android.widget.ImageView commentImageView;
    @NonNull
    public final android.support.v7.widget.RecyclerView commentsRecyclerView;
    @NonNull
    public final android.widget.TextView noCommentsTxt;
    @NonNull
    public final android.widget.TextView postCommentsCount;
    @NonNull
    public final android.widget.TextView postDescription;
    @NonNull
    public final android.widget.ImageView postLikesImage;
    @NonNull
    public final android.widget.TextView postLikesCount;
    @NonNull
    public final android.widget.TextView postPostedDate;
    @NonNull
    public final android.widget.TextView postUserName;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView postProfilePic;
    @NonNull
    public final android.widget.ImageView postImageView;
    @NonNull
    public final android.widget.TextView separatorTwoTextView;
    @NonNull
    public final android.widget.ImageView sendCommentImage;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userProfilePic;

    /**
     * In PostDetailBindingImpl each setter stores its value, marks its own dirty bit and schedules
     * a rebind.
     */
    public abstract void setPostListener(@Nullable CommentsFragment postListener);

    public abstract void setUser(@Nullable TopicUser user);

    public abstract void setPost(@Nullable Topic post);

    /**
     * Each parameter is stored in the field of the same name, so a subclass must pass views in
     * exactly this order; swapping two of the same type would compile and bind the wrong view.
     */
    protected PostDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.constraint.ConstraintLayout commentLayout
            , android.widget.EditText commentEditTxt
            , android.widget.ImageView commentImageView
            , android.support.v7.widget.RecyclerView commentsRecyclerView
            , android.widget.TextView noCommentsTxt
            , android.widget.TextView postCommentsCount
            , android.widget.TextView postDescription
            , android.widget.ImageView postLikesImage
            , android.widget.TextView postLikesCount
            , android.widget.TextView postPostedDate
            , android.widget.TextView postUserName
            , CircleImageView postProfilePic
            , android.widget.ImageView postImageView
            , android.widget.TextView separatorTwoTextView
            , android.widget.ImageView sendCommentImage
            , CircleImageView userProfilePic) {
        super(bindingComponent, root, localFieldCount);
        this.commentLayout = commentLayout;
        this.commentEditTxt = commentEditTxt;
        this.commentImageView = commentImageView;
        this.commentsRecyclerView = commentsRecyclerView;
        this.noCommentsTxt = noCommentsTxt;
        this.postCommentsCount = postCommentsCount;
        this.postDescription = postDescription;
        this.postLikesImage = postLikesImage;
        this.postLikesCount = postLikesCount;
        this.postPostedDate = postPostedDate;
        this.postUserName = postUserName;
        this.postProfilePic = postProfilePic;
        this.postImageView = postImageView;
        this.separatorTwoTextView = separatorTwoTextView;
        this.sendCommentImage = sendCommentImage;
        this.userProfilePic = userProfilePic;
    }
}
