/* Stand-in for the Unity player, which is not rebuilt here: just enough for the game activity to run. */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's own activity builds a UnityPlayer view here and shows it; this stub only logs.
        Log.i("Unity", "player started");
    }
}
