/*
 * Reads three extras with defaults and calls the listener once per broadcast, reducing the plug
 * type to a boolean.
 */
package com.zalvidor.shentu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands level, status and plugged state of each ACTION_BATTERY_CHANGED broadcast to its listener.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final IBatteryListener listener;

    public BatteryReceiver(IBatteryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing level reads as 0, which the listener cannot tell apart from an empty battery.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Any nonzero plug type counts as plugged; in the tests, charging follows this value, not
        // status.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        listener.onBatteryLevelChanged(level, status, plugged != 0);
    }
}
