/*
 * Loads the library bootstrap first, so that native init can bind, then hands init the path and
 * flag.
 */
package com.zalvidor.shentu;

/**
 * Runs the native hook library before Unity starts.
 */
public class Boostrap {
    public static void InitNativeLibBeforeUnityPlay(String path, boolean enable) {
        System.loadLibrary("bootstrap");
        init(path, enable);
    }

    private static native void init(String path, boolean enable);
}
