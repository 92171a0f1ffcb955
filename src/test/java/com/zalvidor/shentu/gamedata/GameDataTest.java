/*
 * Checks how the game-data classes read jsonData from the launch Intent. ST reads its optional
 * keys only when its four required ones are present; DMS stops at its first missing key, so later
 * keys keep their defaults even when given.
 */
package com.zalvidor.shentu.gamedata;

import static org.junit.Assert.assertEquals;

import com.zalvidor.GameTest;
import com.zalvidor.game.activity.STGameActivity;
import com.zalvidor.game.dms.activity.DMSGameActivity;

import org.junit.Test;

public class GameDataTest extends GameTest {
    @Test
    public void stGameDataNeedsFourKeysAndReadsOptionalOnesOnlyAfterThem() {
        STGameData data = new STGameData();
        data.init(launchIntent(STGameActivity.class, "{'soPath':'/game.so','wxAppId':'wx','agentId':'a','stPoint':'p','tid':4}"));
        // A missing cloudDeviceId defaults to -1 while tid is still read; deviceId comes from the
        // Intent extra, not from the JSON.
        assertEquals("/game.so|wx|a|p|4|-1|device-1", data.getSoPath() + "|" + data.getWxAppId() + "|" + data.getAgentId()
                + "|" + data.getStPoint() + "|" + data.getTid() + "|" + data.getCloudDeviceId() + "|" + data.getDeviceId());

        STGameData partial = new STGameData();
        partial.init(launchIntent(STGameActivity.class, "{'soPath':'/game.so','wxAppId':'wx','agentId':'a','tid':4}"));
        // Without stPoint, keys already read keep their values, stPoint stays empty, and tid stays
        // 0 although it is given.
        assertEquals("/game.so|a||0", partial.getSoPath() + "|" + partial.getAgentId() + "|" + partial.getStPoint() + "|" + partial.getTid());
    }

    @Test
    public void dmsGameDataStopsAtTheFirstMissingKey() {
        DmsGameData data = new DmsGameData();
        data.init(launchIntent(DMSGameActivity.class, "{'wxAppId':'wx','agentId':'a','accountInfo':'acc','stPoint':'p',"
                + "'showVerName':'1.0','cloudDeviceId':5,'tid':2}"));
        // hookType is missing, so it stays 0, and the later cloudDeviceId and tid stay -1 and 0
        // although both are given.
        assertEquals("1.0|0|-1|0", data.getShowVerName() + "|" + data.getHookType() + "|" + data.getCloudDeviceId() + "|" + data.getTid());
    }
}
