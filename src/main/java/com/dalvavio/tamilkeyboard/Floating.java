/*
 * Runs as a started service that owns one overlay view for its whole life. onCreate builds the
 * view and adds it to the window manager, and onDestroy removes it, so the two must stay paired. A
 * tap starts the keyboard screen and then calls stopSelf, which leads to onDestroy and the
 * removal.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The floating keyboard: one small view drawn over other apps. Tapping it opens the keyboard
 * screen and stops the service, which takes the view away again.
 */
public class Floating extends KeyboardBaseService {
    WindowManager windowManager;
    TextView floatingView;

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = new TextView(this);
        floatingView.setText(R.string.letter_a);
        floatingView.setTextSize(28);
        floatingView.setGravity(Gravity.CENTER);
        floatingView.setBackgroundResource(R.drawable.icon);
        // A 160 by 160 pixel overlay window. FLAG_NOT_FOCUSABLE leaves key input with the app
        // underneath, and TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission to be
        // granted first.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                160, 160,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Sample.class);
                // A service has no task of its own, so the activity has to start in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();
            }
        });
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        // Without this the overlay would stay on screen after the service stops.
        windowManager.removeView(floatingView);
        super.onDestroy();
    }
}
