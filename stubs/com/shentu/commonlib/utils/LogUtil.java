/* Stand-in for the maker's common library (com.shentu.commonlib), which cannot be had: a small working replacement. */
package com.shentu.commonlib.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void printExceptionInfo(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }
}
