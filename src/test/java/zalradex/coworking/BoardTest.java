/*
 * Robolectric tests of the board tab. Topics are posted directly through `ApiService`, then the
 * board list in `HomeActivity` is driven by clicks and scrolls and checked through its adapter
 * count and shown texts. `setUp` signs in a fresh user whose email gets a `nanoTime` suffix to
 * keep it unique, and `tearDown` closes the screens. Every wait goes through `AppHost.waitUntil`,
 * mostly paired with `idle()`, which reads the latest progress dialog because each request shows
 * one until it ends.
 */
package zalradex.coworking;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import zalradex.coworking.network.ApiService;
import zalradex.coworking.network.RetrofitProvider;
import zalradex.coworking.topic.Topic;
import zalradex.coworking.ui.components.hackboard.HackBoardFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.NetworkUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The board tab: paging, refresh, likes and delete, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * Passed as the last argument of every `ApiService` call made here; it is decoded once, when
     * the class loads.
     */
    static final String KEY = NetworkUtils.decode("glsyyzIKNRWWYZ");

    /**
     * Set by `setUp` for each test; tests that post as someone else sign in again themselves.
     */
    private String userId;

    @Before
    public void setUp() {
        AppHost.server();
        userId = AppHost.signIn("Bea", "bea" + System.nanoTime() + "@board.test");
    }

    @After
    public void tearDown() {
        // Closing the screens keeps one test's activities and dialogs from being seen by the next
        // test's waits.
        AppHost.closeScreens();
    }

    @Test
    public void theBoardPagesThroughTheTopicsAndRefreshes() throws Exception {
        // Eleven topics are one more than the first page of 10 asserted below, so at least one
        // further page must be fetched.
        for (int i = 1; i <= 11; i++) post(userId, "page topic " + i, null);
        // Counts every topic the backend returns, including ones posted by earlier tests, so
        // `scrollToTheEnd` waits for the real total rather than 11.
        int total = topicCount();
        RecyclerView list = openBoard(home(), "page topic 11");
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToTheEnd(list, total);
        post(userId, "after paging", null);
        // The private listener field of `SwipeRefreshLayout` is read by reflection;
        // `list.getParent()` is that layout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The pull's spinner animation does not run in the host: the test calls the listener it ends in.
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        // After a refresh the list holds the first page again, so 10 or more rows.
        AppHost.waitUntil(() -> idle() && list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(0);
        // The topic posted after paging must now head the list, which shows the refresh fetched
        // fresh data.
        AppHost.waitUntil(() -> AppHost.texts(list.getChildAt(0)).contains("after paging"));
        // `total + 1` counts the "after paging" topic, so paging must reach the end again after
        // the refresh.
        scrollToTheEnd(list, total + 1);
    }

    @Test
    public void pagingGoesOnAfterTheBoardReloadsForANewComment() {
        for (int i = 1; i <= 11; i++) post(userId, "reload topic " + i, null);
        int total = topicCount();
        HomeActivity home = home();
        RecyclerView list = openBoard(home, "reload topic 11");
        // Past the last page the backend answers "error", which stops paging.
        scrollToTheEnd(list, total);
        list.scrollToPosition(0);
        AppHost.waitUntil(() -> AppHost.texts(list.getChildAt(0)).contains("reload topic 11"));
        // Tapping the row opens the topic's own screen as the shown fragment.
        list.getChildAt(0).findViewById(R.id.hack_post_layout).performClick();
        View topic = AppHost.shownFragment(home).getView();
        // "0 Comments" shows that the topic screen has loaded its details.
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).contains("0 Comments"));
        TextView comment = topic.findViewById(R.id.comment_edit_text);
        comment.setText("first!");
        ((ViewGroup) comment.getParent()).getChildAt(2).performClick();
        // The send has finished when the field is cleared and the new comment is listed.
        AppHost.waitUntil(() -> idle() && comment.length() == 0 && AppHost.texts(topic).contains("first!"));
        home.onBackPressed();
        // Going back reloads the board, so the row now reads "1 Comments".
        AppHost.waitUntil(() -> idle() && AppHost.texts(list).contains("1 Comments"));
        // The reload resets the board to its first page of 10; the scroll after it proves paging
        // still runs past that page.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToTheEnd(list, total);
    }

    @Test
    public void scrollEventsAtTheEndOfTheListRequestOnePage() {
        // 21 topics make three pages of 10, 10 and 1.
        for (int i = 1; i <= 21; i++) post(userId, "busy topic " + i, null);
        RecyclerView list = openBoard(home(), "busy topic 21");
        assertEquals(10, list.getAdapter().getItemCount());
        // Three scroll events at the end of the list, all before the next page arrives.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -20);
        list.scrollBy(0, 20);
        // Waits for the first extra page to arrive.
        AppHost.waitUntil(() -> idle() && list.getAdapter().getItemCount() > 10);
        // For one second the wait ends early only if the count moves off 20. If the three scroll
        // events had each sent a request, the rows would reach 21 or more, so a steady 20 shows
        // that only one page was asked for.
        long settled = System.currentTimeMillis() + 1000;
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() != 20 || System.currentTimeMillis() > settled);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aTopicIsLikedAndUnlikedOnTheBoard() {
        post(userId, "like me", null);
        RecyclerView list = openBoard(home(), "like me");
        list.getChildAt(0).findViewById(R.id.post_like_image_view).performClick();
        AppHost.waitUntil(() -> AppHost.texts(list.getChildAt(0)).contains("1 Likes"));
        // The filled heart resource marks a liked topic; the border heart below marks it unliked
        // again.
        assertEquals(R.drawable.ic_favorite_black_24px, heart(list.getChildAt(0).findViewById(R.id.post_like_image_view)));
        list.getChildAt(0).findViewById(R.id.post_like_image_view).performClick();
        AppHost.waitUntil(() -> AppHost.texts(list.getChildAt(0)).contains("0 Likes"));
        assertEquals(R.drawable.ic_favorite_border_black_24px, heart(list.getChildAt(0).findViewById(R.id.post_like_image_view)));
    }

    @Test
    public void onlyOnesOwnTopicCanBeDeletedAndItLeavesTheBoard() {
        // The other user's topic is posted first, so it sits second, under the newer "delete me".
        post(AppHost.signIn("Otto", "otto" + System.nanoTime() + "@board.test"), "not mine", null);
        // A fresh Bea account is signed in and used here instead of `userId`; this sign-in is the
        // last one before the board opens.
        post(AppHost.signIn("Bea", "bea" + System.nanoTime() + "@board.test"), "delete me", null);
        HomeActivity home = home();
        RecyclerView list = openBoard(home, "delete me");
        // Row 1 is the other user's topic, so its delete icon is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.delete_post_image_view).getVisibility());
        list.getChildAt(0).findViewById(R.id.delete_post_image_view).performClick();
        // The popup menu opened by the delete icon is the most recently added window.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        // The menu's rows are laid out after the window is added, so the test waits for them.
        AppHost.waitUntil(() -> menu.getChildCount() > 0);
        assertEquals("Delete", find(menu.getChildAt(0), TextView.class).getText().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        AppHost.waitUntil(() -> "Post deleted".equals(AppHost.lastToast()));
        assertFalse(AppHost.texts(list).contains("delete me"));
        // Once "delete me" is gone, the other user's topic moves up to the first row.
        assertTrue(AppHost.texts(list.getChildAt(0)).contains("not mine"));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnTopicsPicture() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        post(userId, "no picture", null);
        // The pictures are 30×40 (taller than wide) and, through the one-argument `image`, 40×30
        // (wider than tall).
        post(userId, "tall picture", image(new File(files, "tall.png"), 30, 40));
        post(userId, "wide picture", image(new File(files, "wide.png")));
        // The newest topic heads the list, so position 0 is the wide picture, 1 the tall one and 2
        // the topic with no picture.
        RecyclerView list = openBoard(home(), "wide picture");
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView picture = row.itemView.findViewById(R.id.post_image);
        AppHost.waitUntil(() -> picture.getDrawable() != null);
        // A wide picture gets a fixed row height of 700.
        assertEquals(700, picture.getLayoutParams().height);
        // The same holder is rebound for position 1, the way a recycled row would be.
        list.getAdapter().onBindViewHolder(row, 1);
        // Waits until the drawable is taller than wide, that is until the tall picture has
        // replaced the wide one.
        AppHost.waitUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicHeight() > picture.getDrawable().getIntrinsicWidth());
        // A tall picture wraps its height and is fitted to the centre instead of taking the fixed
        // height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, picture.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_CENTER, picture.getScaleType());
        // A row rebound for a topic without a picture shows the placeholder, not the last one's picture.
        list.getAdapter().onBindViewHolder(row, 2);
        assertEquals(R.drawable.hack_gray_logo, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTopicStoredWithABackslashUShowsAsStored() {
        // The Java literal holds single backslashes, so the stored text contains a backslash
        // followed by `u`, which the screen must show exactly as written.
        post(userId, "saved in C:\\users\\bea", null);
        HomeActivity home = home();
        RecyclerView list = openBoard(home, "saved in C:\\users\\bea");
        // Finds the id of the newest topic in page 0 for this user, which is the one just posted.
        String topicId = service().getTopics(userId, 0, KEY).blockingFirst().getTopics().get(0).getTopicId();
        // The comment also contains a backslash sequence and is posted directly, before the topic
        // screen opens and loads it.
        service().postComment(topicId, userId, "see C:\\users", KEY).blockingFirst();
        list.getChildAt(0).findViewById(R.id.hack_post_layout).performClick();
        View topic = AppHost.shownFragment(home).getView();
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).containsAll(Arrays.asList("saved in C:\\users\\bea", "see C:\\users")));
    }

    // Helpers shared with PostTest

    static HomeActivity home() {
        // A null intent is passed to `AppHost.start`.
        return AppHost.start(HomeActivity.class, null);
    }

    /** Opens the board tab and waits until the given topic heads it. */
    static RecyclerView openBoard(HomeActivity home, String newest) {
        // Selects the board in the bottom navigation; the board is a child fragment inside the
        // shown fragment's `navigation_container`.
        home.findViewById(R.id.action_hack_board).performClick();
        HackBoardFragment board = (HackBoardFragment) AppHost.shownFragment(home).getChildFragmentManager()
                .findFragmentById(R.id.navigation_container);
        RecyclerView list = board.getView().findViewById(R.id.stream_recycler_view);
        // Waiting for both `idle()` and the expected first row keeps a half-loaded or stale list
        // from being returned.
        AppHost.waitUntil(() -> idle() && list.getChildCount() > 0 && AppHost.texts(list.getChildAt(0)).contains(newest));
        return list;
    }

    /** Scrolls to the last row until all topics are shown, then asks for the page past the end. */
    static void scrollToTheEnd(RecyclerView list, int total) {
        // Each round scrolls to the last shown row, which triggers the next page, then waits for
        // the count to grow. A page that never arrives makes `waitUntil` fail. With 23 topics the
        // count goes 10, 20, 23.
        while (list.getAdapter().getItemCount() < total) {
            int shown = list.getAdapter().getItemCount();
            list.scrollToPosition(shown - 1);
            AppHost.waitUntil(() -> idle() && list.getAdapter().getItemCount() > shown);
        }
        // This scroll asks once more, for the page past the end; the count must stay at `total`
        // once that request ends.
        list.scrollToPosition(total - 1);
        AppHost.waitUntil(BoardTest::idle);
        assertEquals(total, list.getAdapter().getItemCount());
    }

    /** No request is running: each one shows the progress dialog until it ends. */
    static boolean idle() {
        Dialog progress = ShadowDialog.getLatestDialog();
        // With no dialog shown yet, nothing has been requested, so this also counts as idle.
        return progress == null || !progress.isShowing();
    }

    static int heart(View image) {
        // Returns the resource id the image's drawable was created from, so tests can tell which
        // heart icon is shown.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static int topicCount() {
        int count = 0;
        // Fetches pages from 0 until the response's topic list is null, adding up each page's
        // size. For example, 23 topics come back as 10, 10 and 3, then page 3 is null, giving 23.
        for (int page = 0; ; page++) {
            List<Topic> topics = service().getTopics("", page, KEY).blockingFirst().getTopics();
            if (topics == null) return count;
            count += topics.size();
        }
    }

    static void post(String userId, String text, File image) {
        MediaType form = MediaType.parse("multipart/form-data");
        // The picture part stays null when no file is given, so the topic is posted without an
        // image.
        MultipartBody.Part picture = image == null ? null
                : MultipartBody.Part.createFormData("image", image.getName(), RequestBody.create(form, image));
        // `blockingFirst` waits for the backend's answer, so the topic exists before any screen
        // loads the board.
        service().postTopic(picture, RequestBody.create(form, text), RequestBody.create(form, userId), KEY).blockingFirst();
    }

    /** Writes a small real picture, as a camera or the gallery holds one. */
    static File image(File file) throws IOException {
        // The default 40×30 picture is wider than it is tall.
        return image(file, 40, 30);
    }

    static File image(File file, int width, int height) throws IOException {
        // Creates the files directory if needed, since the stream cannot open a file whose parent
        // folder is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap encoded as a real PNG, so it decodes as a genuine picture on the
            // backend and in the app.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ApiService service() {
        return RetrofitProvider.getService();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search in child order that returns the first view of the type, the root
        // included, or null if none matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
