/*
 * Starting this activity closes the app: onCreate does the base setup and then calls
 * finishAffinity, and nothing is ever shown.
 */
package com.dalvavio.tamilkeyboard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app: finishes this screen together with every screen of the app below it.
 */
public class Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
