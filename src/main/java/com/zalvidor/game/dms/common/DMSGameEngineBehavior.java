/*
 * Delivers platform SDK callbacks to Unity as messages to an object named PlatformSDK, with a
 * Unity method name and a single string payload. Scalars go as plain text and multi-value events
 * as pipe-joined strings. Payment and cloud-game start go as JSON, with the cloud-game fields read
 * from the shared DmsGameData. Events without data send an empty string.
 */
package com.zalvidor.game.dms.common;

import android.util.Base64;

import com.unity3d.player.UnityPlayer;
import com.zalvidor.shentu.IGameEngineBehavior;
import com.zalvidor.shentu.gamedata.DmsGameData;
import com.zalvidor.shentu.gamedata.GameData;

import org.json.JSONException;
import org.json.JSONObject;

public class DMSGameEngineBehavior implements IGameEngineBehavior {
    private final DmsGameData gameData;

    public DMSGameEngineBehavior(DmsGameData gameData) { this.gameData = gameData; }

    @Override
    public GameData getGameData() { return gameData; }

    private void sendToUnity(String method, String data){
        // UnitySendMessage carries only one string argument, which is why every payload below is
        // flattened to text.
        UnityPlayer.UnitySendMessage("PlatformSDK", method, data);
    }

    private void sendToUnityJson(String method, JSONObject data){
        UnityPlayer.UnitySendMessage("PlatformSDK",method,data.toString());
    }
    
    @Override
    public void onLoginResult(String s) {
        sendToUnity("onLoginResult", s);
    }

    @Override
    public void onSwitchAccount(String s) {
        sendToUnity("onSwitchAccount",s);
    }

    @Override
    public void onLogout() {
        sendToUnity("onLogout","");
    }

    @Override
    public void onExit() {
        sendToUnity("onExit","");
    }

    @Override
    public void onPayResult(int result, String receipt, boolean isSandbox) {
        JSONObject obj = new JSONObject();
        // A JSONException is only printed, and the object is still sent even if fields are
        // missing. isSandbox is dropped.
        try {
            obj.put("result", result);
            obj.put("receipt", receipt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToUnityJson("onPayResult", obj);
    }

    @Override
    public void onWeChatShare(boolean success) {
        // The Unity method name is cased differently from this callback; success is sent as the
        // text "true" or "false".
        sendToUnity("onWechatShare",String.valueOf(success));
    }

    @Override
    public void onWechatAuthResult(int errcode, String code) {
        // Joined as errcode|code, so errcode 0 and code abc give "0|abc".
        sendToUnity("onWechatAuthResponse", errcode+"|"+code);
    }

    @Override
    public void onHTPHeartBeat(int errcode, byte[] businessBuff, int uid, byte[] cookieBuff) {
        // Byte arrays are Base64-encoded so they travel as text, and the four fields are joined
        // with pipes in the order errcode, businessBuff, uid, cookieBuff. Base64.DEFAULT appends a
        // newline to each encoded part.
        sendToUnity("onHTPHeartBeat", errcode+"|"+Base64.encodeToString(businessBuff,Base64.DEFAULT)+"|"+uid+"|"+Base64.encodeToString(cookieBuff,Base64.DEFAULT));
    }

    @Override
    public void onHTPToken(String token) {
        sendToUnity("onHTPToken", token);
    }

    @Override
    public void onStartCloudGame() {
        // The JSON keys differ from the getter names: getCloudDeviceId goes under cloudId and
        // getCookieStr under stCookie.
        JSONObject obj = new JSONObject();
        try {
            obj.put("cloudId", gameData.getCloudDeviceId());
            obj.put("gameGroupDir", gameData.getGameGroupDir());
            obj.put("stCookie", gameData.getCookieStr());
            obj.put("packageIndex", gameData.getPackageIndex());
            obj.put("tid", gameData.getTid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToUnityJson("onStartCloudGame", obj);
    }

    @Override
    public void onClickCloudGameFloatingIconEvent() {
        sendToUnity("onClickCloudGameFloatingIcon", "");
    }

}
