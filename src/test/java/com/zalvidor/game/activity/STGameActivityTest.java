/*
 * Drives STGameActivity against the game library on java.library.path. Through log lines it checks
 * that launch data, payments, Yidun data, battery, notch, permission results and activity results
 * reach the engine, PlatformSDK or the common library. Each test starts a fresh activity through
 * GameTest, which destroys it afterwards.
 */
package com.zalvidor.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.RemoteException;
import android.view.DisplayCutout;
import android.view.SurfaceHolder;

import com.mobile.game.sdklib.event.PayEvent;
import com.shentu.commonlib.utils.AppUtil;
import com.zalvidor.GameTest;
import com.zalvidor.game.common.STGameEngineBehavior;
import com.zalvidor.service.IYidunClientAidlInterface;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.gamedata.STGameData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class STGameActivityTest extends GameTest {
    @Test
    public void startsFromLaunchIntentAndReachesGameLibrary() {
        ActivityController<STGameActivity> controller = start(STGameActivity.class, ST_JSON);
        // The logged path is ST_JSON's soPath.
        assertTrue(log("STGameActivity").contains("load so path = " + GAME_LIBRARY));
        assertFalse(log("STGameActivity").contains("UnsatisfiedLinkError"));
        assertTrue(log("Cocos2dxActivity").contains("engine started"));
        assertTrue(log("SDKManager").contains("BUGLY_SET_CHANNEL: agent-7"));

        // The values come from ST_JSON: cloudDeviceId 42, gameGroupDir group/a, the 6-char cookie,
        // packageIndex 3 and tid 9.
        PlatformSDK.gameEngineBehavior.onStartCloudGame();
        assertTrue(log("cocos2dcpp").contains("onStartCloudGame(42, group/a, cookie of 6 chars, 3, 9)"));

        // Destroying the activity must close FMOD and reach SDKManager's destroy hook.
        controller.pause().stop().destroy();
        assertTrue(log("FMOD").contains("close"));
        assertTrue(log("SDKManager").contains("destroy STGameActivity"));
    }

    @Test
    public void floatingIconTapReachesGameLibrary() {
        STGameActivity activity = start(STGameActivity.class, ST_JSON).get();
        // This is called on the main thread, so runOnUiThread adds the icon before the next line
        // looks for it.
        PlatformSDK.showCloudGameFloatingIcon();
        floatingIcons(activity).get(0).performClick();
        assertTrue(log("cocos2dcpp").contains("onClickCloudGameFloatingIcon()"));
    }

    @Test
    public void loadsBundledGameLibraryWhenUseLocalSo() {
        // The flag is static, so it is reset in finally even if start throws; otherwise it would
        // leak into later tests.
        AppUtil.useLocalSo = true;
        try {
            start(STGameActivity.class, ST_JSON);
        } finally {
            AppUtil.useLocalSo = false;
        }
        assertTrue(log("STGameActivity").contains("load local so"));
        assertFalse(log("STGameActivity").contains("UnsatisfiedLinkError"));
    }

    @Test
    public void payResultReachesEngineAndFailuresAreReportedPerChannel() {
        start(STGameActivity.class, ST_JSON);
        // A success reaches the engine as 12 and sends no Umeng report; a failure reaches it as
        // 13.
        EventBus.getDefault().post(new PayEvent(true, "order-1", 1));
        assertTrue(log("cocos2dcpp").contains("onPayResult(12, order-1)"));
        assertEquals("", umengReports());

        EventBus.getDefault().post(new PayEvent(false, "alipay failed", 1));
        EventBus.getDefault().post(new PayEvent(false, "wechat failed", 2));
        EventBus.getDefault().post(new PayEvent(false, "other failed", 3));
        assertTrue(log("cocos2dcpp").contains("onPayResult(13, other failed)"));
        // The three failures, on channels 1, 2 and 3, give only two reports, 21 then 30.
        assertEquals("UMENG_CLIENT_FINISH_PAY: 21,UMENG_CLIENT_FINISH_PAY: 30", umengReports());

        PlatformSDK.useServerBillIn = true;
        // With useServerBillIn set, the failure still reaches the engine as 13, but the report
        // list stays the same.
        EventBus.getDefault().post(new PayEvent(false, "server billed", 1));
        assertTrue(log("cocos2dcpp").contains("onPayResult(13, server billed)"));
        assertEquals("UMENG_CLIENT_FINISH_PAY: 21,UMENG_CLIENT_FINISH_PAY: 30", umengReports());
    }

    /** The instrumented package gives this test a sandbox of its own, where no game library binds the natives. */
    @Test
    @Config(instrumentedPackages = "com.zalvidor.game.common")
    public void payResultWithoutTheGameLibraryIsLoggedNotThrown() {
        // With no game library in this sandbox, the call is logged by LogUtil instead of throwing
        // UnsatisfiedLinkError.
        new STGameEngineBehavior(new STGameData()).onPayResult(12, "order-1", false);
        assertTrue(log("LogUtil").contains("Cannot find Native method: onPayResult()"));
    }

    @Test
    public void yidunDataReachesEngineOnlyOnceItsSurfaceIsCreated() throws RemoteException {
        STGameActivity activity = start(STGameActivity.class, ST_JSON).get();
        IYidunClientAidlInterface yidun = bindYidun();
        // These are sent before the GL surface exists, so neither call may reach the engine.
        yidun.sendYidunHeartData("early", new byte[]{1});
        yidun.sendYidunToken("early-token", "game", "channel");
        assertFalse(log("cocos2dcpp").contains("onHTP"));

        SurfaceHolder holder = activity.getGLSurfaceView().getHolder();
        // Fires the fake holder's callbacks by hand, because no real surface comes up under
        // Robolectric.
        for (SurfaceHolder.Callback callback : shadowOf(activity.getGLSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        yidun.sendYidunHeartData("beat", new byte[]{1, 2, 3});
        yidun.sendYidunToken("token-1", "game", "channel");
        // The last field is the cookie's length: the three bytes sent with beat.
        assertTrue(log("cocos2dcpp").contains("onHTPHeartBeat(4, beat, 3, 3 bytes)"));
        assertTrue(log("cocos2dcpp").contains("onHTPToken(token-1)"));
    }

    @Test
    public void batteryStateLandsInPlatformSdk() {
        // The broadcast is sticky, so registering the activity's receiver delivers this state at
        // once: level 57, plugged by USB, and therefore charging.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        start(STGameActivity.class, ST_JSON);
        assertEquals(57, PlatformSDK.batteryLevel);
        assertTrue(PlatformSDK.batteryCharging);

        // This one is not sticky and is queued on the main looper, so idle is needed. With no
        // plugged extra it reads 0, and charging turns false.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 56));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(56, PlatformSDK.batteryLevel);
        assertFalse(PlatformSDK.batteryCharging);
    }

    @Test
    public void notchHeightIsTheBottomOfTheNotchRect() {
        // The bounding rect spans y 0 to 80, so its bottom gives 80.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null));
        start(STGameActivity.class, ST_JSON);
        assertEquals(80, PlatformSDK.notchHeight);
    }

    @Test
    public void permissionAndActivityResultsReachCommonLib() {
        STGameActivity activity = start(STGameActivity.class, ST_JSON).get();
        // Request codes 7 and 8 let the log lines be matched to these calls; RESULT_OK is -1, as
        // logged.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        activity.onActivityResult(8, Activity.RESULT_OK, null);
        assertTrue(log("PermissionUtil").contains("request 7: android.permission.READ_PHONE_STATE denied"));
        assertTrue(log("PermissionActionHelper").contains("activity result 8: -1"));
    }

    private static String umengReports() {
        // Keeps only the Umeng lines and leaves out the BUGLY and lifecycle messages that
        // SDKManager also logs.
        return ShadowLog.getLogsForTag("SDKManager").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UMENG")).collect(Collectors.joining(","));
    }
}
