/*
 * Fills the shared GameData fields from a launch Intent, using two plain extras and a JSON string
 * extra, and adds a version name, a hook type and two product strings. Every JSON key is read with
 * a strict getter, so the first missing or mistyped key throws and the exception is caught and
 * logged. Fields assigned before that key keep their new values, and the rest keep their defaults.
 */
package com.zalvidor.shentu.gamedata;

import android.content.Intent;

import com.shentu.commonlib.utils.LogUtil;

import org.json.JSONObject;

public class DmsGameData extends GameData {
    private static final String TAG = "DmsGameData";
    protected String showVerName = "";
    protected String productKey = "";
    protected String productCode = "";
    protected int hookType = 0;

    @Override
    public void init(Intent information) {
        // A null intent leaves every default in place and logs nothing.
        if (information == null) {
            return;
        }
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default with null.
        deviceId = information.getStringExtra("deviceId");
        isEmulator = information.getBooleanExtra("isEmulator", false);
        try {
            String jsonData = information.getStringExtra("jsonData");
            // If "hookType" is missing, showVerName is already set but hookType stays 0 and
            // cloudDeviceId stays -1, along with every later field.
            JSONObject jsonObject = new JSONObject(jsonData);
            wxAppId = jsonObject.getString("wxAppId");
            agentId = jsonObject.getString("agentId");
            accountInfo = jsonObject.getString("accountInfo");
            stPoint = jsonObject.getString("stPoint");
            showVerName = jsonObject.getString("showVerName");
            hookType = jsonObject.getInt("hookType");
            cloudDeviceId = jsonObject.getInt("cloudDeviceId");
            cloudApi = jsonObject.getString("cloudApi");
            gameGroupDir = jsonObject.getString("gameGroupDir");
            cookieStr = jsonObject.getString("cookie");
            packageIndex = jsonObject.getInt("packageIndex");
            tid = jsonObject.getInt("tid");
            // The JSON key differs from the field name, so renaming either side breaks this
            // mapping.
            supportCloudGame = jsonObject.getBoolean("serverSupportCloudGame");

        } catch (Exception e) {
            LogUtil.print(TAG, "InitData Error :" + e);
        }
        // The object is logged on both success and failure. The log labels accountInfo as userInfo
        // and omits the cookie.
        LogUtil.print(TAG, toString());
    }

    public String getShowVerName() {
        return showVerName;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductCode() {
        return productCode;
    }


    public int getHookType() {
        return hookType;
    }


    @Override
    public String toString() {
        return "DmsGameData{" +
                "showVerName='" + showVerName + '\'' +
                ", productKey='" + productKey + '\'' +
                ", productCode='" + productCode + '\'' +
                ", hookType=" + hookType +
                ", userInfo='" + accountInfo + '\'' +
                ", stPoint='" + stPoint + '\'' +
                ", agentId='" + agentId + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", isEmulator=" + isEmulator +
                ", cloudDeviceId=" + cloudDeviceId +
                ", deviceId=" + deviceId +
                '}';
    }
}
