package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * One right of the VIP centre: its icon, title and tip.
 */
public class VipCenterBean implements Serializable {

    /**
     * tip is a CharSequence, so styled text with spans is kept as given.
     */
    private int img;
    private String title;
    private CharSequence tip;

    public VipCenterBean(int img, String title, CharSequence tip) {
        this.img = img;
        this.title = title;
        this.tip = tip;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getTip() {
        return tip;
    }
}
