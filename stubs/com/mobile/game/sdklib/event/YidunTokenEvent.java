/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.event;

public class YidunTokenEvent {
    private final String token;

    public YidunTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
