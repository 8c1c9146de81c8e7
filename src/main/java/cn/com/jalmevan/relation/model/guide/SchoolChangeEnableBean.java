package cn.com.jalmevan.relation.model.guide;

import java.io.Serializable;

/**
 * Whether the user may change school now (status 1) and the reason when not.
 */
public class SchoolChangeEnableBean implements Serializable {
    /**
     * Only 1 allows the change. The default 0 means it is not allowed, and msg then gives the
     * reason.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
