package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's notification payload (3.x public fields). */
public class OSNotificationPayload {

    /**
     * Lacks the title, body and other fields of OneSignal's payload.
     */
    public String launchURL;
    public JSONObject additionalData;

    OSNotificationPayload(String launchURL, JSONObject additionalData) {
        this.launchURL = launchURL;
        this.additionalData = additionalData;
    }
}
