/*
 * Holds launch parameters shared by the game-data variants, with defaults of empty strings, false,
 * 0, and -1 for cloudDeviceId. Subclasses overwrite the protected fields in init. The base init
 * does nothing, so a plain GameData keeps every default.
 */
package com.zalvidor.shentu.gamedata;

import android.content.Intent;

public class GameData {
    protected String accountInfo = "";
    protected String stPoint = "";
    protected String agentId = "";
    protected String wxAppId = "";
    protected boolean isEmulator = false;
    protected String cloudApi = "";

    /**
     * Stays -1 unless a subclass init reads a value.
     */
    protected int cloudDeviceId = -1;
    protected int tid = 0;
    protected boolean supportCloudGame = false;
    protected int packageIndex = 0;
    protected String gameGroupDir = "";
    protected String cookieStr = "";
    protected String deviceId = "";


    public String getAccountInfo() {
        return accountInfo;
    }

    public String getStPoint() {
        return stPoint;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGameGroupDir() {
        return gameGroupDir;
    }

    public String getCookieStr() {
        return cookieStr;
    }

    public int getCloudDeviceId() {
        return cloudDeviceId;
    }

    public String getCloudApi() {
        return cloudApi;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public int getTid() {
        return tid;
    }

    public boolean isSupportCloudGame() {
        return supportCloudGame;
    }

    /**
     * Only fills an empty or null value, so the first non-empty value wins. For example, starting
     * from "", setWxAppId("a") gives "a" and a later setWxAppId("b") still leaves "a". Subclass
     * init writes the field directly, so a value taken from JSON blocks all later setter calls.
     */
    public void setWxAppId(String wxAppId) {
        if (this.wxAppId == null || this.wxAppId.isEmpty()) {
            this.wxAppId = wxAppId;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEmulator() {
        return isEmulator;
    }

    /**
     * Left empty so that callers can call init on any variant. Without an override nothing is
     * read.
     */
    public void init(Intent information) {

    }
}
