/*
 * Wraps a single flag that Gson reads from the manager JSON key; it stays false when that key is
 * absent.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 是否为早餐管理员
 */
public class HasBfBoy
{
    @SerializedName("manager")
    private boolean manager;

    public void setManager(boolean manager) {this.manager = manager;}

    public boolean isManager() {return manager;}
}
