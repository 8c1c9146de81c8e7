/*
 * Pairs a string uid with an int type; type reads 0 when never set, and no value is checked.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean500035 implements Serializable {
    private String uid;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
