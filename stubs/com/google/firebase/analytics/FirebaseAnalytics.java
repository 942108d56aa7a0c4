/*
 * Stand-in for Firebase Analytics (an analytics service, not rebuilt here): only the members that
 * this app calls. Events are written to the log and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike the SDK, this stub checks no event or parameter name and accepts any name.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
