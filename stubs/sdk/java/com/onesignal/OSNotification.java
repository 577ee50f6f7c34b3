package com.onesignal;

/** Stand-in for OneSignal's notification (3.x public fields). */
public class OSNotification {

    /**
     * Of OneSignal's notification fields, only the payload is here.
     */
    public OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
