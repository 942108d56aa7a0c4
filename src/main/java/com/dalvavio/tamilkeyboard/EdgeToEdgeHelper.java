package com.dalvavio.tamilkeyboard;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class EdgeToEdgeHelper {

    /**
     * Lets root draw behind the system bars, then pads it to stay clear of them. Any failure is
     * only logged, and the window keeps whatever changes were already applied.
     */
    public static void enableEdgeToEdge(Activity context, View root) {
        try {
            Window window = context.getWindow();
            // API 30 and above uses setDecorFitsSystemWindows; older versions fall back to system
            // UI visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Enable edge-to-edge for devices running Android R (API level 30) and above
                window.setDecorFitsSystemWindows(false);
            } else {
                // For older versions, use SYSTEM_UI_FLAG_LAYOUT_STABLE or other flags to handle insets
                window.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Make status bar transparent
            window.setStatusBarColor(Color.TRANSPARENT);

            // Clear the light status bar appearance
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // setSystemBarsAppearance(0, mask) clears the light-status-bar bit so status icons
                // are drawn light. The null check skips this when no controller is available.
                final WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.setSystemBarsAppearance(
                            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else {
                // For older versions, keep only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Apply window insets (paddings or margins) to handle UI
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {

                // Add paddings to avoid UI elements being hidden by system bars
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, bars.top, 0, bars.bottom);
                // The insets are returned unconsumed so child views still receive them.
                return insets;
            });
        } catch (Exception e) {
            Log.e("TAG", "enableEdgeToEdge Exception " + e);
        }
    }

}
