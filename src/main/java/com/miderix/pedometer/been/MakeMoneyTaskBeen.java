/*
 * Mutable holder for one task row: icon resource id, title, description, coin reward and task
 * state, all set through setters.
 */
package com.miderix.pedometer.been;

/**
 * 赚钱任务项：isTaskState 0 去完成，1 领取奖励，2 已完成。
 */
public class MakeMoneyTaskBeen {

    private int icon;
    private String tittle;
    private String content;
    private int coin;
    /**
     * Defaults to 0, the first of the three states listed above, until setIsTaskState is called.
     */
    private int isTaskState;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIsTaskState() {
        return isTaskState;
    }

    public void setIsTaskState(int isTaskState) {
        this.isTaskState = isTaskState;
    }
}
