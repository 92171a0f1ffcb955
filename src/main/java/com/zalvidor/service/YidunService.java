/*
 * Exposes one AIDL stub whose two calls wrap their arguments in an event and post it. Nothing goes
 * back to the Yidun client, and delivery depends on whoever is subscribed when the call arrives.
 */
package com.zalvidor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mobile.game.sdklib.event.YidunHeartBeatEvent;
import com.mobile.game.sdklib.event.YidunTokenEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Exported service through which the Yidun client hands heartbeat data and tokens to the game.
 * They go on EventBus to GameActivityDelegate.
 */
public class YidunService extends Service {
    private final IYidunClientAidlInterface.Stub binder = new IYidunClientAidlInterface.Stub() {
        @Override
        public void sendYidunHeartData(String businessData, byte[] cookie) {
            EventBus.getDefault().post(new YidunHeartBeatEvent(businessData, cookie));
        }

        @Override
        public void sendYidunToken(String tokenInfo, String gameId, String channelId) {
            // gameId and channelId go no further; the event carries only tokenInfo.
            EventBus.getDefault().post(new YidunTokenEvent(tokenInfo));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same stub, held by this service instance.
        return binder;
    }
}
