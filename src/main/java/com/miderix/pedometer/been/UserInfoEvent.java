/*
 * Immutable event built in one constructor call: the refreshed User plus four flags naming the
 * action that caused the refresh. Receivers check the flags to choose their reaction. Nothing here
 * stops several flags from being true at once.
 */
package com.miderix.pedometer.been;

import com.miderix.modle.been.User;

/**
 * 用户信息刷新后发出，标明是哪一种操作之后的刷新(签到、步数换兔币、任务、随机兔币)。
 */
public class UserInfoEvent {

    private User user;
    private boolean signSuccess;
    private boolean stepMoneySeccess;
    private boolean taskSuccess;
    private boolean randomGetSuccess;

    /**
     * Flag order is sign, step to coin, task, random coin. Swapping arguments gives no error and
     * simply reports the wrong action.
     */
    public UserInfoEvent(User user, boolean signSuccess, boolean stepMoneySeccess, boolean taskSuccess, boolean randomGetSuccess) {
        this.user = user;
        this.signSuccess = signSuccess;
        this.stepMoneySeccess = stepMoneySeccess;
        this.taskSuccess = taskSuccess;
        this.randomGetSuccess = randomGetSuccess;
    }

    public User getUser() {
        return user;
    }

    public boolean isSignSuccess() {
        return signSuccess;
    }

    public boolean isStepMoneySeccess() {
        return stepMoneySeccess;
    }

    public boolean isTaskSuccess() {
        return taskSuccess;
    }

    public boolean isRandomGetSuccess() {
        return randomGetSuccess;
    }
}
