/*
 * Single-method callback; load receives true when loading succeeded and false otherwise.
 */
package com.miderix.pedometer.constants;

/**
 * 数据加载结果回调
 */
public interface LoadInterface {

    void load(boolean isSuccess);
}
