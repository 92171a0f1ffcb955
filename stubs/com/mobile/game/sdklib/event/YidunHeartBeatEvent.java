/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.event;

public class YidunHeartBeatEvent {
    private final String info;
    private final byte[] cryptInfo;

    public YidunHeartBeatEvent(String info, byte[] cryptInfo) {
        this.info = info;
        this.cryptInfo = cryptInfo;
    }

    public String getInfo() {
        return info;
    }

    public byte[] getCryptInfo() {
        return cryptInfo;
    }
}
