package cn.com.jalmevan.relation.model.createClass;

import java.io.Serializable;

/**
 * The class just created, with the dialog id of its group chat.
 */
public class CreateClassResultBean implements Serializable {
    private String orgId;
    /**
     * Both ids are strings and are passed on as received. They are never parsed here.
     */
    private String dialogId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
