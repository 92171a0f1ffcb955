/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.third;

public enum SDKEvent {
    BUGLY_SET_CHANNEL,
    UMENG_CLIENT_FINISH_PAY
}
