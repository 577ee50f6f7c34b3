/*
 * Checks the home screen's two drawers with Robolectric against AppHost's server: the left menu
 * opening each screen or asking to exit, the right profile drawer with logout, the about screen,
 * and the support form with calling and live chat. setUp signs in a new user with credits bought
 * and starts HomeActivity. Helpers then tap toolbar icons and menu rows and call settle() so that
 * a drawer's slide completes before its state is read. Dialogs come from ShadowDialog and are
 * answered with press(), which waits until they close; started activities and permission requests
 * are read from the activity's shadow in the order they were queued.
 */
package zalradex.coworking;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalradex.coworking.databinding.ContactFormBinding;
import zalradex.coworking.ui.components.about.AboutUsActivity;
import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;
import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.support.SupportFragment;
import zalradex.coworking.ui.components.tab.TabFragment;
import zalradex.coworking.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's drawers: the menu's screens, exit, profile and logout, about, support. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    /**
     * The Robolectric application, used for resources, system services and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String email;
    private HomeActivity home;

    @Before
    public void setUp() {
        AppHost.server();
        // A new address for each test, taken from the nanosecond clock so each test signs in as
        // its own user; the right-drawer test compares against it.
        email = "drawer-" + System.nanoTime() + "@example.com";
        AppHost.signIn("Ravi", email);
        // Gives the user a credit balance, which the right-drawer test reads back as 10.
        AppHost.buyCredits("1");
        home = AppHost.start(HomeActivity.class, null);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
    }

    /** Lets a drawer's slide finish as the frames drawn on a device would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling alone runs posted tasks but does not move the drawer; computeScroll advances its
        // slide to the time idleFor reached, and the last idle runs whatever the finished slide
        // posted.
        home.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a toolbar icon, as a user does: it must have a size on screen. */
    private void tapIcon(int id) {
        View icon = home.findViewById(id);
        // A hidden or zero-size icon fails here instead of being tapped, since performClick would
        // work on it anyway.
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        settle();
    }

    /** Opens the left drawer from the toolbar and taps the menu row at that position. */
    private void menu(int position) {
        tapIcon(R.id.toolbar_left_image_view);
        // The tap must have opened the start drawer before a row can be tapped.
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        RecyclerView menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        // findViewHolderForAdapterPosition is null for rows that are not laid out. Positions used
        // here: 0 tabs, 1 buy credits, 2 bookings, 3 support, 4 orders history, 5 about, 6 exit.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the latest dialog after checking its message, so a test fails on the wrong dialog
     * instead of pressing its buttons.
     */
    private AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Waits for the dialog to close so that the button's effect has run before the next
        // assertion.
        AppHost.waitUntil(() -> !dialog.isShowing());
    }

    /**
     * Opens support from menu row 3 and fills the subject and message fields; an empty string
     * leaves a field empty.
     */
    private SupportFragment support(String subject, String message) {
        menu(3);
        settle();
        SupportFragment support = (SupportFragment) AppHost.shownFragment(home);
        ((EditText) support.getView().findViewById(R.id.subject_edit_text)).setText(subject);
        ((EditText) support.getView().findViewById(R.id.message_edit_text)).setText(message);
        return support;
    }

    /**
     * Taps send through the form's data binding.
     */
    private static void send(SupportFragment support) {
        ContactFormBinding binding = DataBindingUtil.getBinding(support.getView());
        binding.sendButton.performClick();
    }

    /** Answers the pending permission request as the system's permission screen does. */
    private void answerPermission(int result) {
        // The pending request shows up as a started activity; its permission names are copied into
        // the result along with one result code.
        Intent request = shadowOf(home).getNextStartedActivity();
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(names, request.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void leftDrawerItemsOpenTheirScreens() {
        String[] titles = app.getResources().getStringArray(R.array.menu_title);
        RecyclerView list = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        // Every title of the menu_title array is a row, in the array's order.
        assertEquals(titles.length, list.getChildCount());
        assertEquals(Arrays.asList(titles), AppHost.texts(list));

        Class<?>[] screens = {TabFragment.class, BuyCreditsFragment.class, BookingsFragment.class,
                SupportFragment.class, OrdersHistoryFragment.class};
        for (int i = screens.length - 1; i >= 0; i--) {
            // Only the tabs' toolbar opens the drawer; the other screens show a back arrow there.
            home = AppHost.start(HomeActivity.class, null);
            menu(i);
            // The tapped row must replace the shown fragment with its screen, and the drawer must
            // be closed once the slide settles.
            assertEquals(screens[i], AppHost.shownFragment(home).getClass());
            settle();
            assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void exitAsksFromTheMenuAndFromBackOnTheTabs() {
        // Back on the tabs screen asks before exiting; No keeps the activity running and on the
        // tabs.
        home.onBackPressed();
        press(dialog(app.getString(R.string.exit_dialog_message)), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        assertTrue(AppHost.shownFragment(home) instanceof TabFragment);

        // Row 6 asks the same question, and Yes finishes the activity.
        menu(6);
        press(dialog(app.getString(R.string.exit_dialog_message)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rightDrawerShowsTheUserAndLogoutClearsItAndReturnsToTheEmailCheck() {
        // The second right toolbar icon opens the end drawer, which holds the user's name and
        // email at the top, the email again, the credit count after the your_credits label, and a
        // profile image.
        tapIcon(R.id.toolbar_right_image_view_two);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals(Arrays.asList("Ravi", email), AppHost.texts(home.findViewById(R.id.nav_top_layout)));
        assertEquals(email, ((TextView) home.findViewById(R.id.user_email)).getText().toString());
        assertEquals(app.getString(R.string.your_credits) + "10",
                ((TextView) home.findViewById(R.id.user_hack_credit_count)).getText().toString());
        assertNotNull(((ImageView) home.findViewById(R.id.user_image)).getDrawable());

        home.findViewById(R.id.logout_button).performClick();
        // Declining logout keeps the stored email in Preferences, and the drawer is closed once it
        // settles.
        press(dialog(app.getString(R.string.logout_dialog_message)), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(email, Preferences.getInstance().getString("userEmailId"));
        settle();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.END));

        home.findViewById(R.id.logout_button).performClick();
        // Confirming removes both the stored email and the user id, finishes HomeActivity and
        // hands over to CheckEmailActivity.
        press(dialog(app.getString(R.string.logout_dialog_message)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, Preferences.getInstance().getString("userEmailId"));
        assertEquals(null, Preferences.getInstance().getString("userId"));
        assertTrue(home.isFinishing());
        AppHost.next(home, CheckEmailActivity.class);
    }

    @Test
    public void aboutShowsItsScreen() {
        menu(5);
        // Row 5 starts AboutUsActivity, which shows its logo and logs about_screen as its latest
        // analytics event.
        AboutUsActivity about = AppHost.next(home, AboutUsActivity.class);
        assertNotNull(((ImageView) about.findViewById(R.id.logo)).getDrawable());
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(about).getEvents();
        assertEquals("about_screen", events.get(events.size() - 1).first);
    }

    @Test
    public void supportSendsAValidFormAndShowsTheBackendsSuccess() {
        // A filled form is sent; on the server's success the success text is toasted and the tabs
        // screen is shown again.
        send(support("Wi-Fi", "The Wi-Fi is slow"));
        AppHost.waitUntil(() -> app.getString(R.string.mail_sent_success).equals(AppHost.lastToast()));
        assertTrue(AppHost.shownFragment(home) instanceof TabFragment);
    }

    @Test
    public void supportChecksTheSubjectThenTheMessageAndShowsAFailedSend() {
        // An empty message fails the message check, and an empty subject with a filled message
        // fails the subject check; both toasts are read right after the tap, with no wait.
        SupportFragment support = support("Wi-Fi", "");
        send(support);
        assertEquals(app.getString(R.string.message_not_empty), AppHost.lastToast());
        ((EditText) support.getView().findViewById(R.id.subject_edit_text)).setText("");
        ((EditText) support.getView().findViewById(R.id.message_edit_text)).setText("The Wi-Fi is slow");
        send(support);
        assertEquals(app.getString(R.string.subject_not_empty), AppHost.lastToast());

        ((EditText) support.getView().findViewById(R.id.subject_edit_text)).setText("Wi-Fi");
        // With no active network the send ends with the check-internet toast and the support form
        // stays open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(support);
        AppHost.waitUntil(() -> app.getString(R.string.msg_check_internet).equals(AppHost.lastToast()));
        assertTrue(AppHost.shownFragment(home) instanceof SupportFragment);
    }

    @Test
    public void supportCallsAfterThePhonePermissionAndOpensLiveChat() {
        // Opens support only to reach its call icon, so the form stays empty.
        support("", "");
        View call = home.findViewById(R.id.hacks_credits_image_view);
        call.performClick();
        // The first tap asks for CALL_PHONE; a denial toasts the permission text and dials
        // nothing.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.app_phone_permission), AppHost.lastToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        call.performClick();
        // A granted answer dials the support number from resources.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(app.getString(R.string.support_contact_number), dial.getData().getSchemeSpecificPart());
        // Once granted, a tap dials at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());

        // On the support screen the same toolbar icon that opens the profile drawer on the tabs
        // starts the live-chat activity.
        home.findViewById(R.id.toolbar_right_image_view_two).performClick();
        assertEquals(ZopimChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
