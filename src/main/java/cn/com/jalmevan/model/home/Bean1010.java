/*
 * Carries a single string id with a getter and setter and no other state.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1010 implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
