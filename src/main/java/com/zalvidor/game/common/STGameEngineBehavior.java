/*
 * Routes platform SDK callbacks into the native engine through static PlatformSDK calls. Each
 * event method passes its own arguments, except cloud-game start, which passes fields read from
 * the shared STGameData. Every native call is wrapped so that an exception or an
 * UnsatisfiedLinkError is logged and swallowed instead of reaching the caller. Exit, login, logout
 * and account switch are accepted and ignored.
 */
package com.zalvidor.game.common;

import com.shentu.commonlib.utils.LogUtil;
import com.zalvidor.shentu.IGameEngineBehavior;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.gamedata.GameData;
import com.zalvidor.shentu.gamedata.STGameData;

public class STGameEngineBehavior implements IGameEngineBehavior {
    /**
     * Same instance the activity filled from its intent; it is read at call time, so cloud-game
     * values reflect its state at that moment.
     */
    private final STGameData gameData;

    public STGameEngineBehavior(STGameData gameData) { this.gameData = gameData; }

    @Override
    public GameData getGameData() { return gameData; }

    @Override
    public void onExit() {
    }

    @Override
    public void onLoginResult(String s) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onSwitchAccount(String s) {

    }

    @Override
    public void onPayResult(int result, String receipt, boolean isSandbox) {
        try {
            // isSandbox is not passed on, so the native side gets only the result and the receipt.
            PlatformSDK.onPayResult(result, receipt);
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onPayResult()", e);
        }
    }

    @Override
    public void onWeChatShare(boolean success) {
        try {
            PlatformSDK.onWeChatShare(success);
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onWeChatShare()", e);
        }
    }

    @Override
    public void onWechatAuthResult(int errcode, String code) {
        try {
            PlatformSDK.onWechatAuthResult(errcode, code);
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onWechatAuthResult()", e);
        }
    }

    @Override
    public void onHTPHeartBeat(int errcode, byte[] businessBuff, int uid, byte[] cookieBuff) {
        try {
            PlatformSDK.onHTPHeartBeat(errcode, businessBuff, uid, cookieBuff);
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onHTPHeartBeat()", e);
        }
    }

    @Override
    public void onHTPToken(String token) {
        try {
            PlatformSDK.onHTPToken(token);
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onHTPToken()", e);
        }
    }

    @Override
    public void onStartCloudGame() {
        try {
            // Five fields are read from gameData at call time and passed by position, so their
            // order is what ties each value to its native parameter.
            PlatformSDK.onStartCloudGame(gameData.getCloudDeviceId(),
                    gameData.getGameGroupDir(), gameData.getCookieStr(),
                    gameData.getPackageIndex(),gameData.getTid());
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onStartCloudGame()", e);
        }
    }

    @Override
    public void onClickCloudGameFloatingIconEvent() {
        try {
            PlatformSDK.onClickCloudGameFloatingIcon();
        }
        catch (Exception | UnsatisfiedLinkError e) {
            logException("onClickCloudGameFloatingIcon()", e);
        }
    }

    /**
     * Every caught failure is logged as a missing native method, whatever its actual cause. The
     * label and the throwable's text go out as two separate log lines.
     */
    private void logException(String method, Throwable e) {
        LogUtil.print("Cannot find Native method: " + method);
        LogUtil.print(e.toString());
    }
}
