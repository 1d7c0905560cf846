/*
 * Holds only a record id, read and written through its getter and setter.
 */
package com.miderix.pedometer.been;

/**
 * 佣金记录
 */
public class CommissionBeen {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
