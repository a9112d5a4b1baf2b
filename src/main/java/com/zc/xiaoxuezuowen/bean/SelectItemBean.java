/*
 * A plain holder pairing a title with an int icon id. A new instance has a null title and an icon
 * id of 0 until the setters are called.
 */
package com.zc.xiaoxuezuowen.bean;

public class SelectItemBean {
    private String title;
    private int iconId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
