/*
 * Fills the shared GameData fields, plus a library path, from a launch Intent's extras and its
 * JSON string extra. Only soPath, wxAppId, agentId and stPoint are required, and every other key
 * is read only when has() finds it. A missing required key throws before any optional key is read.
 * toString masks the cookie so that the log never shows it.
 */
package com.zalvidor.shentu.gamedata;

import android.content.Intent;

import com.shentu.commonlib.utils.LogUtil;

import org.json.JSONObject;

public class STGameData extends GameData {
    private static final String TAG = "STGameData";
    protected String soPath = "";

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
            JSONObject jsonObject = new JSONObject(jsonData);
            soPath = jsonObject.getString("soPath");
            wxAppId = jsonObject.getString("wxAppId");
            agentId = jsonObject.getString("agentId");
            // If any of these four keys is missing, the exception skips every optional key below,
            // which then keep their defaults.
            stPoint = jsonObject.getString("stPoint");

            // 以下字段可能不存在，需单独判断
            if (jsonObject.has("accountInfo")) {
                accountInfo = jsonObject.getString("accountInfo");
            }

            if (jsonObject.has("cloudDeviceId")) {
                // has() checks only that the key is present, not its type. A value such as
                // "tid":"x" still throws here, so packageIndex is kept but supportCloudGame and
                // cloudApi stay at their defaults.
                cloudDeviceId = jsonObject.getInt("cloudDeviceId");
            }

            if (jsonObject.has("gameGroupDir")) {
                gameGroupDir = jsonObject.getString("gameGroupDir");
            }

            if (jsonObject.has("cookie")) {
                cookieStr = jsonObject.getString("cookie");
            }

            if (jsonObject.has("packageIndex")) {
                packageIndex = jsonObject.getInt("packageIndex");
            }

            if (jsonObject.has("tid")) {
                tid = jsonObject.getInt("tid");
            }

            if (jsonObject.has("serverSupportCloudGame")) {
                supportCloudGame = jsonObject.getBoolean("serverSupportCloudGame");
            }

            if (jsonObject.has("cloudApi")) {
                cloudApi = jsonObject.getString("cloudApi");
            }

        } catch (Exception e) {
            LogUtil.print(TAG, "InitData Error :" + e);
        }
        LogUtil.print(TAG, toString());
    }

    public String getSoPath() {
        return soPath;
    }

    @Override
    public String toString() {
        return "STGameData{" +
                "deviceId='" + deviceId + '\'' +
                ", cloudDeviceId=" + cloudDeviceId +
                ", gameGroupDir='" + gameGroupDir + '\'' +
                ", cookieStr='" + (cookieStr == null || cookieStr.isEmpty() ? "" : "***") + '\'' +
                ", packageIndex=" + packageIndex +
                ", tid=" + tid +
                ", supportCloudGame=" + supportCloudGame +
                ", soPath='" + soPath + '\'' +
                ", cloudApi='" + cloudApi + '\'' +
                ", accountInfo='" + accountInfo + '\'' +
                ", stPoint='" + stPoint + '\'' +
                ", agentId='" + agentId + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", isEmulator=" + isEmulator +
                '}';
    }
}
