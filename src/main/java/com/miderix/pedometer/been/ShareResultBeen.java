/*
 * Immutable event carrying one share result state code fixed at construction.
 */
package com.miderix.pedometer.been;

/**
 * 微信分享结果：1 成功，2 失败(拒绝)，3 取消
 */
public class ShareResultBeen {

    private int state;

    public ShareResultBeen(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
