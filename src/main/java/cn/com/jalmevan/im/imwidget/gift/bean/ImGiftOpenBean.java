/*
 * Carries a type code and three string ids as private fields behind plain getters and setters that
 * neither check nor convert anything.
 */
package cn.com.jalmevan.im.imwidget.gift.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ImGiftOpenBean implements Serializable {
    /**
     * type reads 0 until set and the three ids read null, so a caller reading an id before it is
     * set gets null.
     */
    private int type;
    private String packageId;
    private String userId;
    private String dialogId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
