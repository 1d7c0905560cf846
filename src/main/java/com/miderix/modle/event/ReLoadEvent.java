package com.miderix.modle.event;

/**
 * Posted when the network comes back as mobile or wifi; every BaseActivity reruns initData.
 */
public class ReLoadEvent {
}
