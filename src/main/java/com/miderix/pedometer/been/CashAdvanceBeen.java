/*
 * Mutable holder for one withdrawal option. All three flags default to false, so a new option is
 * ordinary, unused and unselected until its setters are called.
 */
package com.miderix.pedometer.been;

/**
 * 提现选项：金额(元)、所需兔币，isNew 为新人专享，newCash 为新人额度已用，select 为选中。
 */
public class CashAdvanceBeen {

    private int coin;
    /**
     * money is a double, so a value such as 0.3 is not stored exactly; format it for display
     * instead of comparing it for equality.
     */
    private double money;
    private boolean isNew;
    private boolean newCash;
    private boolean select;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNewCash() {
        return newCash;
    }

    public void setNewCash(boolean newCash) {
        this.newCash = newCash;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
