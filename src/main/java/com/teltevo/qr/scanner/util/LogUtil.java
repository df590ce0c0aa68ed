package com.teltevo.qr.scanner.util;

import android.util.Log;

/**
 * Writes the app's messages to Android's log.
 */
public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
