/*
 * Holds one step of an order's progress as three strings, passed through their getters and setters
 * unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * One step of an order: what happened, when, and a note.
 */
public class TakeoutOrderStatusFlowBean implements Serializable {
    private String statusName;
    /**
     * Text as received; ordering steps by it needs the caller to parse it first.
     */
    private String time;
    private String description;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
