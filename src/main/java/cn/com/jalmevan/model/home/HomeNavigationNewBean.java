/*
 * Describes one home navigation item: title, type, several icon fields, a count, and a business
 * type with its jump data, each with a plain getter and setter.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class HomeNavigationNewBean implements Serializable {
    private String title;
    /**
     * localIcon is an int, unlike the string icon, iconTwo and checkIcon, and reads 0 when never
     * set.
     */
    private int localIcon;
    private String checkIcon;
    /**
     * num is an int that defaults to 0; nothing here limits its range or ties it to other fields.
     */
    private int num;
    private String businessType;
    /**
     * businessType and businessJumpData are independent strings; no check here ties the data to
     * its type.
     */
    private String businessJumpData;
    private String type;
    private String icon;
    private String iconTwo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public String getCheckIcon() {
        return checkIcon;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon = checkIcon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconTwo() {
        return iconTwo;
    }

    public void setIconTwo(String iconTwo) {
        this.iconTwo = iconTwo;
    }
}
