/*
 * Registers itself with the process-wide lifecycle owner when the app is created. Its ON_START
 * handler then runs each time the app as a whole comes to the foreground, not once per activity.
 */
package com.dalvavio.tamilkeyboard;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Watches the whole app's lifecycle; MyApplication_LifecycleAdapter hands it ON_START.
 */
public class MyApplication extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();
        // ON_START fires when the first activity starts, and again whenever one starts after all
        // of them had stopped.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The app came to the foreground. Starts the share screen's ad counter at "zero" when it is
     * absent; a running count is left as it is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        SharedPreferences prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
        if (prefs.getString("adon", null) == null) {
            // apply writes asynchronously, but readers in this process see the value at once.
            prefs.edit().putString("adon", "zero").apply();
        }
    }
}
