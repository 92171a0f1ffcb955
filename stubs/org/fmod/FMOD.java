/* Stand-in for the FMOD sound engine's Java part, which is not rebuilt here: it only logs. */
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {
    public static void init(Context context) {
        Log.i("FMOD", "init");
    }

    public static void close() {
        Log.i("FMOD", "close");
    }
}
