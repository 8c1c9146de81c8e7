/*
 * Serializable review step with title, message and showTime. The time is kept as a ready-to-show
 * string rather than a timestamp; there are only getters.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * One step of an after-sale's review.
 */
public class AuditInfoListBean implements Serializable {

    private String title;
    private String message;
    private String showTime;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getShowTime() {
        return showTime;
    }
}
