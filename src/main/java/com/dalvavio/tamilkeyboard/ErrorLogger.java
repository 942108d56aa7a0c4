/*
 * Prints the given FileUriExposedException's stack trace to standard error and does nothing else.
 */
package com.dalvavio.tamilkeyboard;

import android.os.FileUriExposedException;

public abstract class ErrorLogger {

    public static void logException(FileUriExposedException exp) {
        exp.printStackTrace();
    }

}
