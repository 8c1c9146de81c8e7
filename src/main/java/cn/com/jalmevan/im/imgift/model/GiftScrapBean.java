/*
 * Serializable pair of a user and a time string, with getters and setters and no logic.
 */
package cn.com.jalmevan.im.imgift.model;

import cn.com.jalmevan.db.modle.BaseUserBean;
import java.io.Serializable;

/**
 * One taker of a red packet: who took it and when.
 */
public class GiftScrapBean implements Serializable {
    private BaseUserBean user_info;
    /**
     * Kept as text; no format is imposed here.
     */
    private String scrap_time;

    public BaseUserBean getUser_info() {
        return user_info;
    }

    public void setUser_info(BaseUserBean user_info) {
        this.user_info = user_info;
    }

    public String getScrap_time() {
        return scrap_time;
    }

    public void setScrap_time(String scrap_time) {
        this.scrap_time = scrap_time;
    }
}
