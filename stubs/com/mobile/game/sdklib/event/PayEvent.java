/* Stand-in for the maker's SDK (com.mobile.game.sdklib), which cannot be had: a small working replacement. */
package com.mobile.game.sdklib.event;

/** Posted on EventBus when a payment ends. payChannel 1 is Alipay, 2 is WeChat Pay. */
public class PayEvent {
    private final boolean payResult;
    private final String payMessage;
    private final int payChannel;

    public PayEvent(boolean payResult, String payMessage, int payChannel) {
        this.payResult = payResult;
        this.payMessage = payMessage;
        this.payChannel = payChannel;
    }

    public boolean isPayResult() {
        return payResult;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public int getPayChannel() {
        return payChannel;
    }

    @Override
    public String toString() {
        return "PayEvent{payResult=" + payResult + ", payMessage='" + payMessage + "', payChannel=" + payChannel + '}';
    }
}
