package com.dalnovex.market.util2;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up for the start screen.
 */
public class ActivityInitializer {

    /** Shows the activity full screen, over the status bar. */
    public static void initialize(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
