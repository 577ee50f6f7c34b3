package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: there is no analytics service, so the application's one
 * instance records the events it is given, in order, for getEvents to read.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Context application;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps the event in an in-memory list instead of sending it, as Firebase Analytics would.
        events.add(Pair.create(name, params));
    }

    /** The events logged so far: name and parameters. */
    public List<Pair<String, Bundle>> getEvents() {
        return events;
    }
}
