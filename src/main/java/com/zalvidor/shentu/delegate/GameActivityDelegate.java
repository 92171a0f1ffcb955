/*
 * Connects a host Activity's lifecycle callbacks to the SDK manager and wires platform services
 * around the game engine. onCreate builds the navigation bar helper, the WeChat delegate and two
 * broadcast receivers, fills static fields on PlatformSDK, and registers with the default
 * EventBus. onDestroy undoes those registrations, so each onDestroy call must follow a completed
 * onCreate. WeChat broadcasts, pay events and heartbeat and token events end up in the
 * IGameEngineBehavior, and battery and notch data end up in PlatformSDK statics. The
 * GameEngineStateProvider decides whether heartbeat and token events reach the engine at all.
 */
package com.zalvidor.shentu.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;

import com.mobile.game.sdklib.event.PayEvent;
import com.mobile.game.sdklib.event.YidunHeartBeatEvent;
import com.mobile.game.sdklib.event.YidunTokenEvent;
import com.mobile.game.sdklib.third.SDKEvent;
import com.mobile.game.sdklib.third.SDKManager;
import com.mobile.game.sdklib.wechat.IWechatListener;
import com.mobile.game.sdklib.wechat.WechatDelegate;
import com.mobile.game.sdklib.wechat.WechatReceiver;
import com.shentu.commonlib.permission.PermissionActionHelper;
import com.shentu.commonlib.utils.LogUtil;
import com.shentu.commonlib.utils.NavigationBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.zalvidor.shentu.IGameEngineBehavior;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.receiver.BatteryReceiver;
import com.zalvidor.shentu.receiver.IBatteryListener;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameActivityDelegate {
    private static final String TAG = "GameActivityDelegate";
    private static final String CLOUD_GAME_FLOAT_Key = "CLOUD_GAME_FLOAT_Key";
    /**
     * Both receivers are registered on this activity, and onDestroy must unregister them from the
     * same instance.
     */
    private final Activity activity;
    private final IGameEngineBehavior engineBehavior;
    private final GameEngineStateProvider engineStateProvider;

    /**
     * Created in initWechat and shared by the WeChat receiver and PlatformSDK.init, so it must
     * exist before either is set up.
     */
    private WechatDelegate wechatDelegate;
    private NavigationBar navigationBar;
    private WechatReceiver wxReceiver;
    private BatteryReceiver batteryReceiver;

    public GameActivityDelegate(Activity activity, IGameEngineBehavior engineBehavior,
                                GameEngineStateProvider engineStateProvider) {
        this.activity = activity;
        this.engineBehavior = engineBehavior;
        this.engineStateProvider = engineStateProvider;
    }

    /**
     * initWechat must run before registerWechatReceiver and PlatformSDK.init, because both take
     * wechatDelegate and would otherwise receive null.
     */
    public void onCreate(Bundle savedInstanceState) {
        navigationBar = new NavigationBar(activity);
        SDKManager.getInstance().onEvent(activity, SDKEvent.BUGLY_SET_CHANNEL, engineBehavior.getGameData().getAgentId());
        SDKManager.getInstance().onActivityCreate(activity, savedInstanceState);
        initWechat();
        registerBatteryReceiver();
        registerWechatReceiver();
        initNotchScreen();
        PlatformSDK.gameEngineBehavior = engineBehavior;
        PlatformSDK.projectBehavior.initCloudGameManager(activity, engineBehavior);
        PlatformSDK.projectBehavior.bindAIDLService(activity);
        PlatformSDK.init(activity, wechatDelegate);
        // From here until onDestroy unregisters, the three @Subscribe methods below receive posted
        // events on the main thread.
        EventBus.getDefault().register(this);

        // 恢复云游戏悬浮窗状态
        if (savedInstanceState != null && savedInstanceState.getBoolean(CLOUD_GAME_FLOAT_Key, false)) {
            PlatformSDK.showCloudGameFloatingIcon();
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current floating view visibility under the key that onCreate reads back.
        savedInstanceState.putBoolean(CLOUD_GAME_FLOAT_Key, PlatformSDK.projectBehavior.isShowCloudGameFloatView());
    }

    public void onStart() {
        SDKManager.getInstance().onActivityStart(activity);
    }

    public void onPause() {
        SDKManager.getInstance().onActivityPause(activity);
    }

    public void onStop() {
        SDKManager.getInstance().onActivityStop(activity);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * a second onDestroy call, or one without onCreate, fails at this line.
     */
    public void onDestroy() {
        SDKManager.getInstance().onActivityDestroy(activity);
        activity.unregisterReceiver(wxReceiver);
        activity.unregisterReceiver(batteryReceiver);
        EventBus.getDefault().unregister(this);
        PlatformSDK.projectBehavior.unBindAIDLService(activity);
        PlatformSDK.dismissCloudGameFloatingIcon();
    }

    public void onResume() {
        // Each resume reports focus as true through the same call that onWindowFocusChanged uses.
        navigationBar.onWindowFocusChanged(true);
        SDKManager.getInstance().onActivityResume(activity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        navigationBar.onWindowFocusChanged(hasFocus);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionActionHelper.handleActivityResult(activity, requestCode, resultCode, data);
    }

    private void initWechat() {
        wechatDelegate = new WechatDelegate();
        wechatDelegate.init(activity, this.engineBehavior.getGameData().getWxAppId());
    }

    private void registerWechatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mobile.game.wechat.auth");
        filter.addAction("com.mobile.game.wechat.pay");
        filter.addAction("com.mobile.game.wechat.share");
        wxReceiver = new WechatReceiver(wechatDelegate, new IWechatListener() {
            @Override
            public void onWeChatShare() {
                engineBehavior.onWeChatShare(true);
            }

            @Override
            public void onWechatAuthResult(int errCode, String code) {
                engineBehavior.onWechatAuthResult(errCode, code);
            }

            @Override
            public void onWechatPayResponse(int errCode, String info, boolean isCustom) {
                engineBehavior.onPayResult(errCode, info, isCustom);
            }
        });
        // The flag overload exists from API 33, and apps targeting API 34 or later must pass an
        // export flag for non-system broadcasts. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(wxReceiver, filter);
        }
    }

    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver(new IBatteryListener() {
            @Override
            public void onBatteryLevelChanged(int level, int status, boolean isPlugged) {
                // These static fields are overwritten on every battery broadcast, so readers see
                // only the latest values.
                PlatformSDK.batteryCharging = isPlugged;
                PlatformSDK.batteryLevel = level;
            }
        });
        // ACTION_BATTERY_CHANGED is a sticky system broadcast, so it needs no export flag and the
        // current value reaches the listener right after registration.
        activity.registerReceiver(batteryReceiver, filter);
    }

    private void initNotchScreen() {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Every rect overwrites notchHeight, so with several rects the bottom of the last
                // one is kept. When there is no notch, the field is left unchanged.
                if (notchScreenInfo.hasNotch) {
                    Iterator<Rect> iterator = notchScreenInfo.notchRects.iterator();
                    while (iterator.hasNext()) {
                        Rect rect = iterator.next();
                        PlatformSDK.notchHeight = rect.bottom;
                    }
                }
            }
        });
    }

    /**
     * The engine always gets the result first, with 12 for success, 13 for failure, and isCustom
     * set to true. Reporting happens only when useServerBillIn is false and the payment failed.
     * Channel 1 reports 21, channel 2 reports 30, and other channels report nothing. For example,
     * a failed payment on channel 2 calls onPayResult(13, message, true) and then
     * umengClientFinishPay(30).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayResult(PayEvent event) {
        LogUtil.print(TAG, "pay result: " + event.toString());
        engineBehavior.onPayResult(event.isPayResult() ? 12 : 13, event.getPayMessage(), true);

        if (PlatformSDK.useServerBillIn)
            return;

        // 支付失败时，友盟上报
        if (event.isPayResult())
            return;

        if (event.getPayChannel() == 1) {
            // 支付宝支付
            LogUtil.print(TAG, "ali pay success and report to umeng finish pay");
            PlatformSDK.umengClientFinishPay(21);
        } else if (event.getPayChannel() == 2) {
            // 微信支付
            PlatformSDK.umengClientFinishPay(30);
            LogUtil.print(TAG, "wechat pay success and report to umeng finish pay");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYidunHeartData(YidunHeartBeatEvent event) {
        // Heartbeats that arrive before the engine is ready are dropped, not queued. The info
        // string is encoded with the platform default charset (UTF-8 on Android), and its byte
        // length is passed alongside the bytes, as is the crypt array's length.
        if(engineStateProvider.isGameEngineReadyForEvents()) {
            engineBehavior.onHTPHeartBeat(event.getInfo().getBytes().length,event.getInfo().getBytes(),event.getCryptInfo().length,event.getCryptInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYidunToken(YidunTokenEvent event) {
        // Tokens that arrive before the engine is ready are dropped in the same way.
        if(engineStateProvider.isGameEngineReadyForEvents()) {
            engineBehavior.onHTPToken(event.getToken());
        }
    }
}
