/*
 * Runs one game launch built from system properties. It asserts nothing, so it passes unless the
 * chosen activity throws during its lifecycle.
 */
package com.zalvidor;

import android.app.Activity;
import android.content.Intent;

import com.zalvidor.game.activity.STGameActivity;
import com.zalvidor.game.dms.activity.DMSGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the platform app's part. It builds the launch Intent from -DdeviceId, -DisEmulator
 * and -DjsonData, starts the game of -Dgame (st or dms) through its lifecycle and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Sends android.util.Log output to standard output.
        ShadowLog.stream = System.out;
        // Any game value other than dms, including none, starts STGameActivity.
        Class<? extends Activity> game = "dms".equals(System.getProperty("game")) ? DMSGameActivity.class : STGameActivity.class;
        // Missing properties give an empty deviceId and jsonData {}; isEmulator is false unless
        // the property is exactly true, ignoring case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("deviceId", System.getProperty("deviceId", ""))
                .putExtra("isEmulator", Boolean.getBoolean("isEmulator"))
                .putExtra("jsonData", System.getProperty("jsonData", "{}"));
        Robolectric.buildActivity(game, intent).setup().pause().stop().destroy();
    }
}
