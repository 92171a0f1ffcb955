/* Stand-in for the maker's SDK (com.mobile.game.sdklib): WeChat sign-in is an outside service and is
 * not rebuilt; this only keeps the app id it is given. */
package com.mobile.game.sdklib.wechat;

import android.app.Activity;
import android.util.Log;

public class WechatDelegate {
    public void init(Activity activity, String appId) {
        Log.i("WechatDelegate", "init with app id " + appId);
    }
}
