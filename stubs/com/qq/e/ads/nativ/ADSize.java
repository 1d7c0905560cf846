/*
 * Stand-in for the GDT (Tencent) ad SDK: the size asked for a native ad, in dp (0 or less: wrap).
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
