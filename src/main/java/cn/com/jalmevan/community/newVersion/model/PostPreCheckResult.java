package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * The server's answer whether the user may publish now: code 0 allows it, else msg says why.
 */
public class PostPreCheckResult implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
