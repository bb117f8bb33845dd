/*
 * Logs text at debug level and exceptions, with stack trace, at error level under one tag; a null
 * message prints as "null".
 */
package com.evsafen.ui.util;

import android.util.Log;

public class JiePrint {

    private static final String TAG = "Jie";

    public static void print(String text) {
        Log.d(TAG, String.valueOf(text));
    }

    public static void print(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
