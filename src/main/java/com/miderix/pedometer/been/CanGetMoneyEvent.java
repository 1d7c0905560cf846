/*
 * Immutable event carrying a coin count fixed at construction; it has no setter.
 */
package com.miderix.pedometer.been;

/**
 * 步数上传后，当前可领取的兔币数
 */
public class CanGetMoneyEvent {

    private int coin;

    public CanGetMoneyEvent(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
