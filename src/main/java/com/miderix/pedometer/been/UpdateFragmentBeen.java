/*
 * Holds a single flag set through its setter. A new instance has it false, so the walk page
 * refresh is requested only once it is set to true.
 */
package com.miderix.pedometer.been;

/**
 * 通知首页健走页刷新
 */
public class UpdateFragmentBeen {

    private boolean updateWalkfragment;

    public boolean isUpdateWalkfragment() {
        return updateWalkfragment;
    }

    public void setUpdateWalkfragment(boolean updateWalkfragment) {
        this.updateWalkfragment = updateWalkfragment;
    }
}
