/*
 * Hosts a Cocos2d-x game. onCreate reads launch data from the intent into an STGameData, wraps it
 * in an STGameEngineBehavior, and hands that behavior and this activity to a GameActivityDelegate.
 * It then loads the native libraries before the superclass's onCreate runs. Each lifecycle
 * callback calls the superclass and forwards to the delegate, so the delegate sees the same events
 * as the engine. The activity also acts as the delegate's GameEngineStateProvider, reporting
 * readiness once the renderer's native init has finished.
 */
package com.zalvidor.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.shentu.commonlib.permission.PermissionUtil;
import com.shentu.commonlib.utils.AppUtil;
import com.shentu.commonlib.utils.LogUtil;
import com.zalvidor.game.common.STGameEngineBehavior;
import com.zalvidor.shentu.delegate.GameActivityDelegate;
import com.zalvidor.shentu.delegate.GameEngineStateProvider;
import com.zalvidor.shentu.gamedata.STGameData;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.fmod.FMOD;

/**
 * 游戏Activity
 */
public class STGameActivity extends Cocos2dxActivity implements GameEngineStateProvider
{
    private static final String TAG = "STGameActivity";
    /**
     * Filled from the launch intent at the start of onCreate and shared with the behavior, which
     * reads cloud-game fields from it later.
     */
    private final STGameData gameData = new STGameData();
    /**
     * Assigned in onCreate before any other callback can run, and every later lifecycle forward
     * depends on it being set.
     */
    private GameActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the behavior and, in the network case, the library path below
        // both read from gameData.
        gameData.init(getIntent());
        STGameEngineBehavior behavior = new STGameEngineBehavior(gameData);
        delegate = new GameActivityDelegate(this, behavior, this);

        // A load failure is only logged and startup continues into the superclass's onCreate.
        // UnsatisfiedLinkError is an Error, so it needs its own catch apart from Exception.
        try {
            System.loadLibrary("fmod");//引入fmod库
            System.loadLibrary("fmodstudio");//引入fmod库
            System.loadLibrary("amr-codec");//引入amr语音编解码库
            // AppUtil.useLocalSo picks where the engine library comes from: the bundled cocos2dcpp
            // by name, or an absolute file path taken from gameData.
            if (AppUtil.useLocalSo) {
                LogUtil.print(TAG, "------> load local so");
                System.loadLibrary("cocos2dcpp");
            } else {
                LogUtil.print(TAG, "------> load network so");
                LogUtil.print(TAG, "load so path = " + gameData.getSoPath());
                System.load(gameData.getSoPath());
            }
        } catch (UnsatisfiedLinkError e) {
            LogUtil.print(TAG, "Shentu Load So UnsatisfiedLinkError");
            LogUtil.printExceptionInfo(e);
        } catch (Exception e) {
            LogUtil.print(TAG, "Shentu Load So Failure");
            LogUtil.printExceptionInfo(e);
        }

        super.onCreate(savedInstanceState);
        
        delegate.onCreate(savedInstanceState);

        //初始化fmod
        FMOD.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        // Teardown reverses creation: the delegate first, then FMOD, and the superclass last.
        delegate.onDestroy();    

        FMOD.close();
        super.onDestroy();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as unhandled and never calls the superclass's onKeyDown, so no key
        // press is acted on here.
        return false;
    }

    @Override
    public boolean isGameEngineReadyForEvents() {
        // Each link is null-checked in turn, so the result is false while the GL view or renderer
        // is missing and true only after the renderer reports native init complete.
        return (getGLSurfaceView() != null && getGLSurfaceView().getCocos2dxRenderer() != null && getGLSurfaceView().getCocos2dxRenderer().isNativeInitCompleted());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the superclass and then to PermissionUtil, not to the delegate.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }
}
