/*
 * Thin static wrappers over android.util.Log. They pass tags and messages through String.valueOf,
 * so a null message prints as "null" instead of throwing. log and debug make the same debug-level
 * call.
 */
package com.nordelix.ziti.utils;

import android.util.Log;

/**
 * 日志输出，统一写到 android.util.Log。
 */
public class Logger {

    public static void log(Object tag, Object msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(Object tag, Object msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        if (msg instanceof Throwable) {
            // A Throwable message is also passed as the third argument, so its stack trace is
            // logged.
            Log.e(tag, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logMessage(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
