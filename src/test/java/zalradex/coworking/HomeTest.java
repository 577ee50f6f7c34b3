/*
 * Robolectric tests drive HomeActivity through AppHost, which runs a server and signs in a fresh
 * user before each test, then closes the opened screens after it. Each test starts the activity
 * with an intent whose extras choose the first screen. It then checks what AppHost reports as the
 * shown fragment, the last toast and the activities started next. Tab screens sit one level down,
 * in the tab fragment's child fragment manager under navigation_container. The last test starts
 * SpannableTextActivity on its own and reads the spans of its only content view.
 */
package zalradex.coworking;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.ui.components.cafelist.CafeListFragment;
import zalradex.coworking.ui.components.createpost.CreatePostFragment;
import zalradex.coworking.ui.components.hackboard.HackBoardFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.offers.OffersFragment;
import zalradex.coworking.ui.components.offers.list.OffersListFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.screens.cafes.CafesFragment;
import zalradex.coworking.ui.components.splash.SplashActivity;
import zalradex.coworking.ui.components.tab.TabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the tab screen, the launch extras and URLs, the tabs, push notifications, styled text. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Serves as the context for every intent built here and as the source of strings and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        // The nanoTime suffix gives each test a new address, so sign-ins in different tests do not
        // reuse one account.
        AppHost.signIn("Asha", "home-" + System.nanoTime() + "@example.com");
    }

    @After
    public void tearDown() {
        // Closes the screens AppHost started, so the next test does not begin with one left over.
        AppHost.closeScreens();
    }

    private HomeActivity home(Intent intent) {
        // Each call starts a new instance, which lets one test hold several home activities at
        // once, as the launch URL test does.
        return AppHost.start(HomeActivity.class, intent);
    }

    private Intent homeIntent() {
        return new Intent(app, HomeActivity.class);
    }

    private static Fragment tabScreen(Fragment tabs) {
        // The tab fragment keeps its current screen in its own child fragment manager, so the
        // activity's manager would not find it. This returns null while nothing is placed in
        // navigation_container.
        return tabs.getChildFragmentManager().findFragmentById(R.id.navigation_container);
    }

    @Test
    public void homeOpensTheTabsOrTheScreenItsExtraAsksFor() {
        // With no extras, home opens the tabs, and their first screen is the cafe list.
        HomeActivity home = home(homeIntent());
        assertTrue(tabScreen(AppHost.shownFragment(home)) instanceof CafeListFragment);

        // The is_my_bookings extra shows the bookings instead of the tabs and raises the thanks
        // toast.
        home = home(homeIntent().putExtra("is_my_bookings", true));
        assertTrue(AppHost.shownFragment(home) instanceof BookingsFragment);
        assertEquals(app.getString(R.string.thanks_order), AppHost.lastToast());
        // Back leaves the bookings for a new home that takes the task's place, not one stacked on it.
        home.onBackPressed();
        Intent fresh = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), fresh.getComponent().getClassName());
        // The flags must equal exactly these two, so adding any other flag to that intent breaks
        // this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, fresh.getFlags());

        // The is_my_orders extra opens the order history over the tabs.
        home = home(homeIntent().putExtra("is_my_orders", true));
        assertTrue(AppHost.shownFragment(home) instanceof OrdersHistoryFragment);
        // The tabs lie below: Back returns to them.
        home.onBackPressed();
        assertTrue(AppHost.shownFragment(home) instanceof TabFragment);
    }

    @Test
    public void aLaunchUrlOpensCafeDetailsOrAnOffersList() {
        // The launch URL extra, under the same key the notification path uses, opens cafe details.
        // The cafe name arrives only after a load, hence the wait.
        HomeActivity home = home(homeIntent().putExtra("one signal launch url", "cafe_HACK_69_101_HACK_69_1"));
        assertTrue(AppHost.shownFragment(home) instanceof CafeDetailsFragment);
        AppHost.waitUntil(() -> AppHost.texts(AppHost.shownFragment(home).getView()).contains("Bean Corner"));

        // A launch URL of another form opens one category's offers instead.
        HomeActivity offers = home(homeIntent().putExtra("one signal launch url", "offer_HACK_69_1_HACK_69_Food & Drinks"));
        assertTrue(AppHost.shownFragment(offers) instanceof OffersFragment);
        AppHost.waitUntil(() -> AppHost.texts(AppHost.shownFragment(offers).getView()).contains("20% off at Bean Corner"));
        // The category name carried in that URL becomes the toolbar title.
        assertTrue(AppHost.texts(offers.findViewById(R.id.container_toolbar)).contains("Food & Drinks"));
    }

    @Test
    public void withoutANetworkHomeShowsItsDialogAndOkClosesIt() {
        // A null active network makes home's connectivity check fail before it builds any screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = home(homeIntent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_no_connectivity), shadowOf(dialog).getMessage());
        // Offline, nothing is ever placed in fragment_container; only the dialog shows.
        assertEquals(null, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        // The positive button finishes the activity. The wait lets posted work run until
        // isFinishing turns true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(home::isFinishing);
    }

    @Test
    public void tabsSwitchTheirScreensTheToolbarShowsCreditsAndTheButtonActs() {
        // Buying with the argument "1" leaves the toolbar counter at "10", as read just below.
        AppHost.buyCredits("1");
        HomeActivity home = home(homeIntent());
        Fragment tabs = AppHost.shownFragment(home);
        assertEquals("10", ((TextView) home.findViewById(R.id.hacks_count_text_view)).getText().toString());

        // Outside the board, the floating button starts the Zopim chat activity.
        tabs.getView().findViewById(R.id.chat_fab).performClick();
        assertEquals(ZopimChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each bottom action swaps the screen inside the tab fragment's container, and the screen
        // found there is checked after every tap.
        tabs.getView().findViewById(R.id.action_cafe).performClick();
        assertTrue(tabScreen(tabs) instanceof CafesFragment);
        tabs.getView().findViewById(R.id.action_offers).performClick();
        assertTrue(tabScreen(tabs) instanceof OffersListFragment);
        tabs.getView().findViewById(R.id.action_hack_board).performClick();
        assertTrue(tabScreen(tabs) instanceof HackBoardFragment);

        // On the board the button writes a post instead of opening the chat.
        tabs.getView().findViewById(R.id.chat_fab).performClick();
        assertTrue(AppHost.shownFragment(home) instanceof CreatePostFragment);
        // getNextStartedActivity already consumed the chat intent above, so null here shows that
        // the board's button started no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Back pops the post form, putting the tabs back in view before the credits icon is
        // tapped.
        home.onBackPressed();

        // The credits icon opens the orders.
        home.findViewById(R.id.hacks_credits_image_view).performClick();
        assertTrue(AppHost.shownFragment(home) instanceof OrdersHistoryFragment);
    }

    @Test
    public void anOpenedNotificationStartsTheSplashOrHomeWhichFollowsItsUrl() {
        // With no launch URL, the notification starts the splash. It starts from the application
        // context, so the application's shadow records it.
        OneSignal.openNotification(null, null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With a launch URL, the notification starts home directly. That intent is then passed to
        // a real start to check the screen it opens.
        OneSignal.openNotification("cowork_HACK_69_201_HACK_69_4", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity home = home(started);
        assertTrue(AppHost.shownFragment(home) instanceof CafeDetailsFragment);
        AppHost.waitUntil(() -> AppHost.texts(AppHost.shownFragment(home).getView()).contains("Deskhive Indiranagar"));
    }

    @Test
    public void styledTextShowsItsCaptionsWithTheirStyles() {
        Intent intent = new Intent(app, SpannableTextActivity.class);
        // Checks that the manifest declares the activity; resolveActivity would return null
        // otherwise.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SpannableTextActivity activity = AppHost.start(SpannableTextActivity.class, intent);
        // The activity's content is one TextView, the first child of android.R.id.content.
        TextView view = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Spanned text = (Spanned) view.getText();
        String plain = text.toString();

        int bold = plain.indexOf("Bold");
        // The span is searched over exactly the caption's four characters. For example, if "Bold"
        // begins at 10, the search covers 10 to 14, and the span found must end at 14.
        StyleSpan[] styles = text.getSpans(bold, bold + 4, StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals(bold + 4, text.getSpanEnd(styles[0]));
        int italic = plain.indexOf("Italic");
        // "Italic" is six characters, so its range ends at italic + 6.
        assertEquals(Typeface.ITALIC, text.getSpans(italic, italic + 6, StyleSpan.class)[0].getStyle());
        int url = plain.indexOf("Url");
        // The URL span over the "Url" caption must carry the address compared here.
        assertEquals("http://www.google.com", text.getSpans(url, url + 3, URLSpan.class)[0].getURL());

        int clickable = plain.indexOf("Clickable");
        // Calling onClick directly runs the span's handler without a touch event; the handler must
        // raise the Clicked toast.
        text.getSpans(clickable, clickable + 9, ClickableSpan.class)[0].onClick(view);
        assertEquals("Clicked", AppHost.lastToast());
    }
}
