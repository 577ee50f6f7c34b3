/*
 * OneSignal handler run when a user taps a notification; it picks the screen to open from the
 * payload's launch URL. A missing or empty URL restarts at the splash screen, otherwise the home
 * screen opens with the URL passed as an extra.
 */
package zalradex.coworking.notification;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.splash.SplashActivity;

public class NotificationRouter implements OneSignal.NotificationOpenedHandler , ApiContract {

    private Application application ;
    public NotificationRouter(Application application){
        this.application = application;
    }

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            data.optString("key" , null);
        }

        if (result.action.type == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

        String launchUrl = result.notification.payload.launchURL;

        if(TextUtils.isEmpty(launchUrl)) {
            launchSplash();
        } else {
            launchHome(launchUrl);
        }

    }

    private void launchSplash() {
        // Activities are started from the Application context, which requires
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also drops any existing task so the chosen screen
        // becomes its only activity.
        Intent intent = new Intent(application, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }

    private void launchHome(String launchUrl) {
        Intent intent = new Intent(application, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The receiving screen gets the URL only under these exact keys, including the spaced "one
        // signal launch url".
        intent.putExtra("isOneSignal" , true);
        intent.putExtra("one signal launch url" , launchUrl);
        application.startActivity(intent);
    }
}
