/*
 * Robolectric tests cover a board topic and the new-post form. They use BoardTest's helpers to
 * post through the service, open the board, wait for idle and read the heart drawable. Each test
 * signs in a fresh user, keeps the returned id for service calls, and starts home through
 * BoardTest. Topic tests seed posts and comments through the service, open the first board row and
 * wait until BoardTest reports idle and the expected text appears. New-post tests open the form
 * from the board's button and pick a picture source from a chooser dialog. They answer the started
 * activity for result, then send and reopen the board to find the post on top.
 */
package zalradex.coworking;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.tab.TabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalradex.coworking.BoardTest.KEY;
import static zalradex.coworking.BoardTest.heart;
import static zalradex.coworking.BoardTest.idle;
import static zalradex.coworking.BoardTest.image;
import static zalradex.coworking.BoardTest.openBoard;
import static zalradex.coworking.BoardTest.post;
import static zalradex.coworking.BoardTest.service;

/** A topic with its comments and likes, and a new post with or without a picture. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * Static, so every test shares one folder; camera creates it on first use only.
     */
    private static Path storage;
    /**
     * The signed-in user's id, passed to the service so posts and comments are made as this user.
     */
    private String userId;
    private HomeActivity home;

    @Before
    public void setUp() {
        AppHost.server();
        userId = AppHost.signIn("Bea", "bea" + System.nanoTime() + "@post.test");
        // Home is started once per test here; the form test that continues after sending starts
        // another.
        home = BoardTest.home();
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
    }

    @Test
    public void aTopicShowsItsPictureTextLikesAndComments() throws Exception {
        // The post carries an image file written into the app's files folder, so the topic has a
        // picture to show.
        post(userId, "look at this", image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "desk.png")));
        // Takes the first topic the service returns; this fresh user has posted only one.
        String topicId = service().getTopics(userId, 0, KEY).blockingFirst().getTopics().get(0).getTopicId();
        // blockingFirst waits until the comment is stored, so the topic screen loads it on
        // opening.
        service().postComment(topicId, userId, "lovely desk", KEY).blockingFirst();
        View topic = openTopic(openBoard(home, "look at this"));
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).contains("lovely desk"));
        assertTrue(AppHost.texts(topic).containsAll(Arrays.asList("Bea", "look at this", "0 Likes", "1 Comments")));
        // Child 4 of the description's parent is the picture slot, which must be visible for a
        // post with an image.
        assertEquals(View.VISIBLE, ((ViewGroup) topic.findViewById(R.id.post_description).getParent()).getChildAt(4).getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefusedAndASentOneIsListed() {
        post(userId, "comment on me", null);
        View topic = openTopic(openBoard(home, "comment on me"));
        // A new topic has no comments, so the placeholder text must be visible before anything is
        // sent.
        AppHost.waitUntil(() -> idle() && topic.findViewById(R.id.no_comments_text_view).getVisibility() == View.VISIBLE);
        TextView comment = topic.findViewById(R.id.comment_edit_text);
        // The send control is the third child of the row holding the comment field.
        View send = ((ViewGroup) comment.getParent()).getChildAt(2);
        send.performClick();
        // An empty field is refused with a toast, and nothing is sent.
        assertEquals("Comment can not be empty", AppHost.lastToast());
        comment.setText("see you there");
        send.performClick();
        // A sent comment clears the field, so length 0 marks the send as finished.
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).contains("see you there") && comment.length() == 0);
        assertTrue(AppHost.texts(topic).contains("1 Comments"));
        // Once a comment is listed, the no-comments placeholder is hidden.
        assertEquals(View.GONE, topic.findViewById(R.id.no_comments_text_view).getVisibility());
    }

    @Test
    public void theCommentCountFollowsTheListAfterTwoCommentsAndALike() {
        post(userId, "count my comments", null);
        String topicId = service().getTopics(userId, 0, KEY).blockingFirst().getTopics().get(0).getTopicId();
        service().postComment(topicId, userId, "first", KEY).blockingFirst();
        View topic = openTopic(openBoard(home, "count my comments"));
        TextView comment = topic.findViewById(R.id.comment_edit_text);
        // Two more comments go through the form. The wait after each keeps them one at a time,
        // since the field clears only after a send.
        for (String text : Arrays.asList("second", "third")) {
            comment.setText(text);
            ((ViewGroup) comment.getParent()).getChildAt(2).performClick();
            AppHost.waitUntil(() -> idle() && comment.length() == 0);
        }
        RecyclerView comments = topic.findViewById(R.id.comments_recycler_view);
        // The adapter must hold all three: the one seeded through the service and the two sent.
        AppHost.waitUntil(() -> idle() && comments.getAdapter().getItemCount() == 3);
        assertTrue(AppHost.texts(topic).contains("3 Comments"));
        ((ViewGroup) topic.findViewById(R.id.comments_image_view).getParent()).getChildAt(0).performClick();
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).contains("1 Likes"));
        // A like must leave the comment count unchanged.
        assertTrue(AppHost.texts(topic).contains("3 Comments"));
    }

    @Test
    public void aTopicIsLikedOnItsScreenAndKeepsTheHeartWhenOpenedAgain() {
        post(userId, "heart me", null);
        RecyclerView list = openBoard(home, "heart me");
        View topic = openTopic(list);
        ViewGroup counts = (ViewGroup) topic.findViewById(R.id.comments_image_view).getParent();
        counts.getChildAt(0).performClick();
        AppHost.waitUntil(() -> idle() && AppHost.texts(topic).contains("1 Likes"));
        // A liked topic shows the filled heart drawable.
        assertEquals(R.drawable.ic_favorite_black_24px, heart(counts.getChildAt(0)));
        // Back returns to the board, and reopening reloads the topic, so the filled heart there
        // shows the like was kept.
        home.onBackPressed();
        View again = openTopic(list);
        ViewGroup shown = (ViewGroup) again.findViewById(R.id.comments_image_view).getParent();
        assertEquals(R.drawable.ic_favorite_black_24px, heart(shown.getChildAt(0)));
        // Tapping child 1 of the same row removes the like, and the heart returns to its border
        // drawable.
        shown.getChildAt(1).performClick();
        AppHost.waitUntil(() -> idle() && AppHost.texts(again).contains("0 Likes"));
        assertEquals(R.drawable.ic_favorite_border_black_24px, heart(shown.getChildAt(0)));
    }

    @Test
    public void aNewPostWithACameraPictureIsUploadedAndShownOnTheBoard() throws Exception {
        Path storage = camera();
        View form = openNewPost();
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("my new desk");
        ((View) form.findViewById(R.id.add_image_card_view).getParent()).performClick();
        chooseFromDialog(0);
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        // The camera intent names its output file through EXTRA_OUTPUT. The test writes an image
        // to the matching file under Pictures/The_Hack_App, as a camera app would, before
        // answering.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(storage.toFile(), "Pictures/The_Hack_App/" + output.getLastPathSegment()));
        // The result data is an empty intent, so the picture shown must come from the output file.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.remove_image_layout).getVisibility());
        // The form's only Button is the send button.
        RecyclerView list = send(BoardTest.find(form, Button.class), "my new desk");
        // The new post, first on the board, shows its picture.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.post_image).getVisibility());
    }

    @Test
    public void aCameraWithoutStorageOrACancelledShotLeavesThePostWithoutAPicture() throws Exception {
        camera();
        // Unmounted storage leaves the camera no place to write its output.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        View form = openNewPost();
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("no shot taken");
        ((View) form.findViewById(R.id.add_image_card_view).getParent()).performClick();
        chooseFromDialog(0);
        // With no storage, choosing the camera starts no activity for result.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((View) form.findViewById(R.id.add_image_card_view).getParent()).performClick();
        chooseFromDialog(0);
        // A cancelled shot returns null data, and the form must keep no picture.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        RecyclerView list = send(BoardTest.find(form, Button.class), "no shot taken");
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.post_image).getVisibility());
    }

    @Test
    public void aNewPostNeedsTextAndTheCameraPermissionAndMayTakeAGalleryPictureOrNone() throws Exception {
        View form = openNewPost();
        Button send = BoardTest.find(form, Button.class);
        send.performClick();
        // Sending with no text is refused with a toast, before any picture is involved.
        assertEquals("post can not be empty", AppHost.lastToast());
        ((View) form.findViewById(R.id.add_image_card_view).getParent()).performClick();
        // This test never calls camera, so the card first requests the camera permission. Granting
        // it opens the source dialog.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into MediaStore gives a content Uri. Its DATA column names the file the test
        // then fills with an image.
        Uri uri = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor stored = home.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            image(new File(stored.getString(0)));
        }
        // Choice 1 is the gallery.
        chooseFromDialog(1);
        // The gallery's answer carries the picked Uri as its data.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        View preview = form.findViewById(R.id.remove_image_layout);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ((ViewGroup) preview).getChildAt(1).performClick();
        assertEquals(View.GONE, preview.getVisibility());
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("just words");
        RecyclerView list = send(send, "just words");
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.post_image).getVisibility());
        // A fresh home is started for the denied case, and openNewPost finds the board button in
        // it.
        home = BoardTest.home();
        ((View) openNewPost().findViewById(R.id.add_image_card_view).getParent()).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);
        // Denying the permission raises a toast, and the source dialog does not open.
        assertEquals(home.getString(R.string.app_camera_permission), AppHost.lastToast());
    }

    /**
     * Mounted storage, a camera app and its permission; returns the storage folder. The folder is
     * the same for every test, as FileProvider keeps the first roots it reads.
     */
    private Path camera() throws IOException {
        // Created once and kept for every later test.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // The storage root and the public directory both point at the same folder, so the camera's
        // Pictures path lands inside it.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // A made-up ResolveInfo lets ACTION_IMAGE_CAPTURE resolve, so the form finds a camera app
        // to start.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // With the permission already granted, tapping the card skips the request and goes
        // straight to the dialog.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return storage;
    }

    private View openTopic(RecyclerView list) {
        // The list must be attached and the board idle before its first row can take a click.
        AppHost.waitUntil(() -> idle() && list.isAttachedToWindow());
        // Row 0 is the newest post, the one this test made.
        list.getChildAt(0).findViewById(R.id.hack_post_layout).performClick();
        // The topic view is taken right away, and then the wait lets its comments and counts load
        // into it.
        View topic = AppHost.shownFragment(home).getView();
        AppHost.waitUntil(BoardTest::idle);
        return topic;
    }

    /** The board's button opens the form; its bindings attach their click listeners on the next frame. */
    private View openNewPost() {
        home.findViewById(R.id.action_hack_board).performClick();
        AppHost.waitUntil(BoardTest::idle);
        home.findViewById(R.id.chat_fab).performClick();
        AppHost.waitUntil(() -> true);
        return AppHost.shownFragment(home).getView();
    }

    /** Success goes back to the board, which reloads with the new post on top. */
    private RecyclerView send(Button post, String text) {
        post.performClick();
        // A successful send returns to the tabs, and the wait covers that return before the board
        // is opened again.
        AppHost.waitUntil(() -> idle() && AppHost.shownFragment(home) instanceof TabFragment);
        return openBoard(home, text);
    }

    private void chooseFromDialog(int choice) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Both position and id take the choice index, and the dialog's item listener acts on them.
        dialog.getListView().performItemClick(null, choice, choice);
        // One pass of pending work lets the choice start its activity or request before the caller
        // checks.
        AppHost.waitUntil(() -> true);
    }

    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Answers every requested permission with the same result and hands them straight to the
        // activity's callback with the request's code.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
