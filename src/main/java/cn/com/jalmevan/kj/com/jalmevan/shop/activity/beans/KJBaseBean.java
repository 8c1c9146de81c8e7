/*
 * Carries the two top-level fields shared by the answers, bound by Jackson through their get and
 * set pairs, with keys not declared here ignored.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The envelope of the job-board answers: status (0 is success) and msg.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJBaseBean implements Serializable {

    /**
     * A primitive, so a body with no status key reads as 0, the same value as success.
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
