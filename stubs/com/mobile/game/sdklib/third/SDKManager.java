/* Stand-in for the maker's SDK (com.mobile.game.sdklib): the crash and analytics SDKs behind it are
 * remote services and are not rebuilt, so this logs what it is given (tag "SDKManager"). */
package com.mobile.game.sdklib.third;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final SDKManager INSTANCE = new SDKManager();

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, SDKEvent event, Object value) {
        Log.i(TAG, event + ": " + value);
    }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "create " + activity.getClass().getSimpleName());
    }

    public void onActivityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void onActivityResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public void onActivityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }

    public void onActivityDestroy(Activity activity) {
        Log.i(TAG, "destroy " + activity.getClass().getSimpleName());
    }
}
