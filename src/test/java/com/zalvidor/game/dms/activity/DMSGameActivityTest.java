/*
 * Drives DMSGameActivity, whose engine is Unity; each platform callback shows up under the tag
 * Unity as a method name and payload. Checks hook selection and the pay, WeChat, Yidun and
 * floating-icon paths.
 */
package com.zalvidor.game.dms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.mobile.game.sdklib.event.PayEvent;
import com.zalvidor.GameTest;
import com.zalvidor.service.IYidunClientAidlInterface;
import com.zalvidor.shentu.IGameEngineBehavior;
import com.zalvidor.shentu.PlatformSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class DMSGameActivityTest extends GameTest {
    @Test
    public void startsFromLaunchIntentAndRunsBoostrapOnlyForAHookingType() {
        // hookType 0 skips Boostrap, so the bootstrap tag stays empty, and the empty wxAppId falls
        // back to YOUR_WECHAT_APP_ID.
        start(DMSGameActivity.class, dmsJson("", 0));
        assertTrue(log("Unity").contains("player started"));
        assertEquals("", log("bootstrap"));
        assertEquals("YOUR_WECHAT_APP_ID", PlatformSDK.gameEngineBehavior.getGameData().getWxAppId());

        DMSGameActivity activity = start(DMSGameActivity.class, dmsJson("wx-dms", 1)).get();
        // A nonzero hookType runs Boostrap with the app's files directory and true.
        assertEquals("init(" + activity.getFilesDir().getPath() + ", true)", log("bootstrap"));
        // PlatformSDK.gameEngineBehavior now belongs to the second activity, which is why its app
        // id appears.
        assertEquals("wx-dms", PlatformSDK.gameEngineBehavior.getGameData().getWxAppId());
    }

    @Test
    public void payWechatAndYidunResultsReachUnity() throws RemoteException {
        DMSGameActivity activity = start(DMSGameActivity.class, dmsJson("wx-dms", 0)).get();
        // A failed payment arrives as 13, with the message as the receipt, in JSON.
        EventBus.getDefault().post(new PayEvent(false, "declined", 2));
        assertTrue(log("Unity").contains("PlatformSDK.onPayResult: {\"result\":13,\"receipt\":\"declined\"}"));

        // WeChat results arrive as broadcasts queued on the main looper, so idle must run before
        // the asserts.
        activity.sendBroadcast(new Intent("com.mobile.game.wechat.auth").putExtra("errCode", 0).putExtra("code", "auth-code"));
        // The WeChat errCode -2 is passed to Unity as the pay result itself, unlike PayEvent
        // failures, which become 13.
        activity.sendBroadcast(new Intent("com.mobile.game.wechat.pay").putExtra("errCode", -2).putExtra("info", "cancelled"));
        activity.sendBroadcast(new Intent("com.mobile.game.wechat.share").putExtra("errCode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("Unity").contains("PlatformSDK.onWechatAuthResponse: 0|auth-code"));
        assertTrue(log("Unity").contains("PlatformSDK.onPayResult: {\"result\":-2,\"receipt\":\"cancelled\"}"));
        assertTrue(log("Unity").contains("PlatformSDK.onWechatShare: true"));

        IYidunClientAidlInterface yidun = bindYidun();
        // Unlike STGameActivity, no surface step is needed. The fields are joined by bars, and
        // both data fields arrive encoded, each ending in a newline.
        yidun.sendYidunHeartData("beat", new byte[]{1, 2, 3});
        yidun.sendYidunToken("token-1", "game", "channel");
        assertTrue(log("Unity").contains("PlatformSDK.onHTPHeartBeat: 4|YmVhdA==\n|3|AQID\n"));
        assertTrue(log("Unity").contains("PlatformSDK.onHTPToken: token-1"));
    }

    @Test
    public void cloudGameFloatingIconShowsTakesTapsAndSurvivesRecreation() {
        ActivityController<DMSGameActivity> controller = start(DMSGameActivity.class, dmsJson("wx-dms", 0));
        // No icon appears until the platform asks for one.
        assertEquals(0, floatingIcons(controller.get()).size());
        PlatformSDK.showCloudGameFloatingIcon();
        floatingIcons(controller.get()).get(0).performClick();
        // The click payload is empty.
        assertTrue(log("Unity").contains("PlatformSDK.onClickCloudGameFloatingIcon: "));

        // Recreation must leave exactly one icon: it is neither lost nor added twice.
        controller.recreate();
        assertEquals(1, floatingIcons(controller.get()).size());
        PlatformSDK.dismissCloudGameFloatingIcon();
        assertEquals(0, floatingIcons(controller.get()).size());
        // Dismissing must also clear the shown state, which is having a parent.
        assertFalse(PlatformSDK.projectBehavior.isShowCloudGameFloatView());
    }

    @Test
    public void platformCallbacksReachUnity() {
        start(DMSGameActivity.class, dmsJson("wx-dms", 0));
        IGameEngineBehavior engine = PlatformSDK.gameEngineBehavior;
        engine.onLoginResult("user-1");
        engine.onSwitchAccount("user-2");
        engine.onLogout();
        engine.onExit();
        engine.onStartCloudGame();
        // Compares the whole Unity log, so any extra message breaks the test. onStartCloudGame
        // names cloudDeviceId as cloudId and cookie as stCookie, carrying dmsJson's 5, g, ck, 1
        // and 2.
        assertEquals("player started\nPlatformSDK.onLoginResult: user-1\nPlatformSDK.onSwitchAccount: user-2\n"
                + "PlatformSDK.onLogout: \nPlatformSDK.onExit: \nPlatformSDK.onStartCloudGame: "
                + "{\"cloudId\":5,\"gameGroupDir\":\"g\",\"stCookie\":\"ck\",\"packageIndex\":1,\"tid\":2}", log("Unity"));
    }
}
