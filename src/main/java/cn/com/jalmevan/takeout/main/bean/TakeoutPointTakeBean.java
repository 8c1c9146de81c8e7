/*
 * Holds one item as three strings (title, subtitle, icon) and an int score, each passed through
 * its getter and setter unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutPointTakeBean implements Serializable {
    private String title;
    private String subTitle;
    private String icon;
    /**
     * An int, so it reads 0 when never set, where the string fields read null.
     */
    private int score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
