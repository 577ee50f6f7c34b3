/*
 * Keeps a static reference to the one Application object so code without a Context can reach it,
 * and starts OneSignal with a NotificationRouter as the process starts.
 */
package zalradex.coworking;

import android.app.Application;

import com.onesignal.OneSignal;

import zalradex.coworking.notification.NotificationRouter;

/**
 * The application; its one instance is the context that presenters and helpers use. It hands
 * opened push notifications to NotificationRouter.
 */
public class ZalraDexApplication extends Application {

    private static ZalraDexApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the OneSignal call, so getInstance returns null only until onCreate reaches
        // this line.
        instance = this;
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationRouter(this)).init();
    }

    public static ZalraDexApplication getInstance() {
        return instance;
    }
}
