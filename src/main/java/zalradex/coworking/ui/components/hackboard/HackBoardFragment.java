/*
 * Shows a paged feed of topics with pull-to-refresh, endless scrolling, like toggling and
 * deletion. Pages are requested through the presenter by user id and page number, and they arrive
 * in onTopicsLoaded, which appends them to posts and hands that list to the adapter. The fields
 * page and canLoadMore hold the paging state: the scroll listener closes paging and asks for the
 * next page, and a successful load opens it again. A like or delete first stores the tapped
 * position, and the matching callback later reads that position to update posts. A refresh_stream
 * flag in Preferences, checked on resume, resets the feed to page 0.
 */
package zalradex.coworking.ui.components.hackboard;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.ItemClickListener;
import zalradex.coworking.databinding.StreamBaseBinding;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.resultmessage.ResultMessage;
import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicList;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.HackBoardAdapter;
import zalradex.coworking.ui.components.comments.CommentsFragment;
import zalradex.coworking.ui.components.createpost.CreatePostFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public class HackBoardFragment extends BaseFragment implements ItemClickListener, ApiContract,
        HackBoardContract.HackBoardView {

    private HackBoardPresenter presenter;
    private StreamBaseBinding binding;
    private LinearLayoutManager layoutManager;
    private HackBoardAdapter adapter;
    /**
     * The feed list that taps, likes and deletes index into and that setItems receives.
     */
    private List<Topic> posts;
    private List<Topic> adapterPosts;
    /**
     * Zero-based number of the last page requested.
     */
    private int page = 0;
    /**
     * False while a page request is pending, or after an error reply until the next refresh.
     */
    private boolean canLoadMore = true;
    private String userId;
    /**
     * Row whose like toggle is waiting for a reply, read in onLikeToggled.
     */
    private int clickedPosition;
    /**
     * Row whose delete is waiting for a reply, read in onPostDeleted.
     */
    private int deletePosition;
    private FirebaseAnalytics analytics;
    private static final String screenName = "b";
    private View rootView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Preferences.getInstance().getBoolean("refresh_stream", false)) {
            // The flag is cleared before reloading, so each time it is set the reset runs once.
            Preferences.getInstance().putBoolean("refresh_stream", false);
            canLoadMore = true;
            // onTopicsLoaded appends, so the old posts are cleared first to avoid duplicates when
            // page 0 comes back.
            posts.clear();
            scrollToTop();
            page = 0;
            presenter.loadTopics(userId, page);
        }
    }

    private void initViews() {

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setItemViewCacheSize(100);
        adapterPosts = new ArrayList<>();
        posts = new ArrayList<>();
        // The adapter starts with the empty adapterPosts, and later setItems calls supply posts
        // instead.
        adapter = new HackBoardAdapter(getActivity(), adapterPosts, this);
        binding.recycler.setAdapter(adapter);
        this.userId = Preferences.getInstance().getString("userId");
        presenter.loadTopics(userId, page);

        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        analytics.logEvent("hack_board_screen", bundle);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh applies the same reset as the resume flag, and the spinner is
                // stopped in onTopicsLoaded.
                canLoadMore = true;
                posts.clear();
                page = 0;
                presenter.loadTopics(userId, page);
            }
        });

        // Requests the next page once the end of the list is visible
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibles = layoutManager.getChildCount();
                int total = layoutManager.getItemCount();
                int pastVisibles = layoutManager.findFirstVisibleItemPosition();
                // With 5 rows visible starting at position 15 of 20 items, 5 + 15 >= 20, so the
                // page number goes up and the next page is requested. Paging stays closed until
                // that page arrives, so one page is requested at a time.
                if (canLoadMore && (visibles + pastVisibles >= total)) {
                    canLoadMore = false;
                    page++;
                    presenter.loadTopics(userId, page);
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hack_board, container,
                    false);

            rootView = binding.getRoot();

            initViews();
        }
        return rootView;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initPresenter() {
        presenter = new HackBoardPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's id picks the action: the whole row opens comments, the like icon or
        // like count toggles the like, and the delete icon deletes the post.
        if (view.getId() == R.id.hack_post_layout) {
            Bundle bundle = new Bundle();
            // The tapped Topic is passed to CommentsFragment as a Parcelable argument.
            bundle.putParcelable("topics_list", posts.get(position));
            replaceFragment(new CommentsFragment(), true, bundle);
        } else if (view.getId() == R.id.post_like_image_view ||
                view.getId() == R.id.post_likes_count_text_view) {
            clickedPosition = position;
            presenter.toggleLike(posts.get(clickedPosition).getTopicId(), userId);
        } else if (view.getId() == R.id.delete_post_image_view) {
            deletePosition = position;
            presenter.deletePost(posts.get(deletePosition).getTopicId());
        }
    }

    public void openCreatePost() {
        replaceFragment(new CreatePostFragment(), true, null);
    }

    @Override
    public void onPostDeleted(ResultMessage res) {
        // The row is removed from the local list only after the server replies, using the position
        // saved when the delete was requested.
        posts.remove(deletePosition);
        adapter.notifyDataSetChanged();
        showMessage(res.getMessage());
    }

    @Override
    public void onTopicsLoaded(TopicList topicList) {
        // The spinner stops on every reply, whatever its message.
        if (binding.swipeRefresh.isRefreshing())
            binding.swipeRefresh.setRefreshing(false);
        // Only "success" appends posts and opens paging again, and "error" keeps it closed until
        // a pull-to-refresh. Any other message changes nothing.
        if (topicList.getMessage().equals("success")) {
            canLoadMore = true;
            posts.addAll(topicList.getTopics());
            adapter.setItems(posts);
        } else if (topicList.getMessage().equals("error")) {
            canLoadMore = false;
        }
    }

    @Override
    public void onLikeToggled(ResponseBody res) {
        // Any reply other than the like_deleted string counts as a like being added.
        posts.get(clickedPosition).setIsLike(!res.getResponse().equals(getString(R.string.like_deleted)));

        // Keep the local like count in sync without letting it go below zero
        Integer likes = posts.get(clickedPosition).getLikes();
        if (res.getResponse().equals(getString(R.string.like_deleted))) {
            // A removal at 0 keeps the count at 0, and for example 3 becomes 2.
            if (likes == 0) {
                posts.get(clickedPosition).setLikes(0);
            } else {
                posts.get(clickedPosition).setLikes(likes - 1);
            }
        } else {
            // An added like raises the count, for example from 3 to 4.
            posts.get(clickedPosition).setLikes(likes + 1);
        }
        // Hands the list back to the adapter so the changed row is redrawn.
        adapter.setItems(posts);
    }

    public void scrollToTop() {
        // Animated scroll back to the first row.
        layoutManager.smoothScrollToPosition(binding.recycler, null, 0);
    }
}
