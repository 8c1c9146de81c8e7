/*
 * Reads is_service_open as a String. isServiceOpen() is true only for "1"; null, "0" or anything
 * else gives false.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

public class ServiceOpenStatusBean {

    @SerializedName("is_service_open")
    private String isServiceOpen;

    public String getIsServiceOpen() {
        return isServiceOpen;
    }

    public boolean isServiceOpen(){
        return "1".equals(isServiceOpen);
    }
}
