/*
 * Mutable holder filled only through setters. hasContent defaults to false, so per the rule above
 * a row shows no content text until setHasContent(true) is called.
 */
package com.miderix.pedometer.been;

/**
 * “我的”页面菜单项：图标、标题，以及可选的说明文字(hasContent 为 true 时显示)。
 */
public class BillBeen {

    /**
     * Drawable resource id, 0 when unset.
     */
    private int icon;
    private String tittle;
    private String content;
    private boolean hasContent;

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

    public boolean isHasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }
}
