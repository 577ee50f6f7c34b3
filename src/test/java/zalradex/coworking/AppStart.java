/*
 * Walks the app from its launch intent through every screen it goes on to start, and prints each
 * one. `run` builds the launcher activity, prints it, then asks `awaitNext` for the intent that
 * screen starts. Each such intent becomes the next activity to build, until a screen starts
 * nothing within the wait. `awaitNext` answers location permission requests in between, so a
 * screen that asks for location before moving on can still go forward.
 */
package zalradex.coworking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.PrintStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: `mvn -q test -Dtest=AppStart` starts the backend replacement,
 * launches the launcher activity, grants the location permission when asked, and prints each
 * screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Prints to standard output so the walk can be read from the test log; it asserts nothing.
     */
    @Test
    public void start() {
        run(System.out);
    }

    /** Starts the app as the launcher does; returns the last screen reached. */
    public static Activity run(PrintStream out) {
        // This must run before the first `buildActivity`, because `setup()` creates and resumes
        // the launcher screen straight away and any request it makes then needs the server.
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared for this package; `classOf` needs the intent to
        // carry an explicit component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // `setup()` drives the activity through create, start, resume and visible, so `print`
        // reads laid-out views.
        Activity screen = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        // Ends only when `awaitNext` returns null, that is when a screen starts nothing for the
        // whole wait.
        while (true) {
            print(out, screen);
            Intent next = awaitNext(screen);
            if (next == null) {
                return screen;
            }
            // Each next screen is built fresh from the intent that was started; the screen before
            // it is left running, not finished.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    /** Waits a while for the screen to start another, granting a permission request on the way. */
    private static Intent awaitNext(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // Holds the last permission request already answered; requests are compared by identity,
        // so a new request object counts as a new ask.
        ShadowActivity.PermissionsRequest handled = null;
        while (true) {
            // A one-slot array lets the lambda store the intent it pulls from the shadow's queue.
            final Intent[] next = new Intent[1];
            final ShadowActivity.PermissionsRequest answered = handled;
            try {
                // Wakes on either a started activity or a permission request different from the
                // one answered last. After 5000 ms `waitUntil` throws `AssertionError`, which is
                // taken here as the screen having settled.
                AppHost.waitUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null
                        || shadow.getLastRequestedPermission() != answered, 5000);
            } catch (AssertionError timedOut) {
                return null;
            }
            // An intent without a component has already been taken off the queue, so it is skipped
            // and the loop waits again.
            if (next[0] != null && next[0].getComponent() != null) {
                return next[0];
            }
            // Reached when only a component-less intent woke the wait and no new permission
            // request came.
            if (shadow.getLastRequestedPermission() == answered) {
                continue;
            }
            // Remembered so the next wait does not treat this same request as new and answer it
            // twice.
            ShadowActivity.PermissionsRequest request = handled = shadow.getLastRequestedPermission();
            // Both location permissions are granted in the shadow application before the callback,
            // so a screen that checks again finds them granted. Any other permission in the
            // request is only reported as granted in the results array.
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // One result per requested permission, for example two permissions give `{GRANTED,
            // GRANTED}`.
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            // The result is delivered straight to the activity, as the system would after the user
            // allows.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private static void print(PrintStream out, Activity screen) {
        // Prints the activity's simple class name, then its support fragments, then every text
        // `AppHost.texts` collects from the decor view.
        out.println("Screen: " + screen.getClass().getSimpleName());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                out.println("  Fragment: " + fragment.getClass().getSimpleName());
            }
        }
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            out.println("  " + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
