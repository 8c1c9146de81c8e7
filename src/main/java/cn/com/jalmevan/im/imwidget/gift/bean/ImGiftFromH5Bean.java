/*
 * Carries a type code, an item id, an item count and a remark as private fields behind plain
 * getters and setters that neither check nor convert anything.
 */
package cn.com.jalmevan.im.imwidget.gift.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ImGiftFromH5Bean implements Serializable {
    /**
     * The int fields read 0 and the strings read null until set, so an unset count cannot be told
     * apart from a count of 0.
     */
    private int type;
    private String itemId;
    private int itemNum;
    private String remark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
