/*
 * Callbacks the platform raises on the engine last set in PlatformSDK, plus getGameData for
 * reading that engine's launch values.
 */
package com.zalvidor.shentu;

import com.zalvidor.shentu.gamedata.GameData;

/**
 * What the platform tells a game engine. Each game activity hands its own implementation to
 * PlatformSDK.gameEngineBehavior.
 */
public interface IGameEngineBehavior {
    GameData getGameData();

    void onExit();

    void onLoginResult(String s);

    void onLogout();

    void onSwitchAccount(String s);

    /**
     * PlatformSDK.onPayResult's native takes only result and receipt, with no isSandbox.
     */
    void onPayResult(int result, String receipt, boolean isSandbox);

    void onWeChatShare(boolean success);

    void onWechatAuthResult(int errcode, String code);

    void onHTPHeartBeat(int errcode, byte[] businessBuff, int uid, byte[] cookieBuff);

    void onHTPToken(String token);

    /**
     * The tests show that the cloud values sent on come from the launch data.
     */
    void onStartCloudGame();

    void onClickCloudGameFloatingIconEvent();
}
