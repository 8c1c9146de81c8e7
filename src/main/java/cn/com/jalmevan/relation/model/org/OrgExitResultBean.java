package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * The result of leaving an organisation: the group chat left with it.
 */
public class OrgExitResultBean implements Serializable {
    /**
     * Id of the group chat the user left along with the organisation.
     */
    private String dialogId;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
