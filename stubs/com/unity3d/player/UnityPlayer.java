/* Stand-in for the Unity player, which is not rebuilt here: just enough for the game activity to run. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /** Logs each message as "object.method: text" under the tag "Unity". */
    public static void UnitySendMessage(String obj, String method, String msg) {
        // The real Unity call instead delivers msg to the named method on the GameObject named
        // obj.
        Log.i("Unity", obj + "." + method + ": " + msg);
    }
}
