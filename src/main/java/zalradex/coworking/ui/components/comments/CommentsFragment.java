/*
 * Shows one topic with its comments, and lets the user post a comment and toggle the topic's like.
 * Each action goes to CommentsPresenter, and the results come back through the CommentsView
 * callbacks. The topic arrives as a parcelable argument, is bound into the layout, and its
 * comments are requested as soon as the views are built. The topic object is shared state: like
 * and comment results update its counts in place and then rebind it. The presenter must exist
 * before the view is created, and toolbar setup supplies the activity that a successful post later
 * uses to hide the keyboard.
 */
package zalradex.coworking.ui.components.comments;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import zalradex.coworking.R;
import zalradex.coworking.databinding.PostDetailBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.comment.Comment;
import zalradex.coworking.comment.CommentList;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.CommentsAdapter;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.EscapeUtils;
import zalradex.coworking.utils.Preferences;

public class CommentsFragment extends BaseFragment implements ApiContract, CommentsContract.CommentsView {
    /**
     * Sent as the screen_name parameter of the comment_screen analytics event.
     */
    private static final String SCREEN_NAME = "b";
    private Bundle arguments;
    private String topicId;
    private CommentsPresenter presenter;
    private List<Comment> commentItems;
    /**
     * Holds the latest list from the server; it becomes null after a response with no list, which
     * showComments treats as having no comments.
     */
    private List<Comment> fetchedComments;
    private CommentsAdapter commentsAdapter;
    private ToolbarBinding toolbarBinding;
    private View rootView;
    private PostDetailBinding binding;
    private FirebaseAnalytics analytics;
    private HomeActivity activity;
    private Topic topic;
    private TopicUser userInfo;
    private String userId;

    /**
     * Data-binding adapter for android:src when the bound value is a String URL. Glide loads the
     * URL into the ImageView and shows the gray logo both while loading and when loading fails.
     */
    @BindingAdapter("android:src")
    public static void loadImage(ImageView view, String imageUrl) {
        Context context = view.getContext();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.hack_gray_logo);
        options.error(R.drawable.hack_gray_logo);
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(imageUrl)
                .into(view);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once and then reused, so returning to this fragment does not
        // inflate the layout again, re-read the arguments or reload the comments.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_comments, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    /**
     * Sets up the views.
     */
    private void setupViews() {
        binding.setPostListener(this);
        commentItems = new ArrayList<>();
        fetchedComments = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(getActivity(), commentItems);
        binding.commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.commentsRecyclerView.setHasFixedSize(true);
        binding.commentsRecyclerView.setAdapter(commentsAdapter);
        // Without arguments there is no topic, so nothing is bound and no comments are loaded; the
        // profile picture and the analytics event below still run.
        arguments = getArguments();
        if (arguments != null) {
            topic = arguments.getParcelable("topics_list");
            userInfo = topic.getUserInfo();
            binding.setPost(topic);
            binding.setUser(userInfo);
            Glide.with(getActivity()).load(userInfo.getUserPic()).into(binding.postProfilePic);
            binding.postImageView.setVisibility(TextUtils.isEmpty(topic.getImage()) ? View.GONE : View.VISIBLE);
            // Turns a server timestamp of the form year-month-day hour:minute:second into a short
            // month name and a two-digit day.
            String postedDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", topic.getCreatedAt(), "MMM dd");
            binding.postPostedDate.setText(postedDate);
            binding.postDescription.setText(EscapeUtils.unescape(topic.getDescription()));
            topicId = topic.getTopicId();
            // A filled heart means the topic is already liked, an outlined heart means it is not;
            // showLikeResult switches between the two later.
            binding.postLikesImage.setImageResource(topic.getIsLike() ? R.drawable.ic_favorite_black_24px : R.drawable.ic_favorite_border_black_24px);
            // Calling the presenter here means initPresenter must already have run before
            // createView.
            presenter.loadComments(topicId);
        }
        // The user's photo and id come from stored preferences; userId is sent with every comment
        // and every like.
        Glide.with(getActivity()).load(Preferences.getInstance().getString("userPhotoUrl")).into(binding.userProfilePic);
        userId = Preferences.getInstance().getString("userId");
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        analytics.logEvent("comment_screen", bundle);
    }

    @Override
    protected void initPresenter() {
        presenter = new CommentsPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void showComments(CommentList comments) {
        // If the message is "success", the list is shown again if it was hidden and the adapter
        // gets the new items. Otherwise the list is hidden and the no-comments text shown only
        // when the response has no list. A non-success message that still has a list leaves the
        // screen unchanged.
        fetchedComments = comments.getComments();
        if (comments.getMessage().equals("success")) {
            if (binding.commentsRecyclerView.getVisibility() == View.GONE) {
                binding.commentsRecyclerView.setVisibility(View.VISIBLE);
                binding.noCommentsTxt.setVisibility(View.GONE);
            }
            commentsAdapter.setItems(fetchedComments);
        } else if (fetchedComments == null) {
            binding.commentsRecyclerView.setVisibility(View.GONE);
            binding.noCommentsTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any response other than the like_deleted string counts as a new like. Example: with 4 likes,
     * like_deleted gives an outlined heart, isLike false and 3 likes; any other reply gives a
     * filled heart, isLike true and 5 likes. Rebinding the topic at the end refreshes its bound
     * views.
     */
    @Override
    public void showLikeResult(ResponseBody response) {
        binding.postLikesImage.setImageResource(response.getResponse().equals(getString(R.string.like_deleted)) ? R.drawable.ic_favorite_border_black_24px : R.drawable.ic_favorite_black_24px);
        topic.setIsLike(!response.getResponse().equals(getString(R.string.like_deleted)));
        Integer likes = topic.getLikes();
        // The floor keeps the count at 0: a removal when there are 0 likes leaves 0, not -1.
        if (response.getResponse().equals(getString(R.string.like_deleted)))
            likes = likes == 0 ? 0 : likes - 1;
        else
            likes = likes + 1;
        topic.setLikes(likes);
        binding.setPost(topic);
    }

    @Override
    public void showPostResult(ResponseWithMessage message) {
        // On success the refresh_stream preference is set, the input is cleared and the comments
        // are reloaded so the new one appears. Any other message is only shown to the user.
        if (message.getMessage().equals("success")) {
            Preferences.getInstance().putBoolean("refresh_stream", true);
            // activity is assigned in setupToolbar, so this step depends on the toolbar having
            // been set up.
            activity.hideKeyboard(getActivity());
            binding.commentEditTxt.setText("");
            showMessage(message.getMessage());
            int commentsCount = topic.getComments() + 1;
            // Stored on the topic, so a later rebind (a like) shows the same count.
            topic.setComments(commentsCount);
            // The count is worked out locally, not read from the server: a topic with 3 comments
            // now shows "4 Comments".
            binding.postCommentsCount.setText(String.format("%1$s Comments", String.valueOf(commentsCount)));
            presenter.loadComments(topicId);
        } else {
            showMessage(message.getMessage());
        }
    }

    @Override
    protected void setupToolbar() {
        // Keeps the host as a HomeActivity for later use in showPostResult; the cast assumes that
        // is the hosting activity.
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText(getString(R.string.app_name));
        toolbarBinding.leftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        // This screen's toolbar keeps only the back arrow and the app name.
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.rightImageView.setVisibility(View.GONE);
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Blank input is refused with a message. Otherwise the text is Java-escaped before sending, so
     * a line break goes out as a backslash followed by n, and a double quote as a backslash and a
     * quote.
     */
    public void postComment() {
        if (!TextUtils.isEmpty(binding.commentEditTxt.getText())) {
            String comment = StringEscapeUtils.escapeJava(binding.commentEditTxt.getText().toString());
            presenter.postComment(topicId, userId, comment);
        } else {
            showMessage("Comment can not be empty");
        }
    }

    /**
     * Only the ids are sent; the server's reply decides whether the like was added or removed, and
     * showLikeResult handles it.
     */
    public void toggleLike() {
        presenter.toggleLike(topicId, userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
