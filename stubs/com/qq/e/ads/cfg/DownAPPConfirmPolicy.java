/*
 * Stand-in for the GDT (Tencent) ad SDK: whether an app download from an ad asks for confirmation.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
