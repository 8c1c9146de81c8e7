/*
 * A plain data holder with eight private fields. Each getter and setter stores or returns its
 * field unchanged, with no checks. Being Serializable, the whole notice can be put into an Intent
 * or Bundle extra.
 */
package cn.com.jalmevan.relation.model;

import java.io.Serializable;

/**
 * A notice of the messages tab (order and service messages): title, text, icon, time, where a
 * tap jumps (jumpType/jumpParam, as AppMsgJumpUtils reads them) and whether it was read (status 1).
 */
public class NoticeMsgV2Bean implements Serializable {
    /**
     * A long, so an id absent from the data reads as 0, not null.
     */
    private long id;
    private String title;
    private String message;
    private String icon;
    /**
     * Kept as the text given; no date format is parsed or checked here.
     */
    private String createTime;
    /**
     * Both jump fields are free strings and are not validated here, so whoever reads them must
     * cope with null or unknown values.
     */
    private String jumpType;
    private String jumpParam;
    /**
     * An int that defaults to 0 when unset, so under the status-1 rule an unset notice counts as
     * unread.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check: any int is stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
