/*
 * Stand-in for the Ximalaya audio-content SDK: a player error (never raised, nothing streams).
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
