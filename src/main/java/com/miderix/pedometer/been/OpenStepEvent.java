/*
 * Immutable event whose open flag is fixed when it is constructed.
 */
package com.miderix.pedometer.been;

/**
 * 新的一天开始计步
 */
public class OpenStepEvent {

    private boolean open;

    public OpenStepEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
