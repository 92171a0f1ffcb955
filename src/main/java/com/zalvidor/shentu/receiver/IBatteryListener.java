/*
 * Receives each battery update; isPlugged is true for any nonzero plug type.
 */
package com.zalvidor.shentu.receiver;

public interface IBatteryListener {
    void onBatteryLevelChanged(int level, int status, boolean isPlugged);
}
