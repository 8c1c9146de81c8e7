/*
 * Holds one entry of the other-orders list: pointTo, target, title and img strings, each null
 * until set and not checked against one another.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class OtherOrderBean implements Serializable {
    private String pointTo;
    private String target;
    private String title;
    private String img;

    public String getPointTo() {
        return pointTo;
    }

    public void setPointTo(String pointTo) {
        this.pointTo = pointTo;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
