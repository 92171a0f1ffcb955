/*
 * Static state shared by all game activities: the current engine, one ProjectBehavior, the
 * battery, notch and billing flags, and the activity that init stores for UI-thread work. init
 * must run before the icon calls, because activity is null until then. Calling a native before the
 * game library loads throws UnsatisfiedLinkError.
 */
package com.zalvidor.shentu;

import android.app.Activity;

import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.third.SDKManager;
import com.mobile.game.sdklib.wechat.WechatDelegate;

/**
 * The platform state that the game engines read, and the natives through which it reaches the
 * Cocos2d-x game library, which implements them.
 */
public class PlatformSDK {
    public static IGameEngineBehavior gameEngineBehavior;
    /**
     * There is one per process, so the icon's shown state outlives any one activity.
     */
    public static final ProjectBehavior projectBehavior = new ProjectBehavior();
    public static boolean batteryCharging;
    public static int batteryLevel;
    public static int notchHeight;
    /**
     * While this is true, the tests show that a failed payment still reaches the engine but is not
     * reported.
     */
    public static boolean useServerBillIn;

    private static Activity activity;

    public static void init(Activity activity, WechatDelegate wechatDelegate) {
        PlatformSDK.activity = activity;
    }

    public static void showCloudGameFloatingIcon() {
        // runOnUiThread runs the work at once on the UI thread and posts it otherwise.
        activity.runOnUiThread(projectBehavior::showCloudGameFloatView);
    }

    public static void dismissCloudGameFloatingIcon() {
        activity.runOnUiThread(projectBehavior::dismissCloudGameFloatView);
    }

    public static void umengClientFinishPay(int code) {
        SDKManager.getInstance().onEvent(activity, SDKEvent.UMENG_CLIENT_FINISH_PAY, code);
    }

    public static native void onPayResult(int result, String receipt);

    public static native void onWeChatShare(boolean success);

    public static native void onWechatAuthResult(int errcode, String code);

    public static native void onHTPHeartBeat(int errcode, byte[] businessBuff, int uid, byte[] cookieBuff);

    public static native void onHTPToken(String token);

    public static native void onStartCloudGame(int cloudDeviceId, String gameGroupDir, String cookie, int packageIndex, int tid);

    public static native void onClickCloudGameFloatingIcon();
}
