/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the WeChat results that the app's WeChat entry activities broadcast and hands them to the
 * listener. Extras: errCode (int, 0 for success), code (auth), info and isCustom (pay). Only a
 * successful share is passed on.
 */
public class WechatReceiver extends BroadcastReceiver {
    private final IWechatListener listener;

    public WechatReceiver(WechatDelegate wechatDelegate, IWechatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int errCode = intent.getIntExtra("errCode", -1);
        switch (String.valueOf(intent.getAction())) {
            case "com.mobile.game.wechat.auth":
                listener.onWechatAuthResult(errCode, intent.getStringExtra("code"));
                break;
            case "com.mobile.game.wechat.pay":
                listener.onWechatPayResponse(errCode, intent.getStringExtra("info"), intent.getBooleanExtra("isCustom", false));
                break;
            case "com.mobile.game.wechat.share":
                if (errCode == 0) {
                    listener.onWeChatShare();
                }
                break;
        }
    }
}
