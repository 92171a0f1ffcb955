/*
 * Hosts a Unity game with the same delegate wiring as the Cocos2d-x activity. onCreate fills
 * DmsGameData from the intent, sets its WeChat app id, and builds a DMSGameEngineBehavior and a
 * GameActivityDelegate. It may also prepare native libraries before the Unity player starts.
 * Lifecycle callbacks run the superclass first and then the delegate, except state saving, where
 * the delegate writes first.
 */
package com.zalvidor.game.dms.activity;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.zalvidor.game.dms.common.DMSGameEngineBehavior;
import com.zalvidor.shentu.Boostrap;
import com.zalvidor.shentu.delegate.GameActivityDelegate;
import com.zalvidor.shentu.delegate.GameEngineStateProvider;
import com.zalvidor.shentu.gamedata.DmsGameData;

public class DMSGameActivity extends UnityPlayerActivity implements GameEngineStateProvider  {
    private static final String TAG = "DMSGameActivity";
    private final DmsGameData gameData = new DmsGameData();
    private GameActivityDelegate delegate;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameData.init(getIntent());
        // Set after init, so this value takes precedence over whatever init stored.
        gameData.setWxAppId("YOUR_WECHAT_APP_ID");
        DMSGameEngineBehavior behavior = new DMSGameEngineBehavior(gameData);
        delegate = new GameActivityDelegate(this, behavior, this);

        // The app's internal files directory is the path handed to Boostrap below.
        String path = getApplication().getApplicationContext().getFilesDir().getPath();
        // Native setup runs only when the hook type is not UseApkVersion, and it is placed before
        // super.onCreate, which starts the Unity player.
        if(gameData.getHookType() != HookType.UseApkVersion.ordinal()) {
            Boostrap.InitNativeLibBeforeUnityPlay(path, true);
        }
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        delegate.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The delegate writes into outState before the superclass saves the bundle.
        delegate.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean isGameEngineReadyForEvents() {
        // Always reports ready; no engine state is consulted.
        return true;
    }
}
