/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.wechat;

public interface IWechatListener {
    void onWeChatShare();

    void onWechatAuthResult(int errCode, String code);

    void onWechatPayResponse(int errCode, String info, boolean isCustom);
}
