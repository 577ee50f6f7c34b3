package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK (3.x shape). There is no push service: init keeps the
 * opened-handler the application registers, and openNotification opens a notification through it
 * as a tap on one would.
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Opens a notification with this launch URL and data through the registered handler, if any. */
    public static void openNotification(String launchUrl, JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(
                    new OSNotification(new OSNotificationPayload(launchUrl, additionalData)),
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        }
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            // Only keeps the handler, replacing any earlier one, whereas OneSignal's init also
            // registers the device for push.
            openedHandler = handler;
        }
    }
}
