/*
 * Test helpers that drive the app end to end. server starts the backend once and points the app at
 * it. signIn and buyCredits call the API directly and store the results the way the app would.
 * start and next bring up activities and record them for closeScreens. waitUntil pumps the main
 * looper while background requests finish, and shownFragment, lastToast and texts read what the
 * screen shows.
 */
package zalradex.coworking;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import zalradex.coworking.model.payment.PaymentRequest;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.network.RetrofitProvider;
import zalradex.coworking.storage.PreferencesUserStore;
import zalradex.coworking.utils.NetworkUtils;
import zalradex.coworking.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend replacement: one server for the JVM, which the
 * app reaches through the coworking.api.url setting; requests run on the app's own schedulers.
 */
public final class AppHost {

    /**
     * Shared by every test in the JVM and started lazily by server.
     */
    private static BackendServer server;
    /**
     * Counts sign-ins so that each user gets a distinct mobile number.
     */
    private static int users;
    /**
     * Every controller that start has built, kept so closeScreens can end them.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppHost() {
    }

    /**
     * Synchronized so two first calls can't start two servers.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
            // Set once, right after the start, to the running server's address.
            System.setProperty("coworking.api.url", server.url());
        }
        return server;
    }

    /** Registers a new user with the backend and stores it as the app does after sign-up; returns its id. */
    public static String signIn(String firstName, String email) {
        // Makes sure the backend is running before the request is sent.
        server();
        Profile profile = new Profile();
        profile.setAuthSource("signup");
        profile.setFirstName(firstName);
        profile.setLastName("Tester");
        profile.setEmail(email);
        profile.setPassword("secret1");
        // The counter is raised first, so the first sign-in gives 9000000001 and the second gives
        // 9000000002.
        profile.setMobile(String.valueOf(9000000000L + ++users));
        profile.setPicUrl("https://app.example/uploads/abstract_user_icon.jpg");
        // blockingFirst waits on the test thread for the reply, and a failed request throws here.
        String userId = String.valueOf(RetrofitProvider.getService().register(profile, key()).blockingFirst().getUserId());
        new PreferencesUserStore().saveUser(userId, firstName, email, profile.getMobile(), profile.getPicUrl(), 0);
        return userId;
    }

    /** Buys credits for the stored user with a plan of the backend, as a paid order does; returns the new balance. */
    public static int buyCredits(String subscriptionId) {
        PaymentRequest order = new PaymentRequest();
        // Reads the user id stored under userId.
        order.setUserId(Preferences.getInstance().getString("userId"));
        order.setSubscriptionModelId(subscriptionId);
        order.setListTypeId("3");
        order.setStatus("success");
        // The reply's credits arrive as text; a value that is not a number throws
        // NumberFormatException.
        int credits = Integer.parseInt(RetrofitProvider.getService().newOrder(order, key()).blockingFirst().getCredits());
        // Writes the balance to the app's store under userHackCount.
        Preferences.getInstance().putInt("userHackCount", credits);
        return credits;
    }

    /**
     * The key argument sent with register and newOrder.
     */
    private static String key() {
        return NetworkUtils.decode("glsyyzIKNRWWYZ");
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10000);
    }

    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline uses wall-clock time, because background requests run on real threads.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Runs every task queued on the main looper, including results posted there from
            // background threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives background threads time before the next pass; an interrupt ends the wait
                // as a failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that the given one starts, checks its class and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polls for, because a lambda can't
        // assign to a local variable.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails when the started activity is of another class.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return start(expected, started[0]);
    }

    /** Builds the activity and brings it up, as the launcher does; closeScreens ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        // setup runs create, start, post-create and resume, then makes the activity visible.
        return screen.setup().get();
    }

    /**
     * Destroys the screens that the test started, as leaving them would, so that their presenters
     * drop the requests still in flight. Left alive, they would get those answers in the next
     * test, after Robolectric has given it a new window manager: a progress dialog dismissed then
     * stays added to the old one, and showing it again fails.
     */
    public static void closeScreens() {
        // close runs the remaining lifecycle steps up to destroy.
        screens.forEach(ActivityController::close);
        screens.clear();
    }

    /** The fragment shown in the home screen's container. */
    public static Fragment shownFragment(FragmentActivity activity) {
        // Looks the fragment up by container id, which gives the one most recently placed in
        // fragment_container.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        return fragment;
    }

    public static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view skips its whole subtree, even children that are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are text views too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits children in index order, depth first, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
