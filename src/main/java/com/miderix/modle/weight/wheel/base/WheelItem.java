/*
 * Immutable holder for the text a WheelView draws and measures for one row.
 */
package com.miderix.modle.weight.wheel.base;

/**
 * One entry of a WheelView.
 */
public class WheelItem {

    private String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
