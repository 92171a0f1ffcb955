/*
 * Base for the activity tests. It builds launch Intents from JSON strings, starts activities fully
 * and keeps their controllers, and reads Robolectric's captured log by tag. Static PlatformSDK
 * state outlives a test, so destroyStarted also resets useServerBillIn. Each start replaces
 * PlatformSDK.gameEngineBehavior with the newest activity's engine.
 */
package com.zalvidor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvidor.service.IYidunClientAidlInterface;
import com.zalvidor.service.YidunService;
import com.zalvidor.shentu.PlatformSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts game activities as the platform app does and destroys them after each test, so that no
 * delegate stays registered on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Assumes java.library.path names a single directory; a list of paths would give an unusable
     * file name.
     */
    protected static final String GAME_LIBRARY = System.getProperty("java.library.path") + "/libcocos2dcpp.so";
    /**
     * Keys and values are single-quoted. The tests expect 42, group/a, a 6-char cookie, 3 and 9 to
     * come back through onStartCloudGame.
     */
    protected static final String ST_JSON = "{'soPath':'" + GAME_LIBRARY + "','wxAppId':'wx-st','agentId':'agent-7',"
            + "'stPoint':'point','cloudDeviceId':42,'gameGroupDir':'group/a','cookie':'c00kie','packageIndex':3,'tid':9}";

    private final List<ActivityController<?>> started = new ArrayList<>();

    protected static String dmsJson(String wxAppId, int hookType) {
        return "{'wxAppId':'" + wxAppId + "','agentId':'agent-9','accountInfo':'acc','stPoint':'pt','showVerName':'1.0',"
                + "'hookType':" + hookType + ",'cloudDeviceId':5,'cloudApi':'api','gameGroupDir':'g','cookie':'ck',"
                + "'packageIndex':1,'tid':2,'serverSupportCloudGame':true}";
    }

    protected static Intent launchIntent(Class<? extends Activity> game, String jsonData) {
        return new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("deviceId", "device-1").putExtra("isEmulator", false).putExtra("jsonData", jsonData);
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> game, String jsonData) {
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(game, launchIntent(game, jsonData)).setup();
        started.add(controller);
        return controller;
    }

    /** Everything logged under the tag, one message a line. */
    protected static String log(String tag) {
        // Lets a test compare a whole sequence of messages exactly, as platformCallbacksReachUnity
        // does.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Binds the Yidun service as the Yidun client app does. */
    protected static IYidunClientAidlInterface bindYidun() {
        // asInterface on an in-process binder returns the stub itself, so the calls run
        // synchronously on the test thread.
        return IYidunClientAidlInterface.Stub.asInterface(Robolectric.setupService(YidunService.class).onBind(new Intent()));
    }

    /** The cloud-game floating icons over the activity's content. */
    protected static ArrayList<View> floatingIcons(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Matches by the label text that ProjectBehavior sets, so changing that label breaks these
        // lookups.
        activity.findViewById(android.R.id.content).findViewsWithText(found, "云游戏", View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @After
    public void destroyStarted() {
        for (ActivityController<?> controller : started) {
            // Skips controllers that a test has already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        PlatformSDK.useServerBillIn = false;
    }
}
