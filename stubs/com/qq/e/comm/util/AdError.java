/*
 * Stand-in for the GDT (Tencent) ad SDK: why an ad could not be had (the stand-in always fills).
 */
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
